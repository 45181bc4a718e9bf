/*
 * Asks for a password for the network whose SSID is passed to newInstance and shown as the title,
 * then hands the typed text to the Handler given through setHandler. The connect button is enabled
 * only while the text has at least 8 characters, and touching outside does not close the dialog.
 */
package com.callario.actioncam.selnelor.dv.dlg;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callario.xtugo.R;

/*@Description	:Input password dialog.*/

public class Wifipasswdinputfrag extends DialogFragment {

	private Button mBtnConnect;
	private EditText mEtPasswd;

	private Handler mHandler;

	/**
	 * The SSID travels in the fragment arguments, which are kept in saved state, so it survives
	 * recreation of the fragment.
	 */
	public static Wifipasswdinputfrag newInstance(String strSSID) {
		Wifipasswdinputfrag frag = new Wifipasswdinputfrag();
		Bundle args = new Bundle();
		args.putString("SSID", strSSID);
		frag.setArguments(args);
		return frag;
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.wifi_passwd_link, container,
				false);
		Bundle args = getArguments();
		TextView tvTitle = view.findViewById(R.id.tvDialogTitle);
		mEtPasswd = view.findViewById(R.id.etPasswd);
		Button btnUndo = view.findViewById(R.id.ibUndo);
		Button btnConnect = view.findViewById(R.id.ibConnect);
		

		btnUndo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dismiss();
			}
		});

		mEtPasswd.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// For example, 7 characters disable the button and typing an 8th enables it;
				// mBtnConnect is assigned below before the view is returned, so it is set before
				// any text change.
				if (s.length() < 8) {
					mBtnConnect.setEnabled(false);
				} else {
					mBtnConnect.setEnabled(true);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mBtnConnect = btnConnect;
		mBtnConnect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The dialog closes first; with no Handler set the password is dropped, otherwise
				// it goes out as a message with what and arg1 both 2 and the password string as
				// obj.
				dismiss();
				if (null == mHandler)
					return;
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				msg.arg1 = 2;
				msg.obj = mEtPasswd.getText().toString();
				mHandler.sendMessage(msg);
			}
		});

		tvTitle.setText(args.getString("SSID"));

		return view;
	}
}
