package com.callario.loginmodule.viewmodels;

import androidx.lifecycle.ViewModel;

import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.ui.activity.UserInfoActivity;

/**
 * View model of the user-info host: signing out clears the stored user.
 */
public class UserInfoViewModel extends ViewModel {

    public UserInfoViewModel() {
    }

    public void deleteLocalAllGKUUser(UserInfoActivity mActivity, boolean isJumpToLoginFragment) {
        new GKUUserRepository().deleteGKUUser(mActivity, isJumpToLoginFragment);
    }
}
