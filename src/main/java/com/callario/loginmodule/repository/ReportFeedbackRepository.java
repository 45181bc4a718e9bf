/*
 * Sends a feedback report and publishes the server's reply as LiveData. getReportFeedbackResponse
 * places eight values into a map under fixed keys: contact details, product type, model and
 * problem type IDs, an appendix, a remark and a language code. It turns the map into a request
 * body, starts the call and returns the response LiveData at once. Success posts the response and
 * its retCode text. Failure posts only a synthetic response with retCode -1.
 */
package com.callario.loginmodule.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.api.ApiService;
import com.callario.loginmodule.model.ReportFeedbackResponse;
import com.callario.loginmodule.network.BaseObserver;
import com.callario.loginmodule.network.NetworkApi;
import com.callario.loginmodule.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ReportFeedbackRepository {
    private static final String TAG = "ReportFbRepository";
    /**
     * Shared across calls, so every report sent through one repository reports back to the same
     * observers.
     */
    private final MutableLiveData<ReportFeedbackResponse> reportFeedbackResponse = new MutableLiveData<>();
    /**
     * Only onSuccess writes here. After a failure, observers of failed see no new value and must
     * read retCode from the response LiveData instead.
     */
    public final MutableLiveData<String> failed = new MutableLiveData<>();

    @Inject
    public ReportFeedbackRepository() {
    }

    public MutableLiveData<ReportFeedbackResponse> getReportFeedbackResponse(
            String email, String mobile, String productTypeID,
            String productModelID, String problemTypeID, String appendix, String remark,
            String lanCode) {

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("mobile", mobile);
        params.put("productTypeID", productTypeID);
        params.put("productModelID", productModelID);
        params.put("problemTypeID", problemTypeID);
        params.put("appendix", appendix);
        params.put("remark", remark);
        params.put("lanCode", lanCode);

        ApiService apiService = NetworkApi.createService(ApiService.class, 6);
        apiService.reportFeedback(RequestUtils.generateRequestBody(params))
                .compose(NetworkApi.applySchedulers(new BaseObserver<ReportFeedbackResponse>() {
            @Override
            public void onSuccess(ReportFeedbackResponse response) {
                reportFeedbackResponse.postValue(response);
                int retCode = response.getRetCode();
                // A server retCode of 0, for example, arrives here as the string "0".
                failed.postValue(String.valueOf(retCode));
            }

            @Override
            public void onFailure(Throwable e) {
                ReportFeedbackResponse response = new ReportFeedbackResponse();
                response.setRetCode(-1);
                // getMessage may return null, leaving the message null.
                response.setMessage(e.getMessage());
                reportFeedbackResponse.postValue(response);
                Log.e(TAG, "onFailure: " + e.toString());
            }
        }));
        return reportFeedbackResponse;
    }
}
