/*
 * Sends login credentials plus language, product model and habits to the server and exposes the
 * reply as LiveData. getLoginResponse packs the five values into a map, turns it into a request
 * body and subscribes through NetworkApi's schedulers. It returns the login LiveData before the
 * reply arrives. Both callbacks post into the same fields on every call.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.LoginResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginRepository {
    private static final String TAG = "LoginRepository";
    private final MutableLiveData<LoginResponse> login = new MutableLiveData<>();

    @Inject
    LoginRepository() {
    }

    /**
     * Holds the retCode as text after a successful call, but free-form error text after a failure.
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    public MutableLiveData<LoginResponse> getLoginResponse(String emailAddress, String password, String language,
                                                           String productModel, String habits) {

        Map<String, String> params = new HashMap<>();
        params.put("email", emailAddress);
        params.put("userPwd", password);
        params.put("lanCode", language);
        params.put("productModel", productModel);
        params.put("habits", habits);

        ApiService apiService = NetworkApi.createService(ApiService.class, 6);
        apiService.login(RequestUtils.generateRequestBody(params))
                .compose(NetworkApi.applySchedulers(new BaseObserver<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Log.d(TAG, "onSuccess: " + loginResponse.toString());
                int retCode = loginResponse.getRetCode();
                // Posted before the response, so observers of failed and login get the retCode
                // through two separate LiveData updates.
                failed.postValue(String.valueOf(retCode));
                login.postValue(loginResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                LoginResponse loginResponse = new LoginResponse();
                loginResponse.setRetCode(-1);
                // With a null exception message, this becomes "Network Error: null".
                loginResponse.setMessage("Network Error: " + e.getMessage());
                login.postValue(loginResponse);
                // Here failed receives "News Error: " followed by the exception's toString rather
                // than a number, so observers must not assume it parses as an int.
                failed.postValue("News Error: " + e.toString());
            }
        }));

        return login;
    }
}
