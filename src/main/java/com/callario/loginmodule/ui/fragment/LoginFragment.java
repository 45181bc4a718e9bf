/*
 * Signs a user in with email and password after the terms are accepted. onCreateView creates the
 * view model, posts an empty user into it and binds it. onActivityCreated then has the host
 * activity show or hide the visitor entry from a stored flag and calls initView. initView links to
 * registration, password recovery and the two agreement pages, fetches the cloud language list to
 * pick requestLanguage, and attaches a watcher that keeps the login button's colour in step with
 * the input and the agreement toggle. Login runs ordered checks, disables the button and, after
 * two seconds, calls the view model, whose callback re-enables it.
 */
package com.callario.loginmodule.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.callario.G;
import com.callario.loginmodule.CallBack;
import com.callario.loginmodule.db.bean.CloudLanguages;
import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.WebViewActivity;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.viewmodels.LoginFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentLoginBinding;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

//登录 Fragment
@AndroidEntryPoint
public class LoginFragment extends Hilt_LoginFragment {
    private static final String TAG = "LoginFragment";

    /**
     * Builds a fragment with no arguments bundle.
     */
    public static LoginFragment newInstance() {
        return  new LoginFragment();
    }

    /**
     * Package-private so the members injector can assign it directly; here it is read only in
     * onActivityCreated.
     */
    @Inject MVUtils mvUtils;
    private Login_Register_Activity mActivity;
    private LoginFragmentViewModel mViewModel;
    private FragmentLoginBinding mBinding;

    //判断是否同意协议
    private boolean isAgree = false;
    /**
     * Language code picked from the cloud list; it stays null when no entry matches and is passed
     * to login as is.
     */
    private String requestLanguage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (Login_Register_Activity)getActivity();

        mViewModel = new ViewModelProvider(this).get(LoginFragmentViewModel.class);
        // postValue delivers the empty user on the main thread after this method returns, so the
        // form starts from a blank user.
        mViewModel.getGKUUser().postValue(new GKUUser());
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        mBinding.setLoginFragmentViewModel(mViewModel);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //是否显示游客登录
        mActivity.showOrHideTouristsEnter(mvUtils.getBoolean("isShowVisitorLogin"));

