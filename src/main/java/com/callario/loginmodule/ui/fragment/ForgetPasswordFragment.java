/*
 * Resets a forgotten password with an emailed six-character code. The send button checks that the
 * email is non-empty, starts a 180-second countdown and asks the view model for a code. The
 * countdown's ticks set isClickVerifyCodeBtn, which the confirm button requires. One TextWatcher
 * on the email, code and new-password fields tints the confirm button whenever the input looks
 * complete. Confirm runs its checks in a fixed order, shows the message for the first failure, and
 * otherwise hands email, new password and code to the view model, while onDestroyView cancels the
 * countdown.
 */
package com.callario.loginmodule.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.viewmodels.ForgetPasswordFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentForgetPwdBinding;

//忘记密码 Fragment
public class ForgetPasswordFragment extends BaseFragment {
    private static final String TAG = "ForgetPasswordFragment";
    private Login_Register_Activity mActivity;
    private ForgetPasswordFragmentViewModel mViewModel;

    private FragmentForgetPwdBinding mBinding;
    /**
     * Held so onDestroyView can cancel it; each send click creates a new timer.
     */
    private CountDownTimer mCountdownTimer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (Login_Register_Activity) getActivity();

        mViewModel = new ViewModelProvider(this).get(ForgetPasswordFragmentViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_pwd, container, false);

        // Unlike the signed-in screens, the view model is bound at once, with no wait for a loaded
        // user.
        mBinding.setForgetPwdViewModel(mViewModel);

        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        //发送验证码按钮
        mBinding.btnGetVerifyCode.setOnClickListener(view ->{
            String email = mBinding.etAccount.getText().toString();
            // An empty email stops here before the countdown starts, so the send button locks only
            // when a request is actually made.
            if(email.isEmpty()){
                showMsg(mActivity.getString(R.string.error_0));
                return;
            }
            //启动倒计时
            startCountdown(180);
            //获取找回密码的验证码
            mViewModel.getForgetPwdVerifyCode(mActivity, getViewLifecycleOwner(), email);
        });

        //监听editext是否有输入
        mBinding.etAccount.addTextChangedListener(textWatcher);
        // All three fields share one watcher, so editing any of them re-evaluates the whole form.
        mBinding.etVerifyCode.addTextChangedListener(textWatcher);
        mBinding.etNewPwd.addTextChangedListener(textWatcher);

        //确认按钮
        mBinding.btnConfirm.setOnClickListener(view ->{
            // Checks stop at the first failure in this order: empty email, no code requested yet,
            // empty code, code length not six, empty password, then email and password validity.
            String email = mBinding.etAccount.getText().toString();
            String verifyCode = mBinding.etVerifyCode.getText().toString();
            String newPwd = mBinding.etNewPwd.getText().toString();
            if(email.isEmpty()){
                showMsg(mActivity.getString(R.string.error_0));
                return;
            }
            if(!isClickVerifyCodeBtn){
                showMsg(getString(R.string.error_12));
                return;
            }
            if(verifyCode.isEmpty()){
                showMsg(mActivity.getString(R.string.error_2));
                return;
            }
            if(verifyCode.length() != 6){
                showMsg(mActivity.getString(R.string.error_3));
                return;
            }
            if (newPwd.isEmpty()){
                showMsg(mActivity.getString(R.string.error_8));
                return;
            }
            //校验所填写的数据合法性
            if (!isValidEmail(email, true) || !isValidPassword(newPwd, true)){
                return;
            }
            //修改密码
            mViewModel.forgetPassword(mActivity, getViewLifecycleOwner(), email, newPwd, verifyCode);
        });
    }

    private void startCountdown(int countdownTime) {
        mCountdownTimer = new CountDownTimer(countdownTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.btnGetVerifyCode.setText(String.valueOf(millisUntilFinished / 1000) + "S");
                mBinding.btnGetVerifyCode.setEnabled(false);
                mBinding.btnGetVerifyCode.setBackgroundColor(getResources().getColor(R.color.gray));
                // Set on every tick, so confirm accepts input once the first tick has run.
                isClickVerifyCodeBtn = true;
            }

            @Override
            public void onFinish() {
                // Re-enables the send button and restores its text and colour.
                mBinding.btnGetVerifyCode.setEnabled(true);
                mBinding.btnGetVerifyCode.setText(R.string.btn_send_code_text_1);
                mBinding.btnGetVerifyCode.setBackgroundColor(getResources().getColor(R.color.btn_login));
            }
        }.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Although declared after the methods, this field and the watcher below are initialised with
     * the instance, before onCreateView registers the watcher.
     */
    private boolean isClickVerifyCodeBtn = false;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String email = mBinding.etAccount.getText().toString();
            String verifyCode = mBinding.etVerifyCode.getText().toString();
            String newPwd = mBinding.etNewPwd.getText().toString();
            if (!email.isEmpty() && !verifyCode.isEmpty()  && verifyCode.length() == 6 && !newPwd.isEmpty() && isValidEmail(email, false) && isValidPassword(newPwd, false)){
                mBinding.btnConfirm.setBackgroundColor(getResources().getColor(R.color.btn_login));
            } else {
                mBinding.btnConfirm.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        }
    };
}
