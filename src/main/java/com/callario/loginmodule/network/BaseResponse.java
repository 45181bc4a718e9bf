/*
 * Gson data holder for the response code and error text found under the JSON keys res_code and
 * res_error.
 */
package com.callario.loginmodule.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("res_code")
    @Expose
    public Integer responseCode;

    @SerializedName("res_error")
    @Expose
    public String responseError;

}
