/*
 * Drives email sign-up with a verification code, a password and agreement to the user terms. The
 * get-code button starts a 180-second countdown and asks the view model to send a code; the
 * agreement toggle and the three text fields each recompute the register button's color through
 * updateBtnState. A language list observed from the view model picks requestLanguage as the first
 * code containing G.systemLanguage. The register button re-checks every field in a fixed order,
 * then disables itself and calls register on the view model after a 2000 ms delay. Two links open
 * WebViewActivity with a title and a page chosen by system language.
 */
package com.callario.loginmodule.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.callario.G;
import com.callario.loginmodule.db.bean.CloudLanguages;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.WebViewActivity;
import com.callario.loginmodule.viewmodels.RegisterFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentRegisterBinding;

import dagger.hilt.android.AndroidEntryPoint;

// 处理点击现在注册时显示的页面
@AndroidEntryPoint
public class RegisterFragment extends Hilt_RegisterFragment {
    private static final String TAG = "RegisterFragment";
    private FragmentRegisterBinding mBinding;
    private Context mContext;
    private Login_Register_Activity mActivity;
    private RegisterFragmentViewModel mViewModel;
    /**
     * Stays null until the language list arrives with a code that contains G.systemLanguage, and
     * is passed unchanged to register, so it may be null.
     */
    private String requestLanguage = null;
    //是否同意用户协议
    private boolean isAgree = false;
    //是否已点击获取验证码按钮
    private boolean isClickVerifyCodeBtn = false;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getContext();
        // The host must be a Login_Register_Activity, because this cast throws otherwise.
        mActivity = (Login_Register_Activity) getActivity();
        mViewModel = new ViewModelProvider(this).get(RegisterFragmentViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so that later ticks do not touch mBinding or resources after the view is
        // gone.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        mBinding.btnGetVerifyCode.setOnClickListener(v -> {
            String accountByEmail = mBinding.etEmail.getText().toString();
            if (accountByEmail.isEmpty()) {
                showMsg(mContext.getResources().getString(R.string.error_0));
            } else {
                // 180 seconds becomes 180000 ms in startCountdown, and the countdown starts before
                // the code request is made.
                startCountdown(180);//三分钟后可以重新获取验证码
                mViewModel.getRegisterVerifyCode(mActivity, getViewLifecycleOwner(), accountByEmail);
            }
        });

        // Flips the check mark and isAgree together so they never disagree, then recomputes the
        // register button color.
        mBinding.btnRadioRegister.setOnClickListener(v -> {
            // 切换同意状态并更新按钮选中状态
            if (!isAgree) {
                mBinding.btnRadioRegister.setChecked(true);
                isAgree = true;
            } else {
                mBinding.btnRadioRegister.setChecked(false);
                isAgree = false;
            }
            updateBtnState();
        });

        mBinding.tvRadio2.setOnClickListener(v ->{
            String[] args;
            // With the system language "CN" the Chinese agreement page opens, otherwise the
            // English one, and the array holds the title first and the address second.
            if (TextUtils.equals(G.systemLanguage, "CN")) {
                args = new String[]{getString(R.string.radio_text_2), "http://www.vendor.example/special/xtugo_useragreement_cn.html"};
            } else {
                args = new String[]{getString(R.string.radio_text_2), "http://www.vendor.example/special/xtugo_useragreement_en.html"};
            }
            WebViewActivity.start(mActivity, args);
        });

        mBinding.tvRadio4.setOnClickListener(v ->{
            String[] args;
            if (TextUtils.equals(G.systemLanguage, "CN")) {
                args = new String[]{getString(R.string.radio_text_4), "http://www.vendor.example/special/xtugo_privacy_cn.html"};
            } else {
                args = new String[]{getString(R.string.radio_text_4), "http://www.vendor.example/special/xtugo_privacy_en.html"};
            }
            WebViewActivity.start(mActivity, args);
        });

        mViewModel.getLanguages();
        // Keeps the first code containing the system language; for example, with G.systemLanguage
        // "CN" and codes "en-US" then "zh-CN", requestLanguage becomes "zh-CN". If nothing
        // matches, the previous value stays.
        mViewModel.localLanguagesFromCloud.observe(getViewLifecycleOwner(), languagesList -> {
            for (CloudLanguages languages : languagesList) {
                if (languages.getLanCode() != null && G.systemLanguage != null) {
                    if (languages.getLanCode().contains(G.systemLanguage)) {
                        requestLanguage = languages.getLanCode();
                        break;
                    }
                }
            }
            Log.d(TAG, "============requestLanguage: " + requestLanguage);
        });

        // One watcher serves all three fields, so any edit recomputes the register button color.
        mBinding.etEmail.addTextChangedListener(textWatcher);
        mBinding.etVerifyCode.addTextChangedListener(textWatcher);
        mBinding.etPwd.addTextChangedListener(textWatcher);

        mBinding.btnRegister.setOnClickListener(v -> {
            String accountByEmail = mBinding.etEmail.getText().toString();
            String verifyCode = mBinding.etVerifyCode.getText().toString();
            String pwd = mBinding.etPwd.getText().toString();
            // Checks run in this order and only the first failure is reported; for example, with
            // an email filled, a code requested and code "12345", the user sees error_3 because
            // the length is 5, not 6.
            if (accountByEmail.isEmpty()) {
                showMsg(getString(R.string.error_0));
            } else if (!isClickVerifyCodeBtn) {
                showMsg(getString(R.string.error_12));
            } else if (verifyCode.isEmpty()) {
                showMsg(getString(R.string.error_2));
            } else if (verifyCode.length() != 6) {
                showMsg(getString(R.string.error_3));
            } else if (pwd.isEmpty()) {
                showMsg(getString(R.string.error_4));
            } else if (!isAgree) {
                showMsg(getString(R.string.error_6));
            } else if (!isValidEmail(accountByEmail, true) || !isValidPassword(pwd, true)) {
            } else {
                // The button is disabled during the 2000 ms delay, which blocks repeat taps, and
                // re-enabled right after register is called.
                mBinding.btnRegister.setBackgroundColor(getResources().getColor(R.color.btn_login));
                mBinding.btnRegister.setEnabled(false);
                //发送注册请求
                new Handler(Looper.myLooper()).postDelayed(
                        () -> {
                            mViewModel.register(mActivity, accountByEmail, verifyCode, pwd, requestLanguage);
                            mBinding.btnRegister.setEnabled(true);
                        },
                        2000);
            }
        });
    }

    /**
     * Only afterTextChanged does work, so the button color is recomputed once per edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 可以留空
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 可以留空
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateBtnState();
        }
    };

    //更新注册按钮的背景颜色，有不符合要求的地方时为灰色
    private void updateBtnState() {
        // Changes only the button color, never its enabled state, so tapping a gray button still
        // runs the full checks in the click handler.
        String accountByEmail = mBinding.etEmail.getText().toString();
        String verifyCode = mBinding.etVerifyCode.getText().toString();
        String pwd = mBinding.etPwd.getText().toString();
        // Unlike the click handler, this check ignores isClickVerifyCodeBtn, so the button can
        // turn active before a code has been requested.
        if (accountByEmail.isEmpty() ||
                verifyCode.isEmpty() ||
                verifyCode.length() != 6 ||
                pwd.isEmpty() || ! isValidEmail(accountByEmail, false) || !isValidPassword(pwd, false) || !isAgree) {
            mBinding.btnRegister.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            mBinding.btnRegister.setBackgroundColor(getResources().getColor(R.color.btn_login));
        }
    }

    /**
     * Holds only the most recent timer so onDestroyView can cancel it.
     */
    private CountDownTimer mCountdownTimer;

    private void startCountdown(int countdownTimeSec) {
        // Multiplying by 1000L keeps the product a long, so 180 becomes 180000 ms with a tick
        // every 1000 ms.
        mCountdownTimer = new CountDownTimer(countdownTimeSec * 1000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // 更新按钮文本
                mBinding.btnGetVerifyCode.setText(String.valueOf(millisUntilFinished / 1000) + "S");
                mBinding.btnGetVerifyCode.setEnabled(false); // 倒计时间获取验证码按钮不可用
                mBinding.btnGetVerifyCode.setBackgroundColor(getResources().getColor(R.color.gray)); // 设置按钮颜色为灰色
                // The flag is set on a tick, not on the click, so it depends on the countdown
                // having started.
                isClickVerifyCodeBtn = true;
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its default text and color, allowing another
                // code request.
                mBinding.btnGetVerifyCode.setEnabled(true); // 恢复按钮可用状态
                mBinding.btnGetVerifyCode.setText(R.string.btn_send_code_text_1); // 恢复按钮默认文本
                mBinding.btnGetVerifyCode.setBackgroundColor(getResources().getColor(R.color.btn_login)); // 恢复按钮颜色
            }
        }.start();
    }
}
