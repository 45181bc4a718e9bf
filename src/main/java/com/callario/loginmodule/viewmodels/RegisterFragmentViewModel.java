/*
 * Drives the email registration screen: it fetches the stored user, requests a verification code
 * for an email address and submits the registration. Each request method replaces its response
 * field with the repository's LiveData and attaches an observer. A verification reply produces a
 * toast only on success, while a registration reply makes the hosting Login_Register_Activity
 * switch fragments.
 */
package com.callario.loginmodule.viewmodels;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.model.RegisterResponse;
import com.callario.loginmodule.model.VerifyCodeResponse;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.RegisterRepository;
import com.callario.loginmodule.repository.VerifyCodeRepository;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;

import javax.inject.Inject;

public class RegisterFragmentViewModel extends BaseViewModel {
    private static final String TAG = "RegisterFragmentVM";
    private final GKUUserRepository gkuUserRepository;
    private final VerifyCodeRepository verifyCodeRepository;
    private final RegisterRepository registerRepository;
    public MutableLiveData<GKUUser> gkuUser;
    private LiveData<VerifyCodeResponse> verifyCodeResponse;
    private LiveData<RegisterResponse> registerResponse;


    @Inject
    public RegisterFragmentViewModel(GKUUserRepository gkuUserRepository
            , VerifyCodeRepository verifyCodeRepository
            , RegisterRepository registerRepository
            , GetLanguageListRepository languageListRepository) {
        super(languageListRepository);
        this.gkuUserRepository = gkuUserRepository;
        this.verifyCodeRepository = verifyCodeRepository;
        this.registerRepository = registerRepository;
    }

    /**
     * Uses an empty MutableLiveData when the repository returns null, so callers always get an
     * object to observe. The returned object is also kept in gkuUser.
     */
    public MutableLiveData<GKUUser> getGKUUser() {
        gkuUser = gkuUserRepository.getGKUUser();
        if (gkuUser == null) {
            gkuUser = new MutableLiveData<GKUUser>();
        }
        return gkuUser;
    }

    public void getRegisterVerifyCode(Login_Register_Activity mActivity
            , LifecycleOwner lifecycleOwner
            , String emailAddress) {
        // The second argument "1" is passed to the repository as given.
        verifyCodeResponse = verifyCodeRepository.getVerifyCode(emailAddress, "1");
        verifyCodeResponse.observe(lifecycleOwner, response -> {
            // Only retCode 0 is handled; any other code gives no toast and no log.
            if (response.getRetCode() == 0) {
                Log.d(TAG, "getRegisterVerifyCode: 获取验证码成功");
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity
                        , "获取验证码成功", Toast.LENGTH_SHORT).show());
            }
        });
    }

    public void register(Login_Register_Activity mActivity,
                         String emailAddress, String verifyCode, String password, String language) {
        registerResponse = registerRepository.getRegister(emailAddress,verifyCode,password,language);
        // Uses the activity as lifecycle owner, so replies arrive only while it is at least
        // started. retCode 0 switches to fragment 2, and any other code switches to fragment 3.
        registerResponse.observe(mActivity,response->{
            if (response.getRetCode() == 0) {//注册成功
                mActivity.switchFragment(2);
            } else { //注册失败
                mActivity.switchFragment(3);
            }
        });
    }
}
