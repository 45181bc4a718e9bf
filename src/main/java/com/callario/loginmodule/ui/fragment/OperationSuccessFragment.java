/*
 * Shows a success screen whose text and back action depend on which host screen opened it.
 * onCreateView reads the "whichFragment" value from the injected MVUtils, stores the hosting
 * activity in one of three typed fields, and for the report and logout cases swaps in
 * host-specific description and button strings. initView wires the button to act on whichever host
 * was stored: switching fragments for the login and report hosts, or signing out on the user-info
 * host. With an unmatched key no host is stored and the button does nothing.
 */
package com.callario.loginmodule.ui.fragment;

import android.content.Context;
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
import com.callario.loginmodule.viewmodels.OperationSuccessFragmentViewModel;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.FragmentOperationSuccessBinding;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class OperationSuccessFragment extends Hilt_OperationSuccessFragment {
    private static final String TAG = "OperationSuccess";
    /**
     * Captured in onCreateView and not read anywhere in this class.
     */
    private Context mContext;
    private FragmentOperationSuccessBinding mBinding;
    private OperationSuccessFragmentViewModel mViewModel;
    /**
     * Injected by Hilt before onCreateView, which reads the "whichFragment" key from it.
     */
    @Inject
    MVUtils mvUtils;
    /**
     * Only one of these host references is assigned per onCreateView, and the click handler tests
     * them in login, report, user-info order.
     */
    private Login_Register_Activity loginActivity;
    private UserInfoActivity userInfoActivity;
    private Report_Feedback_Activity report_feedback_activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mViewModel = new ViewModelProvider(this).get(OperationSuccessFragmentViewModel.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_operation_success, container, false);
        // 基于 MVUtils 中存储的 key 进行判断
        if (TextUtils.equals(mvUtils.getString("whichFragment"), "isOperationSuccessFragment")) {
            // The cast requires the host to be a Login_Register_Activity whenever this key is
            // stored, or ClassCastException is thrown.
            loginActivity = (Login_Register_Activity) getActivity();
        }
        else if (TextUtils.equals(mvUtils.getString("whichFragment"), "isReportFeedbackFragment")) {
            report_feedback_activity = (Report_Feedback_Activity) getActivity();
            mBinding.tvSuccessDes.setText(getString(R.string.report_success_des));
            mBinding.btnSuccessBack.setText(getString(R.string.back_finsh_activity));
        }
        else if (TextUtils.equals(mvUtils.getString("whichFragment"), "isLogoutAccountFragment")) {
            userInfoActivity = (UserInfoActivity) getActivity();
            mBinding.tvSuccessDes.setText(getString(R.string.delete_success_des));
            mBinding.btnSuccessBack.setText(getString(R.string.back_finsh_activity));
        }
        // Binds the view model to the layout variable after the texts are set, so layout
        // expressions can use it.
        mBinding.setOperationSuccess(mViewModel);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.btnSuccessBack.setOnClickListener(v -> {
            if (loginActivity != null) {
                // The login host is switched with index 0, which differs from the 1 used by the
                // failure screen.
                loginActivity.switchFragment(0);
            } else if (report_feedback_activity != null) {
                report_feedback_activity.switchFragment(9);
            } else if (userInfoActivity != null) {
                // For the logout case the button calls signOut(false) on the user-info host
                // instead of switching fragments.
                userInfoActivity.signOut(false);
            }
        });
    }
}
