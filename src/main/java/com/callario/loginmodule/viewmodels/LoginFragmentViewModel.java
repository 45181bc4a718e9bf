/*
 * Runs email login for the login/register activity and stores the resulting user locally. login()
 * gets a LiveData response from LoginRepository and observes it with the activity. On success it
 * fills the GKUUser held in gkuUser, saves it through GKUUserRepository, opens a follow-up screen
 * based on boolean flags in MVUtils and finishes the activity. getGKUUser() must have been called,
 * and its LiveData given a user, before a successful response arrives, because the success branch
 * writes into that value.
 */
package com.callario.loginmodule.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.callario.BaseApplication;
import com.callario.loginmodule.CallBack;
import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.model.LoginResponse;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.LoginRepository;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;
import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.utils.MVUtilsEntryPoint;
import com.callario.xtugo.R;

import dagger.hilt.android.EntryPointAccessors;

import javax.inject.Inject;

public class LoginFragmentViewModel extends BaseViewModel {
    private static final String TAG = "LoginFragmentViewModel";
    private final GKUUserRepository gkuUserRepository;
    private final LoginRepository loginRepository;
    /**
     * Replaced on each login() call; earlier LiveData objects keep their observers until the
     * activity is destroyed.
     */
    private MutableLiveData<LoginResponse> loginResponse;
    private final MVUtils mvUtils;

    @Inject
    LoginFragmentViewModel(GKUUserRepository gkuUserRepository, LoginRepository loginRepository,
                           GetLanguageListRepository getLanguageListRepository) {
        super(getLanguageListRepository);
        this.gkuUserRepository = gkuUserRepository;
        this.loginRepository = loginRepository;
        // MVUtils is fetched through a Hilt entry point on the application context instead of
        // being a constructor parameter.
        Context context = BaseApplication.getContext();
        MVUtilsEntryPoint mvUtilsEntryPoint =
                EntryPointAccessors.fromApplication(context, MVUtilsEntryPoint.class);
        mvUtils = mvUtilsEntryPoint.getMVUtils();
    }

    /**
     * Created lazily by getGKUUser() and stays null until then.
     */
    private MutableLiveData<GKUUser> gkuUser;

    public MutableLiveData<GKUUser> getGKUUser() {
        if (gkuUser == null) {
            gkuUser = new MutableLiveData<>();
        }
        return gkuUser;
    }

    public void login(Login_Register_Activity mActivity, String emailAddress, String password,
                      String language, String productModel, String habits, CallBack callBack) {
        loginResponse = loginRepository.getLoginResponse(emailAddress, password, language, productModel, habits);
        // The observer is bound to the activity's lifecycle, so the callback only fires while the
        // activity is at least started and is removed when it is destroyed.
        loginResponse.observe(mActivity, loginResponse -> {
            // retCode 0 means success. 1004 shows the name-or-password message, and any other code
            // shows the generic failure message.
            if (loginResponse.getRetCode() == 0) {
                //将各种值保存到mv
                mvUtils.put("isLogin", true);
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, mActivity.getString(R.string.login_success), Toast.LENGTH_SHORT).show());
                // These setters change the existing user object in place and post no new value, so
                // observers of gkuUser are not notified by them. The stored password is set to an
                // empty string, not the typed one.
                gkuUser.getValue().setEmail(emailAddress);
                gkuUser.getValue().setUserPwd("");
                gkuUser.getValue().setLanCode(language);
                gkuUser.getValue().setProductModel(productModel);
                gkuUser.getValue().setHabits(habits);

                gkuUser.getValue().setMobile(String.valueOf(loginResponse.getData().getMobile()));
                gkuUser.getValue().setId(String.valueOf(loginResponse.getData().getId()));
                gkuUser.getValue().setLoginTimes(loginResponse.getData().getLoginTimes());
                gkuUser.getValue().setRegistTime(loginResponse.getData().getRegistTime());
                gkuUser.getValue().setActiveTime(loginResponse.getData().getActiveTime());
                // uid is always set to 1 here, whatever the server returned.
                gkuUser.getValue().setUid(1);

                //建立gkuUser，保存到Room里
                Log.d(TAG, "The gkuUser is saving to Room");
                saveGKUserToRoom(mActivity);

                //跳转到对应页面
                if (mvUtils.getBoolean("isUserCenterIntroduce")) {
                    mActivity.startActivity(new Intent(mActivity, UserInfoActivity.class));
                    mvUtils.put("isUserCenterIntroduce", false);
                } else if (mvUtils.getBoolean("isUserCenterTechSupport")) {
                    mActivity.startActivity(new Intent(mActivity, Report_Feedback_Activity.class));
                    mvUtils.put("isUserCenterTechSupport", false);
                } else if (mvUtils.getBoolean("isUserCenterProductImprove")) {
                    mvUtils.put("isUserCenterProductImprove", false);
                }
                // The login activity closes after every successful login, whether or not another
                // screen was started.
                mActivity.finish();
            } else if (loginResponse.getRetCode() == 1004) {
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, mActivity.getString(R.string.login_name_or_psw_error), Toast.LENGTH_SHORT).show());
            } else {
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, mActivity.getString(R.string.login_fail), Toast.LENGTH_SHORT).show());
            }
            // Runs for every response code, after that case's toast, so the caller is told the
            // request has ended either way.
            mActivity.runOnUiThread(callBack::onResult);
        });
    }

    /**
     * Passes the current user to the repository, then copies the repository's failed field into
     * this view model's failed. The copy is taken as soon as saveGKUUser returns.
     */
    public void saveGKUserToRoom(Login_Register_Activity mActivity) {
        gkuUserRepository.saveGKUUser(mActivity, gkuUser.getValue());
        failed = gkuUserRepository.failed;
    }
}
