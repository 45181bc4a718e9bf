/*
 * Shows a dialog with two buttons and the SSID given to newInstance as its title. Each button
 * closes the dialog and then, if setHandler has supplied a handler, sends that handler a message
 * with no object: what is 1 for the undo button and 4 for the verify button. Without a handler,
 * pressing a button only closes the dialog. The fragment must be created through newInstance,
 * because onCreateView reads the "SSID" argument from the fragment's arguments.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.callario.xtugo.R;

public class Verifydvfrag extends DialogFragment {

    private Handler mHandler;

    /**
     * The SSID is stored with setArguments, so the fragment can read it back when the view is
     * created.
     */
    static public Verifydvfrag newInstance(String strSSID) {

        Verifydvfrag frag = new Verifydvfrag();

        Bundle args = new Bundle();

        args.putString("SSID", strSSID);
        frag.setArguments(args);

        return frag;

    }

    public void setHandler(Handler handler) {

        mHandler = handler;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The title bar is removed because the layout has its own title view. The dialog does not
        // close on a touch outside it, so it closes through a button or the back key.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.wifi_verify_device, container, false);

        Bundle args = getArguments();

        TextView tvDialogTitle = v.findViewById(R.id.tvDialogTitle);

        tvDialogTitle.setText(args.getString("SSID"));

        Button ibUndo = v.findViewById(R.id.ibUndo);

        Button ibverify = v.findViewById(R.id.ibverify);
        ibUndo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the handler check, so a button press always
                // closes it.
                dismiss();
                if (mHandler == null)

                    return;

                Message msg = mHandler.obtainMessage();

                // 1 tells the handler the verification was cancelled
                msg.what = 1;

                // The receiver gets no object and must act on what alone.
                msg.obj = null;

                mHandler.sendMessage(msg);

            }
        });

        ibverify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
                if (mHandler == null)

                    return;

                Message msg = mHandler.obtainMessage();

                // 4 tells the handler the device was confirmed
                msg.what = 4;

                msg.obj = null;

                mHandler.sendMessage(msg);

            }
        });

        return v;

    }

}
