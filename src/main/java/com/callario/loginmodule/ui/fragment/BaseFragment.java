package com.callario.loginmodule.ui.fragment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.callario.xtugo.R;

/**
 * Base of the account pages: messages, the input checks and the loading dialog.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog;

    protected void showMsg(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An e-mail address in the usual form; with showTip a wrong one shows error_1.
     */
    protected boolean isValidEmail(String email, boolean showTip) {
        boolean valid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        if (!valid && showTip) {
            showMsg(getString(R.string.error_1));
        }
        return valid;
    }

    /**
     * 6 to 20 characters, no spaces; with showTip a wrong one shows error_5.
     */
    protected boolean isValidPassword(String password, boolean showTip) {
        boolean valid = password != null && password.matches("\\S{6,20}");
        if (!valid && showTip) {
            showMsg(getString(R.string.error_5));
        }
        return valid;
    }

    /**
     * Digits only, 5 to 15 of them.
     */
    protected boolean isPhoneByDigitalAndLength(String phone) {
        return phone != null && phone.matches("\\d{5,15}");
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(requireContext());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
