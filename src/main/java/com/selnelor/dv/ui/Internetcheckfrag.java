/*
 * Shows a modal, untitled dialog whose message depends on an integer type passed at creation, and
 * reports key presses to a registered listener. newInstance stores the type in the arguments, and
 * onCreateView reads it back to pick the text. The dialog swallows every key event, so the
 * listener set through setOnkeydownListen is the only place key presses are handled.
 */
package com.selnelor.dv.ui;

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
	/**
	 * The type goes into the arguments bundle rather than a field, so it survives the fragment
	 * being recreated.
	 */
	public static Internetcheckfrag newInstance(int nDataType) {
		Internetcheckfrag frag = new Internetcheckfrag();
		Bundle args = new Bundle();
		args.putInt("dateType", nDataType);
		frag.setArguments(args);
		return frag;
		
	}
	public void setOnkeydownListen(OnKeydownListener listen) {
		mOnKeydownlisten = listen;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.check_internet, container, false);
		TextView msgText = view.findViewById(R.id.dlgFragMsg);
		// With no stored value the type falls back to 1. Type 3 and any other value keep whatever
		// text the layout already has.
		int nDataType = getArguments().getInt("dateType", 1);
		switch (nDataType) {
		case 1:
			msgText.setText(R.string.check_internet);
			break;
		case 2:
			msgText.setText(R.string.link_dv);
			break;
		case 3:
			break;
		default:
			break;
		}
		Log.d(TAG, "onCreateView");
		return view;
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.d(TAG, "onCreateDialog");
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				Log.d(TAG, "keyCode:"+keyCode+"event.getAction():"+event.getAction());
				// Only ACTION_DOWN is forwarded, so each press reaches the listener once and not
				// again on release.
				if (mOnKeydownlisten != null && event.getAction() == KeyEvent.ACTION_DOWN) 					
					mOnKeydownlisten.onkeydown(keyCode, event);
				// Returning true for every key, Back included, stops the dialog's own key
				// handling, so it cannot be dismissed by keys.
				return true;
			}
		});
		return dialog;
	}
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The instance is kept across configuration changes, which keeps the listener set through
        // setOnkeydownListen.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }
	public interface OnKeydownListener{
		void onkeydown(int keyCode,KeyEvent event);
	}
}
