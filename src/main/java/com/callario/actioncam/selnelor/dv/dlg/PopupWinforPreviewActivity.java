/*
 * Presents a menu of actions for one file and reports the chosen action back to the caller as an
 * activity result. onCreate reads the file name and visibility flags from the Intent, findView
 * hides the rows those flags and the file name rule out, and onResume then sets push visibility
 * again. Each row's listener stores its action code through setResultForActivity and finishes.
 */
package com.callario.actioncam.selnelor.dv.dlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.G;
import com.callario.xtugo.R;

public class PopupWinforPreviewActivity extends Activity {
	private LinearLayout linePopupEdit, linePopupDownload, linePopupShare,linePopupPush,
			linePopupFileInfo, linePopupDelete;
	private Button btnPopupUndo;
	private TextView tvPopupTitle;
	private String strFileName = null;
	private boolean bDownloadVisiable = false;
	private boolean bShareVisiable = false;
	private boolean bPushVisiable = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_file_action);
		Intent intent = getIntent();
		strFileName = intent.getStringExtra("OriFileName");
		// A name ending in uppercase "LRV" is titled as its MP4 counterpart, e.g. "/DCIM/clip.LRV"
		// becomes "/DCIM/clip.MP4"; replace swaps every "LRV" in the string, not only the suffix.
		if (strFileName.endsWith("LRV"))
			strFileName = strFileName.replace("LRV", "MP4");
		// Download is hidden unless the caller asks for it, while share and push are shown by
		// default. These flags must be set before findView, which reads them.
		bDownloadVisiable = intent.getBooleanExtra("bDownloadVisiable", false);
		bShareVisiable = intent.getBooleanExtra("bShareVisiable", true);
		bPushVisiable = intent.getBooleanExtra("bPushVisiable", true);
		findView();
		
		// Action codes sent back are 0 cancel, 1 delete, 2 share, 3 download, 4 file info, 5 push
		// and 6 edit.
		linePopupEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResultForActivity(6);
				finish();
			}
		});

		linePopupDownload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResultForActivity(3);
				finish();
			}
		});

		linePopupShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResultForActivity(2);
				finish();
			}
		});

		linePopupDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResultForActivity(1);
				finish();
			}
		});

		linePopupFileInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResultForActivity(4);
				finish();
			}
		});

		linePopupPush.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResultForActivity(5);
				finish();
			}
		});
		
		btnPopupUndo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResultForActivity(0);
				finish();
			}
		});
	}
	
	 protected void onResume() {
		 // This runs after onCreate on every resume, so push shows only when the bPushVisiable
		 // extra allows it and the device address is not the default one.
		 if(bPushVisiable && !G.dv.ip.equals(G.DEFAULTE_IP))
		 {
		   linePopupPush.setVisibility(View.VISIBLE);
		 }else{
		   linePopupPush.setVisibility(View.GONE);  
		 }
	     super.onResume();
	  }	

	private void findView() {
		linePopupEdit = findViewById(R.id.ibedit);
		linePopupDownload = findViewById(R.id.ibdownload);
		linePopupShare = findViewById(R.id.ibshare);
		linePopupDelete = findViewById(R.id.ibdelete);
		linePopupFileInfo = findViewById(R.id.ibfileInfo);
		linePopupPush = findViewById(R.id.ibPush);
		btnPopupUndo = findViewById(R.id.btnDialogCancel);
		
		tvPopupTitle = findViewById(R.id.tvDialogTitle);
		// The title is the text after the last slash; with no slash lastIndexOf gives -1, so the
		// whole name is shown.
		tvPopupTitle.setText(strFileName.substring(strFileName.lastIndexOf("/") + 1));
		
		if (!bPushVisiable)
			linePopupPush.setVisibility(View.GONE);
		
		if (!bDownloadVisiable)
			linePopupDownload.setVisibility(View.GONE);

		if (!bShareVisiable)
			linePopupShare.setVisibility(View.GONE);

		// Edit is hidden for names ending in ".jpg" in any letter case, such as "IMG.JPG", and for
		// names beginning with "http".
		if (strFileName.toLowerCase().endsWith(".jpg")
				|| strFileName.toLowerCase().startsWith("http"))
			linePopupEdit.setVisibility(View.GONE);
	}

	private void setResultForActivity(int nTypeOperate) {
		Intent intent = new Intent();
		// The result is stored before finish so that onActivityResult receives it; dlgType is
		// always 1 from this dialog, and oprateType carries the action code.
		intent.putExtra("dlgType", 1);
		intent.putExtra("oprateType", nTypeOperate);
		setResult(Activity.RESULT_OK, intent);
	}

}
