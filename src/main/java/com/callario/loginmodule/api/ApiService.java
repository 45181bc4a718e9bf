package com.callario.loginmodule.api;

import com.callario.loginmodule.model.DeleteUserResponse;
import com.callario.loginmodule.model.ForgetPwdResponse;
import com.callario.loginmodule.model.GetLanguagesResponse;
import com.callario.loginmodule.model.GetProblemTypesResponse;
import com.callario.loginmodule.model.GetProductTypesResponse;
import com.callario.loginmodule.model.GetPromotionListResponse;
import com.callario.loginmodule.model.LoginResponse;
import com.callario.loginmodule.model.ModifyPwdResponse;
import com.callario.loginmodule.model.RegisterResponse;
import com.callario.loginmodule.model.ReportFeedbackResponse;
import com.callario.loginmodule.model.UpdateUserInformationResponse;
import com.callario.loginmodule.model.UploadAttachmentResponse;
import com.callario.loginmodule.model.VerifyCodeResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 登录获取用户信息
     *
     * @param params Map<String, RequestBody>
     * @return Observable<LoginResponse>
     */
    @Multipart
    @POST("api/login")
    Observable<LoginResponse> login(@PartMap Map<String, RequestBody> params);

    /**
     * 获取验证码
     *
     * @param params Map<String, RequestBody>
     * @return Observable<VerifyCodeResponse>
     */
    @Multipart
    @POST("api/sendCode")
    Observable<VerifyCodeResponse> verifyCode(@PartMap Map<String, RequestBody> params);


    /**
     * 注册账号
     *
     * @param params Map<String, RequestBody>
     * @return Observable<RegisterResponse>
     */
    @Multipart
    @POST("api/regist")
    Observable<RegisterResponse> register(@PartMap Map<String, RequestBody> params);

    /**
     * 忘记密码
     *
     * @param params Map<String, RequestBody>
     * @return Observable<ForgetPwdResponse>
     */
    @Multipart
    @POST("api/forgetPwd")
    Observable<ForgetPwdResponse> forgetPwd(@PartMap Map<String, RequestBody> params);

    /**
     * 修改密码
     *
     * @param params Map<String, RequestBody>
     * @return Observable<ModifyPwdResponse>
     */
    @Multipart
    @POST("api/updatePwd")
    Observable<ModifyPwdResponse> modifyPwd(@PartMap Map<String, RequestBody> params);

    /**
     * 更新用户信息
     *
     * @param params Map<String, RequestBody>
     * @return Observable<UpdateUserInformationResponse>
     */
    @Multipart
    @POST("api/updateUser")
    Observable<UpdateUserInformationResponse> updateUserInformation(@PartMap Map<String, RequestBody> params);

    /**
     * 删除用户信息
     *
     * @param params Map<String, RequestBody>
     * @return Observable<DeleteUserResponse>
     */
    @Multipart
    @POST("api/deleteUser")
    Observable<DeleteUserResponse> deleteUser(@PartMap Map<String, RequestBody> params);

    /**
     * 反馈
     *
     * @param params Map<String, RequestBody>
     * @return Observable<ReportFeedbackResponse>
     */
    @Multipart
    @POST("api/reportFeedBack")
    Observable<ReportFeedbackResponse> reportFeedback(@PartMap Map<String, RequestBody> params);

    /**
     * 获取支持的语言列表
     *
     * @return Observable<GetLanguagesResponse>
     */
    @POST("api/getLanguages")
    Observable<GetLanguagesResponse> getLanguages();

    /**
     * 获取支持的FeedBackType
     *
     * @return Observable<GetProblemTypesResponse>
     */
    @Multipart
    @POST("api/getfeedBackTypes")
    Observable<GetProblemTypesResponse> getProblemTypes(@PartMap Map<String, RequestBody> params);

    /**
     * 获取支持的ProductType
     *
     * @return Observable<GetProductTypesResponse>
     */
    @POST("api/getProductTypes")
    Observable<GetProductTypesResponse> getProductTypes();

    /**
     * 获取公告列表
     *
     * @return Observable<GetPromotionListResponse>
     */
    @Multipart
    @POST("api/promotions")
    Observable<GetPromotionListResponse> getPromotionList(@PartMap Map<String, RequestBody> params);

    /**
     * 获取验证码协议
     *
     * @param params Map<String, RequestBody>
     * @return Call<ResponseBody>
     */
    @Multipart
    @POST("api/sendCode")
    Call<ResponseBody> postGetVerifyCode(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST
    Call<ResponseBody> postGetVerifyCode(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * 注册账号协议
     *
     * @param params Map<String, RequestBody>
     * @return Call<ResponseBody>
     */
    @Multipart
    @POST("api/regist")
    Call<ResponseBody> postRegisterAccount(@PartMap Map<String, RequestBody> params);

    /**
     * Same form as the fixed-path overload, but the caller supplies the endpoint, so the same
     * request can reach another path or host.
     */
    @Multipart
    @POST
    Call<ResponseBody> postRegisterAccount(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * 根据用户名密码登录时, Post请求协议
     *
     * @param params Map<String, RequestBody>
     * @return Call<ResponseBody>
     */
    @Multipart
    @POST("api/login")
    Call<ResponseBody> postLogin(@PartMap Map<String, RequestBody> params);

    /**
     * 获取公告列表
     *
     * @return Call<JsonObject>
     */
    @POST("api/promotions")
    Call<JsonObject> postGetPromotionListJ();

    /**
     * 获取公告列表
     *
     * @return Call<ResponseBody>
     */
    @POST("api/promotions")
    Call<ResponseBody> postGetPromotionList();

    /**
     * 上传附件
     *
     * @param part MultipartBody.Part
     * @return Observable<UploadAttachmentResponse>
     */
    @Multipart
    @POST("api/upload")
    Observable<UploadAttachmentResponse> uploadAttachment(@Part MultipartBody.Part part);

    /**
     * 上传文件
     *
     * @param file RequestBody
     * @return Call<JsonObject>
     */
    @Multipart
    @POST("api/upload")
    Call<JsonObject> postUploadJ(@Part("file\"; filename=\"uploadFile.zip") RequestBody file);
}
