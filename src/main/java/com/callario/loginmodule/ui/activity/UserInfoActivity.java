/*
 * Hosts the user info screen and its sub-screens (change password, delete account, phone number
 * and operation results) in one navigation host. switchFragment navigates and sets the
 * "isUserInfoFragment" flag in MVUtils to true only for the main user info screen. The toolbar up
 * button and onBackPressed both read that flag: from any sub-screen back returns to user info, and
 * from user info it closes the activity. signOut clears local user data through UserInfoViewModel
 * and sets "isLogin" to false before closing.
 */
package com.callario.loginmodule.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.viewmodels.UserInfoViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.ActivityUserInfoBinding;

import javax.inject.Inject;

public class UserInfoActivity extends Hilt_UserInfoActivity {
    private ActivityUserInfoBinding mBinding;
    private UserInfoViewModel userInfoViewModel;
    @Inject
    MVUtils mvUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched before the binding is created so the layout receives it on the
        // next lines.
        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        mBinding.setUserInfoViewModel(userInfoViewModel);
        setSupportActionBar(mBinding.toolbarUserInfo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        initView();
    }

    private void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // An unset flag counts as false, so pressing up before any switchFragment call opens
            // user info rather than closing.
            if (!mvUtils.getBoolean("isUserInfoFragment", false)) {
                switchFragment(5);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The same rule applies to system back, and because super is not called, the default back
        // behaviour never runs here.
        if (!mvUtils.getBoolean("isUserInfoFragment", false)) {
            switchFragment(5);
        } else {
            finish();
        }
    }

    public void switchFragment(int position) {
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment_user_info);
        // Positions 5 to 10 are this activity's own numbering; 9 and 10 are result screens here,
        // while in Report_Feedback_Activity 9 is the form. Other values do nothing.
        switch (position) {
            case 5: {
                controller.navigate(R.id.user_info_fragment);
                mvUtils.put("isUserInfoFragment", true);
                break;
            }
            case 6: {
                controller.navigate(R.id.modify_password_fragment);
                mvUtils.put("isUserInfoFragment", false);
                break;
            }
            case 7: {
                controller.navigate(R.id.delete_account_fragment);
                mvUtils.put("isUserInfoFragment", false);
                break;
            }
            case 8: {
                controller.navigate(R.id.phone_number_fragment);
                mvUtils.put("isUserInfoFragment", false);
                break;
            }
            case 9: {
                controller.navigate(R.id.operation_success_fragment);
                mvUtils.put("isUserInfoFragment", false);
                // The result screens also write "whichFragment" as "isLogoutAccountFragment", a
                // value the back handlers in Login_Register_Activity do not match.
                mvUtils.put("whichFragment", "isLogoutAccountFragment");
                break;
            }
            case 10: {
                controller.navigate(R.id.operation_fail_fragment);
                mvUtils.put("isUserInfoFragment", false);
                mvUtils.put("whichFragment", "isLogoutAccountFragment");
                break;
            }
            default:
                break;
        }
    }

    public void signOut(boolean isJumpToLoginFragment) {

        // The view model receives this activity and the flag unchanged; only then is "isLogin" set
        // to false and the activity finished.
        userInfoViewModel.deleteLocalAllGKUUser(this, isJumpToLoginFragment);
        mvUtils.put("isLogin", false);
        finish();
    }
}
