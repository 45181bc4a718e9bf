/*
 * Sends updated profile fields for a user id to the server and publishes the reply as LiveData.
 * getUpdateUserInformationResponse puts eight values into a map, turns it into a request body,
 * subscribes through NetworkApi's schedulers and returns the LiveData before the reply arrives.
 * This repository has no failed field, so both success and failure reach callers only through the
 * response LiveData. A failure appears there with retCode -1.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.UpdateUserInformationResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UpdateUserInfoRepository {
    private static final String TAG = "UpdateUInfoRepository";
    /**
     * Reused across calls, so observers attached once see the reply to each later update request.
     */
    private final MutableLiveData<UpdateUserInformationResponse> updateUserInformationResponse = new MutableLiveData<>();

    @Inject
    public UpdateUserInfoRepository() {
    }

    public MutableLiveData<UpdateUserInformationResponse> getUpdateUserInformationResponse(
            String id, String mobile, String lanCode, String productModel,
            String habits, String userdata1, String userdata2, String userdata3) {

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("mobile", mobile);
        params.put("lanCode", lanCode);
        params.put("productModel", productModel);
        params.put("habits", habits);
        params.put("userdata1", userdata1);
        params.put("userdata2", userdata2);
        params.put("userdata3", userdata3);
        ApiService apiService = NetworkApi.createService(ApiService.class, 6);

        apiService.updateUserInformation(RequestUtils.generateRequestBody(params))
                .compose(NetworkApi.applySchedulers(new BaseObserver<UpdateUserInformationResponse>() {
            @Override
            public void onSuccess(UpdateUserInformationResponse response) {
                // The server response is posted unchanged, so callers read its retCode themselves
                // to tell accepted from rejected updates.
                updateUserInformationResponse.postValue(response);
            }

            @Override
            public void onFailure(Throwable e) {
                // Failure is reshaped into a normal response, so observers handle a single type
                // for both outcomes.
                UpdateUserInformationResponse response = new UpdateUserInformationResponse();
                response.setRetCode(-1);
                // With a null exception message, this yields "Network Error: null".
                response.setMessage("Network Error: " + e.getMessage());
                updateUserInformationResponse.postValue(response);
                Log.e(TAG, "onFailure: " + e.toString());
            }
        }));
        return updateUserInformationResponse;
    }
}
