/*
 * Changes a signed-in user's password given the old and new ones. onCreateView asks the view model
 * to load the local user, binds the view model once that user is non-null, and calls initView to
 * wire the confirm button. Confirm checks both fields, then waits two seconds on a main-thread
 * handler before sending the user's id with both passwords to the view model. onDestroyView clears
 * the handler so a pending send does not run after the view is gone.
 */
package com.callario.loginmodule.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.loginmodule.viewmodels.ModifyPasswordFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentModifyPwdBinding;

import dagger.hilt.android.AndroidEntryPoint;

//修改密码
@AndroidEntryPoint
public class ModifyPasswordFragment extends Hilt_ModifyPasswordFragment{
    private static final String TAG = "ModifyPasswordFragment";
    private UserInfoActivity mActivity;
    private ModifyPasswordFragmentViewModel mViewModel;
    private FragmentModifyPwdBinding mBinding;
    /**
     * Main-looper handler owned by this fragment, so onDestroyView can drop every delayed send it
     * holds.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (UserInfoActivity) getActivity();

        mViewModel = new ViewModelProvider(this).get(ModifyPasswordFragmentViewModel.class);
        mViewModel.getLocalGKUUser();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_modify_pwd, container, false);
        mViewModel.localGkuUser.observe(getViewLifecycleOwner(), gkuUser ->{
            if(gkuUser!=null){
                mBinding.setModifyPwdViewModel(mViewModel);
            }
        });

        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        //确定按钮
        mBinding.btnConfirm.setOnClickListener(v -> {
            //拿到用户输入框的密码
            String oldPwd = mBinding.etOldPwd.getText().toString();
            String newPwd = mBinding.etNewPwd.getText().toString();

            // Greyed first and restored only after all checks pass, so any failed check leaves it
            // grey.
            mBinding.btnConfirm.setBackgroundColor(getResources().getColor(R.color.gray));

            if(oldPwd.isEmpty()){
                showMsg(mActivity.getString(R.string.error_7));
                return;
            }
            if(newPwd.isEmpty()){
                showMsg(mActivity.getString(R.string.error_8));
                return;
            }

            //校验所填写的数据合法性
            if (!isValidPassword(oldPwd, true) ||  !isValidPassword(newPwd, true)){
                return;
            }

            mBinding.btnConfirm.setBackgroundColor(getResources().getColor(R.color.btn_login));

            // Both passwords are captured now, so edits made during the two-second delay are not
            // sent.
            mHandler.postDelayed(() -> {
                // The user is read when the delay fires, so the local user must have loaded by
                // then. Nothing is sent otherwise.
                if (mViewModel.localGkuUser.getValue() == null) {
                    return;
                }
                String id = mViewModel.localGkuUser.getValue().getId();

                //修改密码
                mViewModel.modifyPassword(mActivity, getViewLifecycleOwner(), id, oldPwd, newPwd);
            }, 2000);

        });
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, including delayed modify
        // requests.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
