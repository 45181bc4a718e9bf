/*
 * Submits a password change for a user id, sending the old and new passwords, and publishes the
 * server's answer as LiveData. getModifyPwdResponse builds a three-field request body, starts the
 * call and returns the modifyPwdResponse LiveData straight away. The BaseObserver callbacks fill
 * it in later. Success posts the server response and its retCode text. Failure posts a locally
 * built response with retCode -1 and posts "-1" to failed.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.ModifyPwdResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ModifyPasswordRepository {
    private static final String TAG = "ModifyPwdRepository";
    /**
     * Reused by every call on this repository, so an observer may see the result of an earlier
     * request until the new one is posted.
     */
    private final MutableLiveData<ModifyPwdResponse> modifyPwdResponse = new MutableLiveData<>();

    /**
     * Gets String.valueOf(retCode) on success and "-1" on failure.
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public ModifyPasswordRepository() {
    }

    public MutableLiveData<ModifyPwdResponse> getModifyPwdResponse(String id, String oldPwd, String newPwd) {

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);

        ApiService apiService = NetworkApi.createService(ApiService.class, 6);
        apiService.modifyPwd(RequestUtils.generateRequestBody(params))
                .compose(NetworkApi.applySchedulers(new BaseObserver<ModifyPwdResponse>() {
            @Override
            public void onSuccess(ModifyPwdResponse response) {
                Log.d(TAG, "response onSuccess: " + response.toString());
                modifyPwdResponse.postValue(response);
                int retCode = response.getRetCode();
                failed.postValue(String.valueOf(retCode));
            }

            @Override
            public void onFailure(Throwable e) {
                // This synthetic response keeps the observer path the same for network errors and
                // server replies.
                ModifyPwdResponse response = new ModifyPwdResponse();
                response.setRetCode(-1);
                // Throwable.getMessage may return null, which leaves the message null.
                response.setMessage(e.getMessage());
                modifyPwdResponse.postValue(response);
                failed.postValue(String.valueOf(-1));
                Log.e(TAG, "onFailure: " + e.toString());
            }
        }));
        return modifyPwdResponse;


    }

}
