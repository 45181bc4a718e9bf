/*
 * Opens FileInfoActivity with the name, path, modification time and readable size of one file.
 * Paths containing G.dv.getDownloadPath() get their time and size from FileListManager.getFileInfo
 * as strings; all other paths are read from the local file system. formatDateTime brings the time
 * into the same yyyy/MM/dd HH:mm:ss form as local files, and stringToLong handles sizes too long
 * for int parsing.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.dlg.FileInfoActivity;
import com.callario.xtugo.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HiFileInfo
{
	private static final String TAG = "HiFileInfo";

    public static void fileInfoDialog(Context context, String strPath)
    {
        if(strPath == null || context == null)
            return;
        
        // Every "LRV" in the path becomes "MP4", so the info shown is for the MP4 counterpart.
        if (strPath.contains("LRV")) {
        	strPath = strPath.replace("LRV", "MP4");
		}

        Intent intent = new Intent(context, FileInfoActivity.class);
        String strFilename = strPath.substring(strPath.lastIndexOf("/") + 1);
        intent.putExtra("Filename", String.format(context.getString(R.string.filename), strFilename));
        intent.putExtra("StoragePath", String.format(context.getString(R.string.storage_path), strPath));
		
		long filesize = 0L;
        String strModifyTime = "";
		
        // This is a substring test, so a download path appearing anywhere in strPath selects the
        // getFileInfo branch.
        if(strPath.contains(G.dv.getDownloadPath()))
        {
            try
            {
                FileListManager fileListManager = new FileListManager();
                Map<String, String> mapFileInfo = new HashMap<String, String>();
                fileListManager.getFileInfo(strPath, mapFileInfo);
                // The "create" entry is shown as the modification time.
                strModifyTime = mapFileInfo.get("create");
                strModifyTime = formatDateTime(strModifyTime);
                
                String strFileSize = mapFileInfo.get("size");
                
                if(strFileSize != null)
                {
                	// Strings of ten or more digits bypass Integer.parseInt, which fails above
                	// 2147483647; for example "3000000000" would throw. A non-numeric shorter
                	// string throws NumberFormatException, is caught, and leaves the size at 0.
                	if (strFileSize.length() >= 10) {
                		Log.d(TAG, strFileSize);
						filesize = stringToLong(strFileSize);
					}else {
						filesize = Integer.parseInt(strFileSize);
					}
                }
                
                mapFileInfo.clear();
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
           
        }
        else
        {
            // For a missing file, File.lastModified and length both return 0, so the dialog shows
            // the epoch time and 0 B.
            File f = new File(strPath);
            java.util.Date d = new java.util.Date(f.lastModified());
            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            strModifyTime = fmt.format(d);
            
            filesize = f.length();

        }
        
        intent.putExtra("ModifyTime", String.format(context.getString(R.string.ibmodifyTime), strModifyTime));

        // Sizes are shown in the largest unit below 1024 of the next. Example: 1536000 bytes is
        // 1536000 / 1024 / 1024 ≈ 1.46 MB.
        if(filesize < 1024)
        {
            intent.putExtra("FileSize", String.format(context.getString(R.string.filesize_bytes), filesize) + " B");
        }
        else if(filesize < 1024*1024)
        {
            intent.putExtra("FileSize", String.format(context.getString(R.string.filesize), filesize / 1024f) + " KB");
        }
        else if (filesize < 1024*1024*1024)
        {
            intent.putExtra("FileSize", String.format(context.getString(R.string.filesize), filesize / 1024f / 1024f) + " MB");
        }
        else
        {
            intent.putExtra("FileSize", String.format(context.getString(R.string.filesize), filesize / 1024f / 1024f / 1024f) + " GB");
        }

        context.startActivity(intent);
    }
    
    /**
     * Returns "" for null and returns the input unchanged if it already has '/' and ':', is not
     * exactly 14 characters long, or fails to parse as yyyyMMddHHmmss.
     */
    private static String formatDateTime(String strDatetime)
    {
        if(strDatetime == null)
            return "";
        
        if(strDatetime.contains("/") && strDatetime.contains(":"))
        {
            return strDatetime;
        }
        
        if(strDatetime.length() != 14)
        {
            return strDatetime;
        }
        
        String strPattern1 = "yyyyMMddHHmmss";
        String strPattern2 = "yyyy/MM/dd HH:mm:ss";
        
        SimpleDateFormat formatSrc = new SimpleDateFormat(strPattern1);
        SimpleDateFormat formatDst = new SimpleDateFormat(strPattern2);
        
        try
        {
            java.util.Date d = formatSrc.parse(strDatetime);
            if(d != null)
                return formatDst.format(d);
            
            return strDatetime;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        
        return strDatetime;
    }
    
    /**
     * Each character minus '0' is added as one decimal digit, e.g. "12" gives (0*10+1)*10+2 = 12.
     * There is no sign, digit check or overflow check, so more than 19 digits wrap around.
     */
    private static long stringToLong(String strData){
    	long value = 0;
    	for(int i=0; i < strData.length(); i++) {
    		value *= 10;
    		value += (strData.charAt(i) - 0x30);
    	}
    	
    	return value;
    }
    
}
