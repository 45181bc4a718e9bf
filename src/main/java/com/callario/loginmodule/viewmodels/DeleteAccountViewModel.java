/*
 * Drives the account-deletion screen: it loads the locally stored user, requests an emailed
 * verification code, then sends the deletion request with that code and the password. Both network
 * calls return LiveData from their repositories, and this class observes each one with a lifecycle
 * owner and reacts on the UI by showing a toast or telling UserInfoActivity which fragment to
 * show. Each call replaces the stored response LiveData and adds a new observer to it.
 */
package com.callario.loginmodule.viewmodels;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.model.DeleteUserResponse;
import com.callario.loginmodule.model.VerifyCodeResponse;
import com.callario.loginmodule.repository.DeleteAccountRepository;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.repository.GetLanguageListRepository;
import com.callario.loginmodule.repository.VerifyCodeRepository;
import com.callario.loginmodule.ui.activity.UserInfoActivity;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class DeleteAccountViewModel extends BaseViewModel {

    private static final String TAG = "DeleteAccountViewModel";

    private LiveData<VerifyCodeResponse> verifyCodeResponse;

    private LiveData<DeleteUserResponse> deleteUserResponse;

    public MutableLiveData<GKUUser> localGKUUser;

    private final GKUUserRepository gkuUserRepository;

    private final VerifyCodeRepository verifyCodeRepository;

    private final DeleteAccountRepository deleteAccountRepository;

    @Inject
    public DeleteAccountViewModel(
            GKUUserRepository gkuUserRepository,
            VerifyCodeRepository verifyCodeRepository,
            DeleteAccountRepository deleteAccountRepository,
            GetLanguageListRepository languageListRepository
            ) {
        super(languageListRepository);
        this.gkuUserRepository = gkuUserRepository;
        this.verifyCodeRepository = verifyCodeRepository;
        this.deleteAccountRepository = deleteAccountRepository;
    }

    /**
     * Falls back to an empty MutableLiveData when the repository returns null, so callers can
     * observe localGKUUser without a null check; in that case it never receives a value from the
     * repository.
     */
    public void getLocalGKUUser() {
        localGKUUser = gkuUserRepository.getGKUUser();
        if (localGKUUser == null){
            localGKUUser = new MutableLiveData<>();
        }
    }

    public void getDeleteAccountVerifyCode(Activity mActivity, LifecycleOwner lifecycleOwner, String emailAddress){
        // The second argument is a fixed code passed to the repository; the forgot-password flow
        // passes a different one to the same call.
        verifyCodeResponse = verifyCodeRepository.getVerifyCode(emailAddress, "3");
        verifyCodeResponse.observe(lifecycleOwner, response -> {
            // Only a return code of 0 produces feedback; any other code is ignored by this
            // observer.
            if (response.getRetCode()== 0){
                Log.d(TAG, "getDeleteAccountVerifyCode: 获取验证码成功");
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "获取验证码成功", Toast.LENGTH_SHORT).show());
            }
        });

    }

    public void deleteAccount( UserInfoActivity mActivity, String id, String verifyCode, String pwd){
        deleteUserResponse = deleteAccountRepository.getDeleteUserResponse(id, pwd, verifyCode);
        // Observed with the activity as lifecycle owner, so the callback stops once the activity
        // is destroyed.
        deleteUserResponse.observe(mActivity, response -> {
            if (response.getRetCode() == 0 ){
                Log.d(TAG, "deleteAccount: 云端删除账号成功");
                // On return code 0 the activity switches to fragment 9; on any other code it shows
                // the server message and switches to fragment 10.
                mActivity.switchFragment(9);
            }
            else {
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity,
                        response.getMessage(),
                        Toast.LENGTH_SHORT).show()
                );
                mActivity.switchFragment(10);
            }

        });
    }

}
