/*
 * Fetches the promotion list for one language code from the remote API and reports the outcome
 * through two LiveData fields. getPromotionList puts the code into a one-entry map, turns it into
 * a request body and starts the call. It returns the response LiveData at once, and the result
 * arrives later in the BaseObserver callbacks. Both callbacks post to fields that live as long as
 * the repository, so every call on one instance writes to the same observers.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.GetPromotionListResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class GetPromotionListRepository {
    private static final String TAG = "GetPromotionsRepository";
    /**
     * This same object is returned by every getPromotionList call, so observers attached once also
     * see later results.
     */
    private final MutableLiveData<GetPromotionListResponse> getPromotionListResponse = new MutableLiveData<>();

    /**
     * On success this receives String.valueOf(retCode); on failure it receives "-1". A server
     * retCode of -1 and a local failure therefore post identical text.
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public GetPromotionListRepository() {
    }

    public MutableLiveData<GetPromotionListResponse> getPromotionList(String lanCode) {

        Map<String, String> params = new HashMap<>();
        params.put("lanCode", lanCode);

        ApiService apiService = NetworkApi.createService(ApiService.class, 6);
        apiService.getPromotionList(RequestUtils.generateRequestBody(params))
                .compose(NetworkApi.applySchedulers(new BaseObserver<GetPromotionListResponse>() {
            @Override
            public void onSuccess(GetPromotionListResponse response) {
                Log.d(TAG, "response onSuccess: " + response.toString());
                getPromotionListResponse.postValue(response);
                int retCode = response.getRetCode();
                failed.postValue(String.valueOf(retCode));
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure is reshaped into a normal response with retCode -1, so observers of
                // the response LiveData handle one type for both outcomes.
                GetPromotionListResponse response = new GetPromotionListResponse();
                response.setRetCode(-1);
                // Throwable.getMessage may return null, in which case the message is null.
                response.setMessage(e.getMessage());
                getPromotionListResponse.postValue(response);
                failed.postValue(String.valueOf(-1));
                Log.e(TAG, "onFailure: " + e.toString());
            }
        }));
        return getPromotionListResponse;
    }
}
