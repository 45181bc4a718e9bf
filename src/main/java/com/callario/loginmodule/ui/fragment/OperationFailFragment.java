/*
 * Shows a failure screen whose text and back button depend on which host screen opened it.
 * onCreateView reads the "whichFragment" value from the injected MVUtils, keeps a typed reference
 * to the hosting activity in one of three fields, and for two of the keys replaces the layout's
 * description and button text with host-specific strings. initView then makes the button call the
 * matching host's switchFragment. If the stored value matches none of the three keys, no host
 * reference is set and the button does nothing.
 */
package com.callario.loginmodule.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;
import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.viewmodels.OperationFailFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentOperationFailBinding;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class OperationFailFragment extends Hilt_OperationFailFragment {
    private static final String TAG = "OperationFailFragment";
    private FragmentOperationFailBinding mBinding;
    private OperationFailFragmentViewModel mViewModel;
    /**
     * Filled by Hilt before onCreateView runs, which is required because onCreateView reads it
     * immediately.
     */
    @Inject
    MVUtils mvUtils;
    /**
     * At most one of these three host fields is set by a given onCreateView call, and whichever is
     * non-null decides where the back button goes.
     */
    private Login_Register_Activity loginActivity;
    // 添加 Report_Feedback_Activity 的引用
    private Report_Feedback_Activity report_feedback_activity;
    private UserInfoActivity userInfoActivity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same view model instance is returned if the view is
        // recreated within the fragment's lifetime.
        mViewModel = new ViewModelProvider(this).get(OperationFailFragmentViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_operation_fail, container, false);
        //判断是哪个页面显示了此Fragment

        if (TextUtils.equals(mvUtils.getString("whichFragment"), "isOperationFailedFragment")) {
            // The cast requires the hosting activity to really be a Login_Register_Activity
            // whenever this key is stored, or it throws ClassCastException.
            loginActivity = (Login_Register_Activity) getActivity();
        } else if (TextUtils.equals(mvUtils.getString("whichFragment"), "isReportFeedbackFragment")) {
            report_feedback_activity = (Report_Feedback_Activity) getActivity();
            // Only the report and logout cases override the texts; the login case keeps the
            // strings defined in the layout.
            mBinding.tvFailDes.setText(getString(R.string.report_fail_des));
            mBinding.btnFailBack.setText(getString(R.string.back_finsh_activity));
        } else if (TextUtils.equals(mvUtils.getString("whichFragment"), "isLogoutAccountFragment")) {
            userInfoActivity = (UserInfoActivity) getActivity();
            mBinding.tvFailDes.setText(getString(R.string.delete_fail_des));
            mBinding.btnFailBack.setText(getString(R.string.back_finsh_activity));
        }
        // Hands the view model to the layout's data-binding variable so expressions in the layout
        // can read it.
        mBinding.setOperationFail(mViewModel);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The listener reads the host fields at click time, and the if/else order means the login
        // host wins if more than one were ever set.
        mBinding.btnFailBack.setOnClickListener(v -> {
            //回到登录注册页面，显示登录页面
            if (loginActivity != null) {
                loginActivity.switchFragment(1);
            } else if (report_feedback_activity != null) {
                report_feedback_activity.switchFragment(9);
            } else if (userInfoActivity != null) {
                userInfoActivity.switchFragment(7);
            }

        });
    }
}
