/*
 * Shows a file's name, size, modification time and storage path, each read as a string extra from
 * the launching Intent, and closes when the cancel button is pressed.
 */
package com.callario.actioncam.selnelor.dv.dlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.callario.xtugo.R;

/*@Description	:The file information about dialog boxes.*/

public class FileInfoActivity extends Activity {

	private Button btnCancel;

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_file_info);
		initView();
	}
	
	private void initView() {
		Intent intent = getIntent();
		btnCancel = findViewById(R.id.btnDialogCancel);
		((TextView) findViewById(R.id.ibfilename))
				.setText(intent.getStringExtra("Filename"));
		((TextView) findViewById(R.id.ibfilesize))
				.setText(intent.getStringExtra("FileSize"));
		((TextView) findViewById(R.id.ibmodifyTime))
				.setText(intent.getStringExtra("ModifyTime"));
		((TextView) findViewById(R.id.ibstoragepath))
				.setText(intent.getStringExtra("StoragePath"));
		
		SetCancelClickListener();
	}
	
	private void SetCancelClickListener()
	{
		// Closing here sets no result, so a caller waiting on this activity receives
		// RESULT_CANCELED.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
}
