/*
 * Sends a forgot-password request carrying the email, the new password and the verification code,
 * and exposes the result as LiveData. The request is subscribed through NetworkApi.applySchedulers
 * with a BaseObserver, and the method returns before any result arrives. Success posts the server
 * response and its retCode. Failure posts a locally built response with retCode -1.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.ForgetPwdResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * ===============================
 *
 * @desc : 忘记密码Repository
 * ===============================
 */
public class ForgetPasswordRepository {

    private static final String TAG = "ForgetPwdRepository";

    /**
     * 存储忘记密码接口返回的结果
     */
    private final MutableLiveData<ForgetPwdResponse> forgetPwdResponse = new MutableLiveData<>();
    /**
     * 失败返回结果
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public ForgetPasswordRepository() {
    }


    /**
     * 忘记密码请求forgetPwd接口
     *
     * @param emailAddress       邮箱名称
     * @param pwd                密码
     * @param verifyCode         作为code参数提交
     * @return ForgetPwdResponse
     */
    public MutableLiveData<ForgetPwdResponse> getForgetPwdResponse(String emailAddress, String pwd, String verifyCode) {
        // A HashMap is used, so the order of the keys in the generated body is not fixed.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("email", emailAddress);
        parameters.put("pwd", pwd);
        // The verification code is submitted under the "code" key.
        parameters.put("code", verifyCode);

        //获取ApiService服务
        ApiService apiService = NetworkApi.createService(ApiService.class, 6);
        //发送请求
        apiService.forgetPwd(RequestUtils.generateRequestBody(parameters))
                .compose(NetworkApi.applySchedulers(new BaseObserver<ForgetPwdResponse>() {
            @Override
            public void onSuccess(ForgetPwdResponse response) {
                Log.d(TAG, "response onSuccess: " + response.toString());
                forgetPwdResponse.postValue(response);
                // failed is public here, so callers can observe the return code directly; for
                // example, retCode 0 appears as "0".
                failed.postValue(String.valueOf(response.getRetCode()));
            }

            @Override
            public void onFailure(Throwable e) {
                // The failure response carries retCode -1 and the throwable's message. This lets a
                // single observer on forgetPwdResponse handle both network errors and server
                // replies.
                ForgetPwdResponse response = new ForgetPwdResponse();
                response.setRetCode(-1);
                response.setMessage(e.getMessage());
                forgetPwdResponse.postValue(response);
                failed.postValue("-1");
                Log.e(TAG, "onFailure: " + e.toString());
            }

        }));

        return forgetPwdResponse;
    }

}
