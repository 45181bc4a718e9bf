/*
 * Sends an account-deletion request and reports the outcome through LiveData.
 * getDeleteUserResponse packs the inputs into a request body and subscribes through
 * NetworkApi.applySchedulers with a BaseObserver, then returns the LiveData immediately. Later the
 * observer posts either the server response or a locally built failure response, and writes the
 * return code as a string to failed.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.DeleteUserResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * ===============================
 *
 * @desc : 注销账号Repository
 * ===============================
 */
public class DeleteAccountRepository {

    private static final String TAG = "DeleteAccountRepository";

    /**
     * 存储注销用户接口返回的结果
     */
    private final MutableLiveData<DeleteUserResponse> deleteUserResponse = new MutableLiveData<>();
    /**
     * 失败返回结果
     */
    private final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public DeleteAccountRepository() {
    }


    /**
     * 注销用户请求接口
     *
     * @param id           邮箱名称
     * @param pwd          密码
     * @param verifyCode   验证码
     * @return DeleteUserResponse
     */
    public MutableLiveData<DeleteUserResponse> getDeleteUserResponse(String id, String pwd, String verifyCode) {
        // The map keys "id", "pwd" and "code" are the field names placed into the request body,
        // and verifyCode is sent under "code".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("pwd", pwd);
        parameters.put("code", verifyCode);

        //获取ApiService服务
        ApiService apiService = NetworkApi.createService(ApiService.class, 6);
        //发送请求
        apiService.deleteUser(RequestUtils.generateRequestBody(parameters))
                .compose(NetworkApi.applySchedulers(new BaseObserver<DeleteUserResponse>() {
            @Override
            public void onSuccess(DeleteUserResponse response) {
                Log.d(TAG, "response onSuccess: " + response.toString());
                deleteUserResponse.postValue(response);
                // The server's retCode is mirrored into failed as text; for example, retCode 0
                // becomes "0".
                failed.postValue(String.valueOf(response.getRetCode()));
            }

            @Override
            public void onFailure(Throwable e) {
                // A response is built here with retCode -1 and the throwable's message, so
                // observers of deleteUserResponse receive a value on both paths. failed gets "-1",
                // the same string a server retCode of -1 would produce.
                DeleteUserResponse response = new DeleteUserResponse();
                response.setRetCode(-1);
                response.setMessage(e.getMessage());
                deleteUserResponse.postValue(response);
                failed.postValue("-1");
                Log.e(TAG, "onFailure: " + e.toString());
            }

        }));

        return deleteUserResponse;
    }

}
