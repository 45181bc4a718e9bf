/*
 * A modal dialog fragment that shows one of two messages and hands key-down events to an optional
 * listener. The message is chosen by the int passed to newInstance. The dialog has no title,
 * ignores touches outside and consumes every key, so back cannot dismiss it. The caller closes it
 * and can react to keys through OnKeydownListener. The instance is retained across configuration
 * changes, which keeps the listener set on it.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.callario.xtugo.R;

public class Internetcheckfrag extends DialogFragment {
    private static final String TAG = "Internetcheckfrag";
    OnKeydownListener mOnKeydownlisten;

    public static Internetcheckfrag newInstance(int nDataType) {
        Internetcheckfrag fr = new Internetcheckfrag();
        Bundle args = new Bundle();
        // Stored under "dateType", the same key onCreateView reads.
        args.putInt("dateType", nDataType);
        fr.setArguments(args);
        return fr;
    }

    public interface OnKeydownListener {
        void onkeydown(int nKeyCode, KeyEvent keyEvent);
    }

    public void setOnkeydownListen(OnKeydownListener fOnKeydownlisten) {
        mOnKeydownlisten = fOnKeydownlisten;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.check_internet, container, false);
        TextView msgView = v.findViewById(R.id.dlgFragMsg);
        // A missing argument defaults to 1. Values other than 1 or 2 keep the layout's own text.
        int nDataType = getArguments().getInt("dateType", 1);
        switch (nDataType) {
            case 1:
                msgView.setText(R.string.check_internet);
                break;
            case 2:
                msgView.setText(R.string.link_dv);
                break;
        }
        Log.d(TAG, "onCreateView");
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // consumes every key and forwards key-down events to the listener
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                Log.d(TAG, "keyCode:" + keyCode + "event.getAction():" + event.getAction());
                // ACTION_UP and other actions reach no listener, so each press is reported once.
                if (mOnKeydownlisten != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mOnKeydownlisten.onkeydown(keyCode, event);
                }
                return true;
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the fragment is kept, not recreated, when the
        // configuration changes.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }
}
