/*
 * Starts the delete confirmation dialog and the delete progress dialog as activities for result.
 * The paths to delete go through the application object, while task IDs go as an optional intent
 * extra.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.dlg.ConfirmForActivity;
import com.callario.actioncam.selnelor.dv.dlg.DlgForDeleteProcessActivity;

import java.util.ArrayList;

public class HiDeleteFile {

	/**
	 * Request code 0, the same code startDeleteDlg uses, so results cannot be told apart by code
	 * alone.
	 */
	public void confirmDeletefile(Activity activity) {
		Intent intent = new Intent(activity, ConfirmForActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	public void startDeleteDlg(ArrayList<String> strDeletePath,ArrayList<Integer> nTaskIds, Activity activity){
		Intent intent = new Intent(activity, DlgForDeleteProcessActivity.class);
		intent.putExtra("progressType", HiDefine.PROGRESS_DELETE);
		((BaseApplication) activity.getApplication()).setPathList(strDeletePath);
		// With null task IDs the extra is omitted, so the receiver must handle its absence.
		if(nTaskIds != null){
			for(int i = 0 ; i < nTaskIds.size() ; i++){
				Log.d("453412311111", "startDeleteDlg:  ----------选中要删除文件的ID---------   "+String.valueOf(nTaskIds.get(i)));
			}
			intent.putIntegerArrayListExtra("nTaskIDArray", nTaskIds);
		}
		activity.startActivityForResult(intent, 0);
	}
}
