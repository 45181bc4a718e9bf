/*
 * Asks the server to send a verification code by posting the email address and operation type, and
 * publishes the outcome through two LiveData fields. verifyCodeResponse gets the full response, or
 * a built one with retCode -1 on network failure. failed gets the bare retCode in both cases. The
 * getter returns the shared LiveData at once, and each later call posts into that same instance.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.VerifyCodeResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VerifyCodeRepository {

    private static final String TAG = "VerifyCodeRepository";
    private final MutableLiveData<VerifyCodeResponse> verifyCodeResponse = new MutableLiveData<>();

    /**
     * Holds the server's retCode on success and -1 on failure, so observers can branch on the code
     * alone.
     */
    public final MutableLiveData<Integer> failed = new MutableLiveData<>();

    @Inject
    public VerifyCodeRepository() {}

    /**
     * Both values go into one map that RequestUtils turns into the request body; a null argument
     * is put into the map as is.
     */
    public MutableLiveData<VerifyCodeResponse> getVerifyCode(String emailAddress,String opType) {
        Map<String, String> params = new HashMap<>();
        params.put("email", emailAddress);
        params.put("opType", opType);
        NetworkApi.createService(ApiService.class,6)
                .verifyCode(RequestUtils.generateRequestBody(params))
                .compose(NetworkApi.applySchedulers(new BaseObserver<VerifyCodeResponse>() {
                    @Override
                    public void onSuccess(VerifyCodeResponse response) {
                        Log.d(TAG, "response onSuccess: " + response.toString());
                        // The response is passed on unchanged even when its retCode signals an
                        // error.
                        verifyCodeResponse.postValue(response);
                        failed.postValue(response.getRetCode());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The local variable shadows the field, hence the qualified
                        // VerifyCodeRepository.this below.
                        VerifyCodeResponse verifyCodeResponse = new VerifyCodeResponse();
                        verifyCodeResponse.setRetCode(-1);
                        verifyCodeResponse.setMessage(e.getMessage());
                        VerifyCodeRepository.this.verifyCodeResponse.postValue(verifyCodeResponse);
                        failed.postValue(-1);

                        Log.e(TAG, "onFailure: " + e.toString());
                    }
                }));
        return verifyCodeResponse;
    }
}
