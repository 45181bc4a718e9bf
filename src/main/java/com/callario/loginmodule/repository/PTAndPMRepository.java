/*
 * Requests the product type list from the API and publishes it as LiveData. Unlike the other
 * repositories shown, getPTAndPM sends no request body, because getProductTypes is called with no
 * arguments. Success posts the response and its retCode text. Failure posts a response with
 * retCode -1 and posts "-1" to failed.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.GetProductTypesResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;

import javax.inject.Inject;

public class PTAndPMRepository {
    private static final String TAG = "PTAndPMRepository";
    /**
     * Shared by every call, so repeated getPTAndPM calls all feed the same observers.
     */
    private final MutableLiveData<GetProductTypesResponse> ptAndPM = new MutableLiveData<>();

    public final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public PTAndPMRepository() {
    }

    public MutableLiveData<GetProductTypesResponse> getPTAndPM() {

        ApiService apiService = NetworkApi.createService(ApiService.class, 6);

        apiService.getProductTypes()
                .compose(NetworkApi.applySchedulers(new BaseObserver<GetProductTypesResponse>() {
            @Override
            public void onSuccess(GetProductTypesResponse response) {
                Log.d(TAG, "response onSuccess: " + response.toString());
                ptAndPM.postValue(response);
                int retCode = response.getRetCode();
                // A server retCode of -1 posts the same "-1" that onFailure posts.
                failed.postValue(String.valueOf(retCode));
            }

            @Override
            public void onFailure(Throwable e) {
                GetProductTypesResponse response = new GetProductTypesResponse();
                response.setRetCode(-1);
                // The message may be null when the exception carries none.
                response.setMessage(e.getMessage());
                ptAndPM.postValue(response);
                failed.postValue(String.valueOf(-1));
                Log.e(TAG, "onFailure: " + e.toString());
            }
        }));
        return ptAndPM;
    }


}
