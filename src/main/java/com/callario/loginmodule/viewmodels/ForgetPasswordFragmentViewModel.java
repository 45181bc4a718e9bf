/*
 * Handles the forgot-password flow for the login and registration screen: it asks the
 * verification-code repository to email a code, then submits the email, new password and code to
 * the reset repository. Each repository call returns LiveData that is observed with the given
 * lifecycle owner. A successful reset switches the activity to another fragment, while a failed
 * one shows a toast with a localized prefix and the server message.
 */
package com.callario.loginmodule.viewmodels;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.callario.loginmodule.model.ForgetPwdResponse;
import com.callario.loginmodule.model.VerifyCodeResponse;
import com.callario.loginmodule.repository.ForgetPasswordRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.VerifyCodeRepository;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.xtugo.R;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class ForgetPasswordFragmentViewModel extends BaseViewModel {

    private static final String TAG = "ForgetPwdFragmentVM";

    private LiveData<VerifyCodeResponse> verifyCodeResponse;

    private LiveData<ForgetPwdResponse> forgetPwdResponse;

    private final VerifyCodeRepository verifyCodeRepository;

    private final ForgetPasswordRepository forgetPwdRepository;

    /**
     * Builds its own repositories directly when the view model is created without injection.
     */
    public ForgetPasswordFragmentViewModel() {
        super(new GetLanguageListRepository());
        this.verifyCodeRepository = new VerifyCodeRepository();
        this.forgetPwdRepository = new ForgetPasswordRepository();
    }


    @Inject
    ForgetPasswordFragmentViewModel(
            VerifyCodeRepository verifyCodeRepository,
            ForgetPasswordRepository forgetPwdRepository,
            GetLanguageListRepository languageListRepository
    ) {
        super(languageListRepository);
        this.verifyCodeRepository = verifyCodeRepository;
        this.forgetPwdRepository = forgetPwdRepository;
    }

    public void getForgetPwdVerifyCode( Login_Register_Activity mActivity, LifecycleOwner lifecycleOwner, String emailAddress){
        // The code argument differs from the one the delete-account flow sends to the same
        // repository call.
        verifyCodeResponse = verifyCodeRepository.getVerifyCode(emailAddress, "2");
        verifyCodeResponse.observe(lifecycleOwner, response -> {
            // A non-zero return code produces no feedback from this observer.
            if (response.getRetCode()== 0){
                Log.d(TAG, "getForgetPwdVerifyCode: 获取验证码成功");
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "获取验证码成功", Toast.LENGTH_SHORT).show());
            }
        });
    }

    public void forgetPassword(Login_Register_Activity mActivity, LifecycleOwner lifecycleOwner, String emailAddress, String password, String verifyCode){
        forgetPwdResponse = forgetPwdRepository.getForgetPwdResponse(emailAddress, password, verifyCode);
        forgetPwdResponse.observe(lifecycleOwner, response -> {
            if (response.getRetCode() == 0 ){
                Log.d(TAG, "forgetPassword: 获取忘记密码响应成功");
                // The activity switches to fragment 2 only on return code 0; on any other code the
                // user stays on the current fragment and sees the toast.
                mActivity.switchFragment(2);
            }
            else {
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity,
                        mActivity.getString(R.string.operation_fail) + ": " + response.getMessage(),
                        Toast.LENGTH_SHORT).show()
                );
            }

        });
    }

}
