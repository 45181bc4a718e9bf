/*
 * Progress dialog built through a nested Builder. The builder stores a title and a message, either
 * as strings or from string resource ids. create() then inflates the progress layout, fills its
 * two text views, and wraps it in a dialog with the Dialog style.
 */
package com.selnelor.dv.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callario.xtugo.R;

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
            mContext = context;
        }

        public Builder setMessage(int message) {
            // getText returns a CharSequence; the cast holds only for plain string resources,
            // since a styled resource yields a spanned type that is not a String.
            mMessage = (String) mContext.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            mTitle = (String) mContext.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Each call builds a new dialog. A title or message never set stays null, and
         * setText(null) shows an empty text view.
         */
        public CustomDialog_Progress create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The R.style.Dialog theme is applied through the two-argument constructor.
            final CustomDialog_Progress dialog = new CustomDialog_Progress(mContext, R.style.Dialog);

            View layout = inflater.inflate(R.layout.alertdialog_progress, null);

            TextView tvTitle = layout.findViewById(R.id.tvDialogTitle01);
            tvTitle.setText(mTitle);

            TextView tvMsg = layout.findViewById(R.id.tvDialogMessage01);
            tvMsg.setText(mMessage);

            // The inflated layout becomes the whole dialog content, so both text views must exist
            // in alertdialog_progress.
            dialog.setContentView(layout);
            return dialog;
        }


    }
}
