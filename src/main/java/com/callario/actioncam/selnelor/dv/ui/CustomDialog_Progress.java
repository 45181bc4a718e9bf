/*
 * Builds a progress dialog themed with the Dialog style. A chained Builder collects the title and
 * message, and create() places them into an inflated layout.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.renvofen.qscase.R;

public class CustomDialog_Progress extends Dialog {
    public CustomDialog_Progress(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog_Progress(Context context) {
        super(context);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mMessage;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * getText returns a CharSequence that is cast to String, so the resource is expected to be
         * plain text without styling.
         */
        public Builder setMessage(int message) {
            this.mMessage = (String) mContext.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.mTitle = (String) mContext.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        /**
         * Values left unset stay null and show as empty text. Each call builds a new dialog from
         * the current title and message, and the caller must still show it.
         */
        public CustomDialog_Progress create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            CustomDialog_Progress dialog = new CustomDialog_Progress(mContext, R.style.Dialog);
            View layout = inflater.inflate(com.callario.xtugo.R.layout.alertdialog_progress, null);
            ((TextView) layout.findViewById(com.callario.xtugo.R.id.tvDialogTitle01)).setText(mTitle);
            ((TextView) layout.findViewById(com.callario.xtugo.R.id.tvDialogMessage01)).setText(mMessage);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
