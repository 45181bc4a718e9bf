/*
 * Lets a signed-in user delete the account after proving ownership with an emailed code and the
 * password. onCreateView builds the view model and binding and asks the view model to load the
 * local user. It hands the view model to the layout once that user arrives, and initView wires the
 * buttons. Requesting a code starts a 180-second countdown whose ticks set isClickVerifyCodeBtn,
 * and confirm refuses to go on until that flag is set. Confirm validates the password, then shows
 * a tip dialog whose callback re-reads and checks the fields before passing the local user's id,
 * the code and the password to the view model. onDestroyView cancels the countdown so no tick
 * touches a destroyed view.
 */
package com.callario.loginmodule.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.loginmodule.viewmodels.DeleteAccountViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentDeleteAccountBinding;

import dagger.hilt.android.AndroidEntryPoint;

//删除账号Fragment
@AndroidEntryPoint
public class DeleteAccountFragment extends Hilt_DeleteAccountFragment{
    private static final String TAG = "DeleteAccountFragment";
    private UserInfoActivity mActivity;
    private DeleteAccountViewModel mViewModel;
    private FragmentDeleteAccountBinding mBinding;
    private CountDownTimer mCountdownTimer;
    /**
     * True while a countdown is running: each tick sets it and onFinish or onDestroyView clears
     * it, so it limits confirmation to the code's 180-second window.
     */
    private boolean isClickVerifyCodeBtn = false;
    /**
     * Captured at click time: inputEmail is what the code request sent, and inputPwd is what the
     * first password check saw.
     */
    String inputEmail;
    String inputPwd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (UserInfoActivity)getActivity();

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        mViewModel =  new ViewModelProvider(this).get(DeleteAccountViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account, container, false);

        //查询本地用户
        mViewModel.getLocalGKUUser();
        // The binding variable is set only once a non-null user arrives, so layout expressions see
        // no view model until the local user has loaded.
        mViewModel.localGKUUser.observe(getViewLifecycleOwner(), user->{
            if(user != null){
                mBinding.setFragmentDeleteAccountViewModel(mViewModel);
            }
        });

        initView();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from writing to the binding of a view that no
        // longer exists.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
            isClickVerifyCodeBtn = false;
        }
        super.onDestroyView();
    }

    private void initView() {
        //获取验证码
        mBinding.btnGetVerifyCode.setOnClickListener(v -> {
            // The email is sent exactly as typed, and the countdown starts before the request
            // whatever its outcome, so the send button locks either way.
            inputEmail = mBinding.etAccount.getText().toString();
            //启动倒计时
            startCountdown(180);
            //获取删除账号的验证码
            mViewModel.getDeleteAccountVerifyCode(mActivity, getViewLifecycleOwner(), inputEmail);
        });
        //确定按钮
        mBinding.btnConfirm.setOnClickListener(v ->{
            inputPwd = mBinding.etPwd.getText().toString();
            // The button is greyed first and turns red only once the code window and password
            // checks below both pass, so a failed check leaves it grey.
            mBinding.btnConfirm.setBackgroundColor(getResources().getColor(R.color.gray));
            mBinding.btnConfirm.setTextColor(getResources().getColor(R.color.white));
            // Example: confirming 200 seconds after the last code request finds the flag cleared
            // by onFinish and shows error_12.
            if(!isClickVerifyCodeBtn){
                showMsg(getString(R.string.error_12));
                return;
            }
            //校验所填写的数据合法性
            if (!isValidPassword(inputPwd, true)){
                return;
            }
            mBinding.btnConfirm.setBackgroundColor(getResources().getColor(R.color.yutu_light_red));
            mBinding.btnConfirm.setTextColor(getResources().getColor(R.color.yutu_deep_red));
            //提示弹框
            SSDialog.showMessageTipDialog(mActivity, mActivity.getString(R.string.delete_account_dialog_title), getString(R.string.delete_account_dialog_content), dialog -> {
                // Both fields are read again when the dialog callback runs, because the user can
                // still edit them while the dialog is open.
                String verifyCode = mBinding.etVerifyCode.getText().toString();
                String pwd = mBinding.etPwd.getText().toString();
                if(verifyCode.isEmpty()){
                    showMsg(getString(R.string.error_2));
                    return;
                }
                // Example: a five-character code such as 12345 stops here with error_3; only
                // exactly six characters pass.
                if(verifyCode.length() != 6){
                    showMsg(getString(R.string.error_3));
                    return;
                }
                if (pwd.isEmpty()){
                    showMsg( getString(R.string.error_4));
                    return;
                }
                //校验所填写的数据合法性
                if (!isValidPassword(pwd, true)){
                    return;
                }
                // The id is taken from the locally loaded user at the moment of confirmation.
                String id = mViewModel.localGKUUser.getValue().getId();
                mViewModel.deleteAccount(mActivity, id, verifyCode, pwd);
            });
        });
    }


    private void startCountdown(int countdownTime) {
        // The total is computed in long milliseconds, so 180 becomes 180000, with one tick per
        // second.
        mCountdownTimer = new CountDownTimer(countdownTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 179400 ms remaining divides to 179 and shows as 179S, because the
                // integer division truncates.
                mBinding.btnGetVerifyCode.setText(String.valueOf(millisUntilFinished / 1000) + "S");
                mBinding.btnGetVerifyCode.setEnabled(false);
                mBinding.btnGetVerifyCode.setBackgroundColor(getResources().getColor(R.color.gray));
                isClickVerifyCodeBtn = true;
            }

            @Override
            public void onFinish() {
                // Re-enables the send button, restores its text and colour, and closes the confirm
                // window.
                mBinding.btnGetVerifyCode.setEnabled(true);
                mBinding.btnGetVerifyCode.setText(R.string.btn_send_code_text_1);
                mBinding.btnGetVerifyCode.setBackgroundColor(getResources().getColor(R.color.btn_login));
                isClickVerifyCodeBtn = false;
            }
        }.start();
    }
}
