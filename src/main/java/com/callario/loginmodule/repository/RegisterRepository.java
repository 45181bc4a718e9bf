/*
 * Registers an account by sending email, code, password and language code, and publishes the
 * server reply as LiveData. getRegister builds a four-field request body, subscribes through
 * NetworkApi's schedulers and returns the register LiveData immediately. On success, failed gets
 * the retCode text and register gets the response. On failure, register gets a response with
 * retCode -1 and failed gets error text.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.RegisterResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RegisterRepository {
    private static final String TAG = "RegisterRepository";
    private final MutableLiveData<RegisterResponse> register = new MutableLiveData<>();

    /**
     * Package-private, so only this package, including its factory, can call it directly.
     */
    @Inject
    RegisterRepository() {
    }

    /**
     * After success it holds a numeric retCode as text. After failure it holds "News Error: " plus
     * the exception's toString, so it is not always parseable as an int.
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    public MutableLiveData<RegisterResponse> getRegister(String emailAddress, String code, String password,
                                                         String lanCode) {

        Map<String, String> params = new HashMap<>();
        params.put("email", emailAddress);
        params.put("code", code);
        params.put("pwd", password);
        params.put("lanCode", lanCode);

        ApiService apiService = NetworkApi.createService(ApiService.class, 6);

        apiService.register(RequestUtils.generateRequestBody(params))
                .compose(NetworkApi.applySchedulers(new BaseObserver<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse response) {
                Log.d(TAG, "onSuccess: " + response.toString());
                int retCode = response.getRetCode();
                // Posted before the response itself, so observers receive retCode and response as
                // two separate updates.
                failed.postValue(String.valueOf(retCode));
                register.postValue(response);
            }

            @Override
            public void onFailure(Throwable e) {
                RegisterResponse registerResponse = new RegisterResponse();
                registerResponse.setRetCode(-1);
                // getMessage may be null, in which case the message is null.
                registerResponse.setMessage(e.getMessage());
                register.postValue(registerResponse);
                failed.postValue("News Error: " + e.toString());
            }
        }));

        return register;

    }

}