        initView();

    }

    private void initView() {
        //点击注册，跳转到注册页面
        mBinding.tvRegister.setOnClickListener(v ->{
            mActivity.switchFragment( 1);
        });

        //点击忘记密码，跳转到找回密码页面
        mBinding.btnForgetPwd.setOnClickListener(v ->{
            mActivity.switchFragment( 4);
        });
        mBinding.btnMeetProblem.setOnClickListener(v -> {

        });
        //是否同意隐私条款
        mBinding.btnRadioLogin.setOnClickListener(v -> {
            // The checked state is set by hand on each click and mirrored in isAgree, and
            // updateBtnState then recolours the login button to match.
            if(!isAgree){
                mBinding.btnRadioLogin.setChecked(true);
                isAgree = true;
            }else {
                mBinding.btnRadioLogin.setChecked(false);
                isAgree = false;
            }
            updateBtnState();
        });
        //判断系统语言 切换文案
        if(TextUtils.equals(G.systemLanguage, "CN")){
            mBinding.btnRadioLogin.setText(getString(R.string.radio_text_1));
        }else {
            // Reached for any value other than CN, null included, because TextUtils.equals returns
            // false when one side is null.
            mBinding.btnRadioLogin.setText("");
        }
        //查看用户协议
        mBinding.tvRadio2.setOnClickListener(v -> {
            // Only the page address depends on the language, since the title is the same in both
            // branches; both go to WebViewActivity as a two-element array, title then address.
            String title = "";
            String url = "";
            if(TextUtils.equals(G.systemLanguage, "CN")){
                title = getString(R.string.radio_text_2);
                url = "http://www.vendor.example/special/useragreement_cn.html";
            }else {
                title = getString(R.string.radio_text_2);
                url = "http://www.vendor.example/special/useragreement_en.html";
            }
            WebViewActivity.start(mActivity, new String[]{title, url});
        });
        //查看隐私权政策
        mBinding.tvRadio4.setOnClickListener(v -> {
            // Same pattern as the user-agreement link, with the privacy title and page.
            String title = "";
            String url = "";
            if(TextUtils.equals(G.systemLanguage, "CN")){
                title = getString(R.string.radio_text_4);
                url = "http://www.vendor.example/special/privacy_cn.html";
            }else {
                title = getString(R.string.radio_text_4);
                url = "http://www.vendor.example/special/privacy_en.html";
            }
            WebViewActivity.start(mActivity, new String[]{title, url});
        });

        mViewModel.getLanguages();
        // The first entry whose code contains G.systemLanguage as a substring wins. Entries with a
        // null code are skipped, and so is every entry when the system language is null. Example:
        // with CN as the system language, a code like zh-CN matches. A later emission overwrites
        // requestLanguage only on a match.
        mViewModel.localLanguagesFromCloud.observe(getViewLifecycleOwner(), cloudLanguagesList -> {
            for(CloudLanguages cloudLanguages: cloudLanguagesList){
                if(cloudLanguages.getLanCode() == null || G.systemLanguage == null) continue;
                if(cloudLanguages.getLanCode().contains(G.systemLanguage)){
                    requestLanguage = cloudLanguages.getLanCode();
                    break;
                }
            }
            Log.d(TAG, "============requestLanguage: " + requestLanguage);
        });

        //监听editext是否有输入
        mBinding.etEmailLogin.addTextChangedListener(textWatcher);
        // Both fields share one watcher, so any edit re-runs updateBtnState.
        mBinding.etPwdLogin.addTextChangedListener(textWatcher);

        //登录按钮
        mBinding.btnLogin.setOnClickListener(v -> {
            // Checks stop at the first failure in this order: empty email, empty password, terms
            // not accepted, then email and password validity.
            String email = mBinding.etEmailLogin.getText().toString();
            String pwd = mBinding.etPwdLogin.getText().toString();
            if(email.isEmpty()){
                showMsg(getString(R.string.error_0));
                return;
            }
            if(pwd.isEmpty()){
                showMsg( getString(R.string.error_4));
                return;
            }
            if(!isAgree){
                showMsg( getString(R.string.error_6));
                return;
            }
            //校验所填写的数据合法性
            if (!isValidEmail(email, true) || !isValidPassword(pwd, true)){
            return;
            }
            //登录按钮颜色更改，不能连点登录
            mBinding.btnLogin.setBackgroundColor(getResources().getColor(R.color.btn_login));
            // Disabled before the delay so further taps cannot queue more logins; only the login
            // callback enables it again.
            mBinding.btnLogin.setEnabled(false);
            // The click listener runs on the main thread, so this handler posts to the main
            // looper.
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(() -> {
                //登录
                mViewModel.login(mActivity, email, pwd, requestLanguage, "", "", new CallBack() {
                    @Override
                    public void onResult() {
                        //登录结果返回后，登录按钮可用
                        mBinding.btnLogin.setEnabled(true);
                    }
                });
            }, 2000);
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable editable) {
            updateBtnState();
        }
    };
    /**
     * Tints the button only when both fields are filled and valid and the terms are accepted; it
     * changes the colour, never the enabled state.
     */
    private void updateBtnState() {
        String email = mBinding.etEmailLogin.getText().toString();
        String pwd = mBinding.etPwdLogin.getText().toString();
        if (!email.isEmpty() && !pwd.isEmpty()  && isValidEmail(email, false) && isValidPassword(pwd, false) && isAgree){
            mBinding.btnLogin.setBackgroundColor(getResources().getColor(R.color.btn_login));
        } else {
            mBinding.btnLogin.setBackgroundColor(getResources().getColor(R.color.gray));
        }
    }
}
