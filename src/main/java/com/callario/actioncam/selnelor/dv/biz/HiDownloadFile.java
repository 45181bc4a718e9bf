/*
 * Prepares a batch download of camera files. It optionally asks the user to choose big or small
 * video, rewrites each remote path's extension to match that choice, and checks which files are
 * already in the local app data directory. It then opens DownloadExceptionActivity with the count
 * of files already present, or, when none are present, goes straight to
 * DlgForDeleteProcessActivity. The rewritten path list and the list of files not found locally
 * stay in fields, so a later downloadFileDialg call can fetch either all files or only the missing
 * ones. The "Update" variants take the same path, but also carry a list of lengths and pass the
 * quality flag on.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.selnelor.dv.dlg.DlgForDeleteProcessActivity;
import com.callario.actioncam.selnelor.dv.dlg.DownloadExceptionActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;

public class HiDownloadFile
{

    private final String TAG = "HiDownloadFile";
    
    /**
     * Path list after extension rewriting, stored by reference at the end of each existence check.
     * It stays null until a check has run or a saved state has been restored, and
     * downloadFileDialg reads its size for every option except 3.
     */
    private ArrayList<String> mListPath;
    /**
     * Rewritten paths whose local copy was not found. The list is rebuilt on each check, and
     * option 3 of downloadFileDialg downloads only these.
     */
    private ArrayList<String> mNoExistList = new ArrayList<String>();
	private ArrayList<HiDefine.PathConnection> mNoExistListPathConnection = new ArrayList<HiDefine.PathConnection>();
	
	private ArrayList<HiDefine.PathConnection> mListPathPathConnection = new ArrayList<HiDefine.PathConnection>();
	
    /**
     * Only the two string lists are saved. Their keys match the field names that
     * onRestoreInstanceState reads back.
     */
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putStringArrayList("mListPath", mListPath);
        outState.putStringArrayList("mNoExistList", mNoExistList);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Both fields are replaced outright, so the bundle must come from onSaveInstanceState; a
        // missing key leaves the field null.
        mListPath = savedInstanceState.getStringArrayList("mListPath");
        mNoExistList = savedInstanceState.getStringArrayList("mNoExistList");
    }
    
    /**
     * Only type 0 shows the chooser. Any other type skips it and continues as small (IsHeigh
     * false), so .MP4 paths are turned into .LRV.
     */
    public void showSizeDialog(final ArrayList<String> listPath, final String strSSID, final Activity context, int type){
    	if(type == 0){
    		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        	View view = View.inflate(context, R.layout.layout_dialog_size, null);
        	alertBuilder.setView(view);
        	alertBuilder.setCancelable(true);
        	RelativeLayout high_layout = view.findViewById(R.id.high_layout);
        	RelativeLayout small_layout = view.findViewById(R.id.small_layout);
        	TextView tv_sure = view.findViewById(R.id.tv_sure);
        	
        	final RadioButton btn_radio1 = view.findViewById(R.id.btn_radio1);
        	final RadioButton btn_radio2 = view.findViewById(R.id.btn_radio2);
        	final AlertDialog dialog = alertBuilder.create();
        	
        	// A transparent window background lets the inflated layout draw its own shape instead
        	// of the default dialog frame.
        	dialog.getWindow().setBackgroundDrawable(
        			new ColorDrawable(android.graphics.Color.TRANSPARENT));
        	
        	// The stored preference preselects a radio button; any value other than "Big" selects
        	// the small one.
        	if (G.dv.prefer.downloadVideo.equals("Big")) {
        		btn_radio1.setChecked(true);
        		btn_radio2.setChecked(false);
			} else {
				btn_radio1.setChecked(false);
        		btn_radio2.setChecked(true);
			}
        	
        	// The two rows act as a hand-made radio group, and each click leaves exactly one
        	// button checked.
        	high_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					btn_radio1.setChecked(true);
	        		btn_radio2.setChecked(false);
				}
			});
        	
        	small_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					btn_radio1.setChecked(false);
	        		btn_radio2.setChecked(true);
				}
			});
        	
        	
        	// Confirming saves the choice to the preference and to DV.setDownloadViewSize before
        	// the existence check runs, so the check sees the new size.
        	tv_sure.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					boolean isChecked = btn_radio1.isChecked();
	    			if (isChecked) {
	    				G.dv.prefer.downloadVideo = "Big";
	    			} else {
	    				G.dv.prefer.downloadVideo = "Small";
	    			}
	    			DV.setDownloadViewSize(context, G.dv.prefer.downloadVideo);
	    			
	    			downloadExceptionDlg(listPath, strSSID, context, isChecked);
	    			dialog.dismiss();
				}
			});
        	
    		dialog.show();
    	} else {
    		downloadExceptionDlg(listPath, strSSID, context,false);
    	}
    	
    }
    
    /**
     * Works like showSizeDialog, but lengths is passed untouched to the Update chain.
     */
    public void showSizeDialogUpdate(final ArrayList<String> listPath, final String strSSID, final Activity context, int type, ArrayList<Long> length){
    	final ArrayList<Long> lengths = length;
    	if(type == 0){
    		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        	View view = View.inflate(context, R.layout.layout_dialog_size, null);
        	alertBuilder.setView(view);
        	alertBuilder.setCancelable(true);
        	RelativeLayout high_layout = view.findViewById(R.id.high_layout);
        	RelativeLayout small_layout = view.findViewById(R.id.small_layout);
        	TextView tv_sure = view.findViewById(R.id.tv_sure);
        	
        	final RadioButton btn_radio1 = view.findViewById(R.id.btn_radio1);
        	final RadioButton btn_radio2 = view.findViewById(R.id.btn_radio2);
        	final AlertDialog dialog = alertBuilder.create();
        	
        	dialog.getWindow().setBackgroundDrawable(
        			new ColorDrawable(android.graphics.Color.TRANSPARENT));
        	
        	if (G.dv.prefer.downloadVideo.equals("Big")) {
        		btn_radio1.setChecked(true);
        		btn_radio2.setChecked(false);
			} else {
				btn_radio1.setChecked(false);
        		btn_radio2.setChecked(true);
			}
        	
        	high_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					btn_radio1.setChecked(true);
	        		btn_radio2.setChecked(false);
				}
			});
        	
        	// In drive mode the small row is hidden and big is forced. This runs after the
        	// preference preselect, so it overrides it, and confirming always stores "Big".
        	try {
        		if (G.dv.isDrive) {
            		small_layout.setVisibility(View.GONE);
            		btn_radio1.setChecked(true);
            		btn_radio2.setChecked(false);
        		}
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
        	
        	small_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					btn_radio1.setChecked(false);
	        		btn_radio2.setChecked(true);
				}
			});
        	
        	
        	tv_sure.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					boolean isChecked = btn_radio1.isChecked();
	    			if (isChecked) {
	    				G.dv.prefer.downloadVideo = "Big";
	    			} else {
	    				G.dv.prefer.downloadVideo = "Small";
	    			}
	    			DV.setDownloadViewSize(context, G.dv.prefer.downloadVideo);
	    			
	    			downloadExceptionDlgUpdate(listPath, strSSID, context, isChecked, lengths );
	    			dialog.dismiss();
				}
			});
        	
    		dialog.show();
    	} else {
    		downloadExceptionDlgUpdate(listPath, strSSID, context,false, lengths );
    	}
    	
    }
    
    /**
     * With no local data path this returns without starting anything. listPath is changed in
     * place, so the caller's list also ends up with the rewritten extensions.
     */
    public void downloadExceptionDlg(ArrayList<String> listPath, final String strSSID,final  Activity context, boolean IsHeigh)
	{
        if (G.localAppDataPath == null)
            return;

        // The list is cleared so that missing entries from an earlier batch do not carry into this
        // one.
        mNoExistList.clear();
        final String strLocalDir = G.localAppDataPath.getAbsolutePath() + "/";
        File localDir = new File(strLocalDir);
        // If the directory cannot be created, the failure is only logged; the checks still run and
        // find no files.
        if(!localDir.exists())
        {
            if( !localDir.mkdirs() )
            {
                Log.d("5213213", localDir.getAbsolutePath() + " mkdirs() failed");
            }
            else
            {
                Log.d("5213213", localDir.getAbsolutePath() + " mkdirs() sucessful");
            }
        }
        else
        {
            Log.d("5213213", localDir.getAbsolutePath() +" 文件夹已存在");
        }
        int nExistCount = 0;
        
        for (int i = 0; i < listPath.size(); i++) {
			Log.d("5213213", "listPath: " + " -----------原本地址为   "+listPath.get(i)+"\n");
		} 
        // Example: with IsHeigh, "/DCIM/V1.LRV" becomes "/DCIM/V1.MP4"; without it, "/DCIM/V1.MP4"
        // becomes "/DCIM/V1.LRV". String.replace changes every occurrence of the extension text,
        // not only the suffix.
        if (IsHeigh) {
        	
        	for (int i = 0; i < listPath.size(); i++) {
        		if (listPath.get(i).endsWith(".LRV")) {
        			listPath.set(i, listPath.get(i).replace(".LRV", ".MP4"));
        			Log.d("5213213", "replace: " + " ---------高清------------   替换地址为   "+listPath.get(i));
        		} else {
        			Log.d("5213213", "replace: ---------高清------   没有 替换地址   "+listPath.get(i));
        		}
    		}
		} else {
			for (int i = 0; i < listPath.size(); i++) {
				if (listPath.get(i).endsWith(".MP4")) {
        			listPath.set(i, listPath.get(i).replace(".MP4", ".LRV"));
        			Log.d("5213213", "replace: " + " -----------标清----------   替换地址为   "+listPath.get(i));
        		} else {
        			Log.d("5213213", "replace: --------标清-------   没有 替换地址   "+listPath.get(i));
        		}
    		}
		}
       
        for( int n = 0; n < listPath.size(); n++ )
        {
            // With no slash, lastIndexOf gives -1, so the whole path is used as the file name.
            int nPos = listPath.get(n).lastIndexOf("/");
            String strFileName = listPath.get(n).substring(nPos + 1);
            String strLocalFilePath = strLocalDir + strFileName;
            File fCheckExist = new File(strLocalFilePath);
            File fCheckExist1 = null;
            // a low-resolution LRV file is stored locally as "<name>s.MP4"
            if (strFileName.endsWith("LRV")) {
                strFileName = strFileName.replace(".LRV", "s.MP4");
                String strLocalFilePath1 = strLocalDir + strFileName;
                 fCheckExist1 = new File(strLocalFilePath1);
			}
            
            // For LRV entries only the "s.MP4" name is checked, and continue skips the plain-name
            // check. Example: "/DCIM/V1.LRV" is counted as existing only if "<localDir>/V1s.MP4"
            // exists.
            if( fCheckExist1 != null ) {
                 if(fCheckExist1.exists())
                 {
                     ++nExistCount;
                 }
                 else
                     mNoExistList.add(listPath.get(n));
                 continue;
			} 
            if(fCheckExist.exists())
            {
                ++nExistCount;
            }
            else
                mNoExistList.add(listPath.get(n));
 
        }
        // The same list object the caller passed in is kept, so later changes to either one show
        // in both.
        mListPath = listPath;
        
        // Even one existing file sends the user to DownloadExceptionActivity. When none exist,
        // mNoExistList holds every path, so option 1 with mListPath downloads the same set.
        if(nExistCount > 0)
        {
            Log.d("5213213", "downloadExceptionDlg:  ---------------------   进入已存在提醒");
            Intent intent = new Intent(context, DownloadExceptionActivity.class);
            intent.putExtra("SameFileCount", nExistCount);
            context.startActivityForResult(intent , 0);
        }
        else
        {
        	downloadFileDialg(context,strSSID, 1 );
        	
        }
    }
    
    /**
     * Works like downloadExceptionDlg, but CameraParameters.IsHeigh is set first, even when the
     * method returns early, and lengths and IsHeigh go on to downloadFileDialgUpdate.
     */
    public void downloadExceptionDlgUpdate(ArrayList<String> listPath, final String strSSID, final  Activity context, boolean IsHeigh, final ArrayList<Long> lengths)
	{
    	CameraParameters.IsHeigh = IsHeigh;
        if (G.localAppDataPath == null)
            return;

        mNoExistList.clear();
        final String strLocalDir = G.localAppDataPath.getAbsolutePath() + "/";
        File localDir = new File(strLocalDir);
        if(!localDir.exists())
        {
            if( !localDir.mkdirs() )
            {
                Log.d("5213213", localDir.getAbsolutePath() + " mkdirs() failed");
            }
            else
            {
                Log.d("5213213", localDir.getAbsolutePath() + " mkdirs() sucessful");
            }
        }
        else
        {
            Log.d("5213213", localDir.getAbsolutePath() +" 文件夹已存在");
        }
        int nExistCount = 0;
        
        for (int i = 0; i < listPath.size(); i++) {
			Log.d("5213213", "listPath: " + " -----------原本地址为   "+listPath.get(i)+"\n");
		}
        if (IsHeigh) {
        	
        	for (int i = 0; i < listPath.size(); i++) {
        		if (listPath.get(i).endsWith(".LRV")) {
        			listPath.set(i, listPath.get(i).replace(".LRV", ".MP4"));
        			Log.d("5213213", "replace: " + " ---------高清------------   替换地址为   "+listPath.get(i));
        		} else {
        			Log.d("5213213", "replace: ---------高清------   没有 替换地址   "+listPath.get(i));
        		}
    		}
		} else {
			for (int i = 0; i < listPath.size(); i++) {
				if (listPath.get(i).endsWith(".MP4")) {
        			listPath.set(i, listPath.get(i).replace(".MP4", ".LRV"));
        			Log.d("5213213", "replace: " + " -----------标清----------   替换地址为   "+listPath.get(i));
        		} else {
        			Log.d("5213213", "replace: --------标清-------   没有 替换地址   "+listPath.get(i));
        		}
    		}
		}
       
        for( int n = 0; n < listPath.size(); n++ )
        {
            int nPos = listPath.get(n).lastIndexOf("/");
            String strFileName = listPath.get(n).substring(nPos + 1);
            String strLocalFilePath = strLocalDir + strFileName;
            File fCheckExist = new File(strLocalFilePath);
            File fCheckExist1 = null;
            // a low-resolution LRV file is stored locally as "<name>s.MP4"
            if (strFileName.endsWith("LRV")) {
                strFileName = strFileName.replace(".LRV", "s.MP4");
                String strLocalFilePath1 = strLocalDir + strFileName;
                 fCheckExist1 = new File(strLocalFilePath1);
			}
            
            if( fCheckExist1 != null ) {
                 if(fCheckExist1.exists())
                 {
                     ++nExistCount;
                 }
                 else
                     mNoExistList.add(listPath.get(n));
                 continue;
			} 
            if(fCheckExist.exists())
            {
                ++nExistCount;
            }
            else
                mNoExistList.add(listPath.get(n));
 
        }
        mListPath = listPath;
        
        if(nExistCount > 0)
        {
            Log.d("5213213", "downloadExceptionDlg:  ---------------------   进入已存在提醒");
            Intent intent = new Intent(context, DownloadExceptionActivity.class);
            intent.putExtra("SameFileCount", nExistCount);
            context.startActivityForResult(intent , 0);
        }
        else
        {
        	// No local duplicates, so the download starts at once with the full list and the
        	// quality flag.
        	downloadFileDialgUpdate(context,strSSID, 1 , lengths, IsHeigh);
        	
        }
    }
    
    
    
    /**
     * The path list reaches the progress activity through BaseApplication.setPathList, not through
     * intent extras. Option 3 sends only the missing files and returns without starting anything
     * if none are missing. Every other option sends mListPath, which must already be set.
     */
    public void downloadFileDialg(Activity context,final String strSSID, int nOption) {
    	Log.d("453412311", "downloadFileDialg:  -----------------  hahahahha");
    	Intent intent = new Intent(context, DlgForDeleteProcessActivity.class);
    	if (nOption == 3) {
    		if (mNoExistList.size() == 0) {
    			Log.d("453412311", "downloadFileDialg:  ----------------   "+ (mNoExistList.size() == 0 ? true : false));
    			return;
			}
    		Log.d("453412311", "downloadFileDialg:  ---------1-----------   "+ mNoExistList.size());
    		((BaseApplication)context.getApplication()).setPathList(mNoExistList);
    		
		} else{
			Log.d("453412311", "downloadFileDialg:  ----------2----------   "+ mListPath.size());
			((BaseApplication)context.getApplication()).setPathList(mListPath);
		}
    	// progressType 2, the option and the SSID travel as extras, and the result returns to the
    	// calling Activity with request code 0.
    	intent.putExtra("progressType", 2);
    	intent.putExtra("option", nOption);
    	intent.putExtra("SSID", strSSID);
    	context.startActivityForResult(intent , 0);
    }
    
    /**
     * Same as downloadFileDialg, except that the quality choice is also passed to the progress
     * activity as the "IsHeigh" extra.
     */
    public void downloadFileDialgUpdate(Activity context,final String strSSID, int nOption, ArrayList<Long> lengths, boolean IsHeigh) {
    	Log.d("453412311", "downloadFileDialg:  -----------------  hahahahha: " + IsHeigh);
    	Intent intent = new Intent(context, DlgForDeleteProcessActivity.class);
    	if (nOption == 3) {
    		if (mNoExistList.size() == 0) {
    			Log.d("453412311", "downloadFileDialg:  ----------------   "+ (mNoExistList.size() == 0 ? true : false));
    			return;
			}
    		Log.d("453412311", "downloadFileDialg:  ---------1-----------   "+ mNoExistList.size());
    		((BaseApplication)context.getApplication()).setPathList(mNoExistList);
    		
		} else{
			Log.d("453412311", "downloadFileDialg:  ----------2----------   "+ mListPath.size());
			((BaseApplication)context.getApplication()).setPathList(mListPath);
		}
    	intent.putExtra("progressType", 2);
    	intent.putExtra("option", nOption);
    	intent.putExtra("SSID", strSSID);
    	intent.putExtra("IsHeigh", IsHeigh);
    	context.startActivityForResult(intent , 0);
    }
    
    
}
