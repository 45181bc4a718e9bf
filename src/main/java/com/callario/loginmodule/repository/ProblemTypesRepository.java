/*
 * Fetches the problem types for a language code and exposes them as LiveData. getProblemTypes
 * wraps the code in a one-entry request body, starts the call and returns the problemTypes
 * LiveData before any reply. Success posts the server response, followed by its retCode as text on
 * failed. Failure posts a locally built response with retCode -1 and the exception message, then
 * posts "-1" to failed.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.GetProblemTypesResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProblemTypesRepository {
    private static final String TAG = "ProblemTypesRepository";
    /**
     * Long-lived and returned by every call, so one observer receives the results of all requests
     * made through this repository.
     */
    private final MutableLiveData<GetProblemTypesResponse> problemTypes = new MutableLiveData<>();
    /**
     * Carries String.valueOf(retCode) after success, for example "-1" either from the server or
     * from onFailure.
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public ProblemTypesRepository() {
    }

    public MutableLiveData<GetProblemTypesResponse> getProblemTypes(String lanCode) {

        Map<String, String> params = new HashMap<>();
        params.put("lanCode", lanCode);

        ApiService apiService = NetworkApi.createService(ApiService.class, 6);
        apiService.getProblemTypes(RequestUtils.generateRequestBody(params))
                .compose(NetworkApi.applySchedulers(new BaseObserver<GetProblemTypesResponse>() {
            @Override
            public void onSuccess(GetProblemTypesResponse response) {
                Log.d(TAG, "response onSuccess: " + response.toString());
                problemTypes.postValue(response);
                int retCode = response.getRetCode();
                failed.postValue(String.valueOf(retCode));
            }

            @Override
            public void onFailure(Throwable e) {
                // Turning the error into a regular response lets observers read retCode and
                // message without handling a Throwable.
                GetProblemTypesResponse response = new GetProblemTypesResponse();
                response.setRetCode(-1);
                response.setMessage(e.getMessage());
                problemTypes.postValue(response);
                failed.postValue(String.valueOf(-1));
                Log.e(TAG, "onFailure: " + e.toString());
            }
        }));
        return problemTypes;


    }

}
