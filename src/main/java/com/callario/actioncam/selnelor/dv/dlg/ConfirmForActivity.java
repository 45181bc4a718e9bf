/*
 * A confirmation screen run as an activity that answers through its result. OK returns RESULT_OK
 * with a dialog-type code and a true flag, while Cancel just finishes.
 */
package com.callario.actioncam.selnelor.dv.dlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.callario.xtugo.R;

public class ConfirmForActivity extends Activity {

	private Button btnCancel;
	private Button btnOK;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
	
		findView();
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
				finish();
			}
		});
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResultForActivity(true);
				finish();
			}
		});
	}

	/**
	 * The caller tells this result apart by dlgType 3 and reads the flag under the oprateType key.
	 */
	private void setResultForActivity(boolean bConfirm) {
		Intent intent = new Intent();
		intent.putExtra("dlgType", 3);
		intent.putExtra("oprateType", bConfirm);
		setResult(Activity.RESULT_OK, intent);
	}
	
	private void findView(){
		btnCancel = findViewById(R.id.btnDialogCancel);
		btnOK = findViewById(R.id.btnDialogOK);
	}
}
