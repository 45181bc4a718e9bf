/*
 * Shows a count taken from the SameFileCount extra and lets the user pick one of three options,
 * which it returns to the caller. Two rows act as a radio choice that sets mOption to 1 (the
 * over_load row) or 2 (the rename row). Skip returns 3, and OK returns whatever option is current.
 * The result carries dlgType 5 and the Option value, and mOption is kept across recreation through
 * the saved instance state.
 */
package com.callario.actioncam.selnelor.dv.dlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.callario.xtugo.R;

public class DownloadExceptionActivity extends Activity {

	private TextView tvContent;
	private LinearLayout btRename;
	private LinearLayout btReload;
	private TextView btOK;
	private TextView btSkip;
	private RadioButton rbRename,rbReload;

	/**
	 * The default is 1, so OK without touching either row returns 1.
	 */
	private int mOption = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because window features have to be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadfile_exception);
		initView();
		
		// A missing extra gives 0, which is still formatted into the text.
		int fileCount = getIntent().getIntExtra("SameFileCount", 0);
		String strTmpContent = getString(R.string.exception_content);
		String strContent = String.format(strTmpContent, fileCount);
		tvContent.setText(strContent);
		btRename.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rbReload.setChecked(false);
				rbRename.setChecked(true);
				// The chosen row becomes unclickable and the other clickable, so only switching
				// rows changes the state.
				btReload.setClickable(true);
				btRename.setClickable(false);
				mOption = 2;
			}
		});

		btReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				rbReload.setChecked(true);
				rbRename.setChecked(false);
				btReload.setClickable(false);
				btRename.setClickable(true);
				mOption = 1;
			}
		});

		btSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Skip overrides any chosen row with 3 before returning.
				mOption = 3;
				setReturnForResult();
				finish();
			}
		});

		btOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				setReturnForResult();
				finish();
			}
		});

	}


	private void initView() {
		tvContent = findViewById(R.id.ibContent);
		btRename = findViewById(R.id.ibrename);
		btReload = findViewById(R.id.ibover_load);
		rbRename = findViewById(R.id.rbrename);
		rbReload = findViewById(R.id.rboverload);
		btSkip = findViewById(R.id.ibUndo);
		btOK = findViewById(R.id.ibConfirm);
		
	}

	/**
	 * The caller tells this result apart by dlgType 5. Leaving with Back sets no result, so the
	 * caller gets RESULT_CANCELED.
	 */
	private void setReturnForResult(){
		Intent intent = new Intent();
		intent.putExtra("dlgType", 5);
		intent.putExtra("Option", mOption);
		setResult(Activity.RESULT_OK, intent);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate, so the saved option replaces the default 1.
		mOption = savedInstanceState.getInt("mOption");
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("mOption", mOption);
		super.onSaveInstanceState(outState);
	}
}
