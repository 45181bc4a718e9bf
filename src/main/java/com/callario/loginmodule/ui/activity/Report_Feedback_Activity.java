/*
 * Hosts the report-feedback form and its success and failure result screens in one navigation
 * host, titled from the "isTechSupportFragment" flag in MVUtils. switchFragment navigates and sets
 * the "isReportFeedbackFragment" flag, which the toolbar up button and the back key read to decide
 * whether to return to the form, warn, or close.
 */
package com.callario.loginmodule.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.ActivityReportFeedbackBinding;

import javax.inject.Inject;

public class Report_Feedback_Activity extends Hilt_Report_Feedback_Activity {
    private final static String TAG = "Report_Feedback_Activity";
    private ActivityReportFeedbackBinding mBinding;
    @Inject
    MVUtils mvUtils;
    private long timeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_report_feedback);
        initView();
    }


    private void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The flag is read once at creation: true gives the report_feedback title, false or unset
        // gives improve_suggest.
        if (mvUtils.getBoolean("isTechSupportFragment")) {
            mBinding.tvReportFeedback.setText(R.string.report_feedback);
        } else {
            mBinding.tvReportFeedback.setText(R.string.improve_suggest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // When the flag is false or unset, the form (position 9) is shown again. On the form,
            // a false "problemContent" (unset counts as true) opens a warning dialog whose button
            // closes the activity; otherwise the activity closes at once. Example: after position
            // 10 the flag is false, so back returns to the form instead of closing.
            if (!mvUtils.getBoolean("isReportFeedbackFragment", false)) {
                switchFragment(9);
            } else if (!mvUtils.getBoolean("problemContent", true)) {
                SSDialog.showMessageTipDialog(this, getString(R.string.warning), getString(R.string.problem_des_warning),
                        v -> finish());
            }
            else {
                finish();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same decision as onOptionsItemSelected for the back key-down; keep both in step.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!mvUtils.getBoolean("isReportFeedbackFragment", false)) {
                switchFragment(9);
            } else if (!mvUtils.getBoolean("problemContent", true)) {
                SSDialog.showMessageTipDialog(this, getString(R.string.warning), getString(R.string.problem_des_warning),
                        v -> finish());
            } else {
                finish();
            }
        }
        return false;
    }

    public void switchFragment(int position) {
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment_report_feedback);
        // Positions 9, 10 and 11 are this activity's own numbering; any other value does nothing.
        switch (position) {
            case 9: {
                controller.navigate(R.id.report_feedback_fragment);
                mvUtils.put("isReportFeedbackFragment", true);
                break;
            }
            case 10: {
                controller.navigate(R.id.operation_success_fragment);
                mvUtils.put("isReportFeedbackFragment", false);
                // The result screens also write the "whichFragment" key shared with
                // Login_Register_Activity, whose back handlers have no branch for this value.
                mvUtils.put("whichFragment","isReportFeedbackFragment");
                break;
            }
            case 11: {
                controller.navigate(R.id.operation_fail_fragment);
                mvUtils.put("isReportFeedbackFragment", false);
                mvUtils.put("whichFragment", "isReportFeedbackFragment");
                break;
            }
            default:
                break;
        }
    }

}
