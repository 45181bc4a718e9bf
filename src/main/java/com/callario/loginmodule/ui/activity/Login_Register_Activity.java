/*
 * Hosts the login, register, forgot-password and result screens in one navigation host, and
 * records which one is showing as a string under the "whichFragment" key in the injected MVUtils
 * store. onCreate binds the layout to a LoginRegisterViewModel and starts the language list
 * request. switchFragment navigates and writes the new key value, and both the toolbar up button
 * and the back key read that value to pick the previous screen. The same key is also written by
 * Report_Feedback_Activity and UserInfoActivity.
 */
package com.callario.loginmodule.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.callario.actioncam.ralrovo.newUi.userCenter.ui.activity.QuestionSelect;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.viewmodels.LoginRegisterViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.ActivityLoginRegisterModuleBinding;

import javax.inject.Inject;

public class Login_Register_Activity extends Hilt_Login_Register_Activity {
    private ActivityLoginRegisterModuleBinding mBinding;
    private LoginRegisterViewModel mViewModel;
    
    /**
     * Assigned from outside by Login_Register_Activity_MembersInjector, so the field must stay
     * non-private.
     */
    @Inject
    MVUtils mvUtils;
    private long timeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched before the binding exists so it can be handed to the layout
        // right after; ViewModelProvider returns the same instance across configuration changes of
        // this activity.
        mViewModel = new ViewModelProvider(this).get(LoginRegisterViewModel.class);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_register_module);
        mBinding.setLoginViewModel(mViewModel);
        initView();
    }

    private void initView() {
        setSupportActionBar(mBinding.toolbarLogin);
        // If no action bar is available, the early return also skips the visitor click listener
        // and the language request below.
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The visitor entry row leaves the login flow by handing QuestionSelect to
        // jumpActivityFinish.
        mBinding.llTouristsEnter.setOnClickListener(v -> {
            jumpActivityFinish(QuestionSelect.class);
        });
        // The language list is requested only when isConnectedANetwork is true; otherwise the
        // error_9 string is shown and nothing is requested.
        if (isConnectedANetwork) {
            mViewModel.getLanguageListRequest(this, this);
        } else {
            showMsg(getString(R.string.error_9));
        }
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
            // From login the activity closes; from register, forgot password or success it returns
            // to login (position 0); from failure it returns to register (position 1). No value,
            // or a value written by the other activities such as "isReportFeedbackFragment" or
            // "isLogoutAccountFragment", matches no branch, and nothing happens.
            if (TextUtils.equals(mvUtils.getString("whichFragment"), "isLoginFragment")) {
                finish();
                // Resetting the key to the login value after finish leaves the store pointing at
                // login for whatever reads it next.
                mvUtils.put("whichFragment", "isLoginFragment");
            } else if (TextUtils.equals(mvUtils.getString("whichFragment"), "isRegisterFragment") ||
                       TextUtils.equals(mvUtils.getString("whichFragment"), "isForgetPasswordFragment") ||
                       TextUtils.equals(mvUtils.getString("whichFragment"), "isOperationSuccessFragment")) {
                switchFragment(0);
                mvUtils.put("whichFragment", "isLoginFragment");
            } else if (TextUtils.equals(mvUtils.getString("whichFragment"), "isOperationFailedFragment")) {
                switchFragment(1);
                mvUtils.put("whichFragment", "isRegisterFragment");
            }
        }
        // False is returned even when the up button was handled, so the selection is reported as
        // not consumed.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled, with the same mapping as
        // onOptionsItemSelected, so a change to one must be made in both.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (TextUtils.equals(mvUtils.getString("whichFragment"), "isLoginFragment")) {
                finish();
                mvUtils.put("whichFragment", "isLoginFragment");
            } else if (TextUtils.equals(mvUtils.getString("whichFragment"), "isRegisterFragment") ||
                       TextUtils.equals(mvUtils.getString("whichFragment"), "isForgetPasswordFragment") ||
                       TextUtils.equals(mvUtils.getString("whichFragment"), "isOperationSuccessFragment")) {
                switchFragment(0);
                mvUtils.put("whichFragment", "isLoginFragment");
            } else if (TextUtils.equals(mvUtils.getString("whichFragment"), "isOperationFailedFragment")) {
                switchFragment(1);
                mvUtils.put("whichFragment", "isRegisterFragment");
            }
        }
        // Every key, including a handled back press, is reported as not consumed.
        return false;
    }

    // Navigates to the fragment for the given position and records which one is shown
    public void switchFragment(int position) {
        // The controller is looked up in the current layout, so this must run after
        // setContentView. Positions are 0 login, 1 register, 2 success, 3 failure and 4 forgot
        // password; any other value navigates nowhere and leaves the key unchanged.
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment_login_register);
        switch (position) {
            case 0: {
                // Only position 0 shows the visitor row, 1 and 4 hide it, and 2 and 3 leave it as
                // it was, so reaching success from register keeps it hidden.
                mBinding.llTouristsEnter.setVisibility(View.VISIBLE);
                controller.navigate(R.id.login_fragment);
                mvUtils.put("whichFragment", "isLoginFragment");
                break;
            }
            case 1: {
                mBinding.llTouristsEnter.setVisibility(View.GONE);
                controller.navigate(R.id.register_fragment);
                mvUtils.put("whichFragment", "isRegisterFragment");
                break;
            }
            case 2: {
                controller.navigate(R.id.operation_success_fragment);
                mvUtils.put("whichFragment", "isOperationSuccessFragment");
                break;
            }
            case 3: {
                controller.navigate(R.id.operation_fail_fragment);
                mvUtils.put("whichFragment", "isOperationFailedFragment");
                break;
            }
            case 4: {
                mBinding.llTouristsEnter.setVisibility(View.GONE);
                controller.navigate(R.id.forget_password_fragment);
                mvUtils.put("whichFragment", "isForgetPasswordFragment");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets the visitor row directly from the flag, without touching the whichFragment key.
     */
    public void showOrHideTouristsEnter(boolean isShowTouristsEnter) {
        if (!isShowTouristsEnter) {
            mBinding.llTouristsEnter.setVisibility(View.GONE);
        } else {
            mBinding.llTouristsEnter.setVisibility(View.VISIBLE);
        }
    }
}
