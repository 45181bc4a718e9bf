/*
 * Keeps the media file lists for a browser screen. One is a remote list filled from G.dv on worker
 * threads; the other is a local list read from the app data folder. Each entry is a
 * HiDefine.PathConnection holding a path, a selection flag and an ID. Loaders such as
 * getDVImageUrl clear the lists, return them at once, then keep appending under
 * HiDefine.mFileListLock and post progress to the handler given to setHandler. Selection, lookup
 * and deletion all work on the same live lists, and ID lookups use a binary search, so IDs must
 * rise along each list. refresh checks whether the remote list changed and clears or tops it up;
 * exit stops a running page fetch.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.actioncam.selnelor.dv.ui.model.SelectModel;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class FileListManager {
    private static final String TAG = "FileListManager";
    /**
     * Set through setFileListManagerListen. clearFileList calls it without a null check, so it
     * must be set before refresh runs. The delete methods skip it when it is null.
     */
    private FileListManagerListener mFilelistManagerListen   = null;
    /**
     * Live remote list handed to callers and to handler messages. Worker threads append to it, and
     * the getDVImageUrl loaders do so under HiDefine.mFileListLock. Entries carry ascending
     * nPathID values taken from mDVPathID.
     */
    public ArrayList<HiDefine.PathConnection>  mstrDVListFile= new ArrayList<HiDefine.PathConnection>();
    /**
     * The getDVImageUrl loaders fill it alongside mstrDVListFile, with the same entries in the
     * same order. That is what lets deleteDVFileList(int) remove the same index from both lists.
     */
    public ArrayList<HiDefine.PathConnection>  mstrDVListFileForUI= new ArrayList<HiDefine.PathConnection>();
    /**
     * Remote file count from G.dv.getFileCount; -1 means it has not been read yet. Loaders reset
     * it to -1, deletions decrement it, and getLastFile compares it with a fresh count to detect
     * changes.
     */
    public int mFileCount                                    = -1;
    /**
     * Local list, or a filtered view built by getCurrentIndexUrl. Each loader clears and refills
     * it, with nPathID equal to the entry's index.
     */
    private ArrayList<HiDefine.PathConnection> mstrPhotoListFile = new ArrayList<HiDefine.PathConnection>();
    private String strFilePath                              = null;
    /**
     * Page size for getAllFileList and getImageUrl(int). A first request covers the last 200
     * indexes, and any older ones are fetched backward in steps of 200.
     */
    private static final int PAGE_FILE_COUNT                = 200;
    /**
     * Batch size for the getDVImageUrl batch loop, which asks for indexes in ranges of 49.
     */
    private static final int LOAD_FILE_LIMIT                = 49;
    private Map<String,String> mapFileInfo                  = null;
    /**
     * Set when a loader starts a partial fetch while the list is still short of mFileCount, so a
     * second call returns the list instead of starting another fetch. clearFileList resets it.
     */
    private boolean  bGetAllFileList                        = false;
    /**
     * Stop flag shared with the getAllFileList thread. It is false while a fetch runs and true
     * when none runs or when one should stop. The thread checks it after each page and sets it
     * true on the way out.
     */
    private boolean  bStopRunning                           = true;
    /**
     * fileType values accepted by getImageUrl(int, list, int).
     */
    public static final int FILE_IMAGE                      = 1;
    public static final int FILE_VIDEO                      = 2;
    public static final int FILE_ALL                        = 3;

    /**
     * Thread started by getAllFileList. exit and clearFileList raise bStopRunning and then join
     * it.
     */
    private Thread mGetFilelist                             = null;
    /**
     * Message code chosen by the caller of refresh; getLastFile sends it back as msg.what.
     */
    private int    mFreshState                              = -1;
    /**
     * Counter for remote entry IDs. It only grows and is never reset here, so IDs stay unique and
     * ascending across reloads and restores.
     */
    private int    mDVPathID                                = 0;
    private Handler mHandler;
    /**
     * Every deduplicated remote entry of the last getDVImageUrl load, photos and videos alike,
     * taken before the isPhoto filter. itemSelector re-filters it without asking G.dv again.
     */
    private ArrayList<HiDefine.PathConnection> allItemStorage = new ArrayList<HiDefine.PathConnection>();

    /**
     * False while a getDVImageUrl load runs; set true just before callback.loadDone.
     */
    public boolean isLoadFileInfoDone=false;

    /**
     * Raises the stop flag, blocks until the getAllFileList thread finishes its current page, then
     * forgets the thread. With no thread running it returns at once. An interrupt is logged and
     * the thread reference is dropped anyway.
     */
    public void exit() {
        bStopRunning = true;
        try {
            if(mGetFilelist != null) {
                mGetFilelist.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mGetFilelist = null;
    }

    /**
     * Listener used by clearFileList and by the delete methods to keep cached bitmaps in step with
     * the lists.
     */
    public void setFileListManagerListen(FileListManagerListener fileListManagerlisten) {
        mFilelistManagerListen = fileListManagerlisten;
    }
    /**
     * Callbacks about cached thumbnails. onRemoveAllBitmap fires when the remote list is cleared;
     * onRemoveBitmap gets one index just before that index is removed from a list.
     */
    public interface FileListManagerListener {
        void onRemoveAllBitmap();
        void onRemoveBitmap(int nIndex);
    }

    /**
     * Saves only the count, the two sizes and the list-all flag, plus each entry's path and
     * selection under indexed keys such as DVListFile0 and DVListFile1. IDs and media models are
     * not saved.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("fileCount", mFileCount);
        outState.putInt("photo_size", mstrPhotoListFile.size());
        outState.putInt("DV_size", mstrDVListFile.size());
        outState.putBoolean("bGetAllFileList", (boolean)bGetAllFileList);
        for(int i = 0; i < mstrPhotoListFile.size(); i++) {
            outState.putString("photoListFile" + i, mstrPhotoListFile.get(i).strPath);
            outState.putBoolean("photoSelect" + i, mstrPhotoListFile.get(i).bSelect);
        }
        for(int i = 0; i < mstrDVListFile.size(); i++) {
            outState.putString("DVListFile" + i, mstrDVListFile.get(i).strPath);
            outState.putBoolean("DVSelect" + i, mstrDVListFile.get(i).bSelect);
        }
    }

    /**
     * Starts a background fetch of the missing remote entries, but only when mFileCount exceeds
     * the list size and no fetch is running. Example: mFileCount 450, 200 entries listed and
     * bStopRunning true lead to getAllFileList.
     */
    private void getRemainderFileList() {
        if(mFileCount > mstrDVListFile.size()) {
            if(bStopRunning) {
                getAllFileList();
            }
        }
    }

    /**
     * getLastFile uses the handler without a null check, so set it before calling refresh. The
     * loaders skip their messages when it is null.
     */
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Stores nRefreshState for getLastFile's reply message and starts that check on a new thread;
     * typetest only goes to the log. The reply arrives later through the handler.
     */
    public void refresh(int nRefreshState,int typetest) {

        Log.d("7894654222777", "clearFileList:  ----------被清理11111-------------    "+typetest);
        mFreshState = nRefreshState;
        getLastFile();
    }
    /**
     * Stops and joins any getAllFileList thread and tells the listener to drop all bitmaps. It
     * then empties the remote list under the list lock and resets mFileCount to -1 and
     * bGetAllFileList, so the next loader starts fresh. type only tags the log line.
     */
    private void clearFileList(int type) {
        Log.d("7894654222777", "clearFileList:  ----------被清理-------------    "+type);
        bStopRunning = true;
        try {
            if(mGetFilelist != null) {
                mGetFilelist.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mGetFilelist = null;
        bStopRunning = false;
        mFilelistManagerListen.onRemoveAllBitmap();
        // Taken around the clear so loader threads that add under the same lock cannot interleave
        // with it.
        synchronized (HiDefine.mFileListLock) {
            mstrDVListFile.clear();
        }
        mFileCount = -1;
        bGetAllFileList = false;
    }

    /**
     * Rebuilds both lists from the keys written by onSaveInstanceState, appending to whatever the
     * lists already hold. DV entries get fresh IDs from mDVPathID, so they still ascend; photo IDs
     * are the saved index. Example: DV_size 3 with mDVPathID at 10 gives IDs 10, 11 and 12 and
     * leaves the counter at 13.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mFileCount = savedInstanceState.getInt("fileCount");
        int DVsize = savedInstanceState.getInt("DV_size");
        int photo_size = savedInstanceState.getInt("photo_size");
        bGetAllFileList = (boolean)savedInstanceState.getBoolean("bGetAllFileList");
        for(int i = 0; i < DVsize; i++) {
            HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
            mPathConnection.bSelect =savedInstanceState.getBoolean("DVSelect" + i);
            mPathConnection.strPath = savedInstanceState.getString("DVListFile"+ i);
            mPathConnection.nPathID = mDVPathID++;
            mstrDVListFile.add(mPathConnection);
        }
        Log.d(TAG, mstrDVListFile.size()+":");
        for(int i = 0; i < photo_size; i++) {
            HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
            mPathConnection.bSelect =savedInstanceState.getBoolean("photoSelect" + i);
            mPathConnection.strPath = savedInstanceState.getString("photoListFile" + i);
            mPathConnection.nPathID = i;
            mstrPhotoListFile.add(mPathConnection);
        }
        Log.d(TAG, mstrPhotoListFile.size()+":");
    }

    /**
     * Sets every entry of the chosen list to bSelectStatus and returns that list's size, whatever
     * the status. Any value other than FILEBROESER_TYPE_DV picks the local list.
     */
    @Deprecated
    public int setSelectStatusAll(int bDVorPhoto, boolean bSelectStatus) {
        if(bDVorPhoto == HiDefine.FILEBROESER_TYPE_DV) {
            Log.d("7894654222777", "setSelectStatusAll:  ---------------   "+mstrDVListFile.size());
            for (int i = 0; i < mstrDVListFile.size(); i++) {
                mstrDVListFile.get(i).bSelect = bSelectStatus;
            }
            return mstrDVListFile.size();
        } else {
            Log.d("7894654222777", " mstrPhotoListFile.size() = "+mstrPhotoListFile.size());
            for (int i = 0; i < mstrPhotoListFile.size(); i++) {
                mstrPhotoListFile.get(i).bSelect = bSelectStatus;
            }
            return mstrPhotoListFile.size();
        }

    }

    /**
     * Marks every entry in the given list and returns how many are now selected: the list size
     * when selecting, 0 when clearing. Example: 5 entries and true return 5.
     */
    public int selectAllItem(ArrayList<HiDefine.PathConnection> pathList, boolean bSelectStatus){

        for (HiDefine.PathConnection ps : pathList){
            ps.bSelect = bSelectStatus;
        }


        if(bSelectStatus){
            return pathList.size();
        }else{
            return 0;
        }
    }


    /**
     * For the remote list, selected download paths are only registered with File.deleteOnExit and
     * the list is left as it is. For the local list, the loop runs from the end so that removing
     * index i does not shift entries still to be visited.
     */
    public void deleteSelectFile(int bDVorPhoto) {
        if(bDVorPhoto == HiDefine.FILEBROESER_TYPE_DV) {
            for (int i = mstrDVListFile.size() - 1; i >= 0; i--) {
                if(mstrDVListFile.get(i).bSelect) {
                    new File(mstrDVListFile.get(i).strPath).deleteOnExit();
                }
            }
        } else {
            Log.d(TAG, "mstrPhotoListFile.size() = " + mstrPhotoListFile.size());
            for (int i = mstrPhotoListFile.size() - 1; i >= 0; i--) {
                if(mstrPhotoListFile.get(i).bSelect) {
                    File temp = new File(mstrPhotoListFile.get(i).strPath);
                    if(   temp.exists() && !temp.delete()) {
                        Log.d(TAG, temp.getAbsolutePath() + " delete failed");
                    }
                    // Builds the sidecar thumbnail name by swapping the last four characters, the
                    // extension with its dot, for .THM. For example, A001.JPG becomes A001.THM.
                    String strThm = mstrPhotoListFile.get(i).strPath.substring(0, mstrPhotoListFile.get(i).strPath.length() - 4) + ".THM";
                    temp = new File(strThm);
                    if(  temp.exists() && !temp.delete()) {
                        Log.d(TAG, temp.getAbsolutePath() + " delete failed");
                    }
                    // The listener hears the index before the removal, while that index still
                    // refers to this entry.
                    if(mFilelistManagerListen != null) {
                        mFilelistManagerListen.onRemoveBitmap(i);
                    }
                    mstrPhotoListFile.remove(i);
                }
            }
        }
    }

    /**
     * Collects the selected paths of one list in list order and rewrites each collected entry's
     * flag to bSelectStatus, so passing false also clears the selection. BaseApplication.lengths
     * is cleared first and gets each entry's mediaModel size in the same order, so sizes and
     * returned paths pair by index. listID, when given, gets the matching nPathID values.
     */
    public ArrayList<String> getSelectPath(int bDVorPhoto, boolean bSelectStatus, ArrayList<Integer> listID) {
        if(BaseApplication.lengths.size()!=0){
            BaseApplication.lengths.clear();
        }
        ArrayList<String> select = new ArrayList<String>();
        if(bDVorPhoto == HiDefine.FILEBROESER_TYPE_DV) {
            for (int i = 0; i < mstrDVListFile.size(); i++) {
                if(mstrDVListFile.get(i).bSelect) {
                    select.add(mstrDVListFile.get(i).strPath);
                    BaseApplication.lengths.add(mstrDVListFile.get(i).mediaModel.getSize());

                    if(listID != null) {
                        listID.add((Integer)mstrDVListFile.get(i).nPathID);
                    }

                    mstrDVListFile.get(i).bSelect = bSelectStatus;
                }
            }
        } else {
            for (int i = 0; i < mstrPhotoListFile.size(); i++) {
                if(mstrPhotoListFile.get(i).bSelect) {
                    select.add(mstrPhotoListFile.get(i).strPath);
                    BaseApplication.lengths.add(mstrPhotoListFile.get(i).mediaModel.getSize());

                    if(listID != null) {
                        listID.add((Integer)mstrPhotoListFile.get(i).nPathID);
                    }
                    mstrPhotoListFile.get(i).bSelect = bSelectStatus;
                }
            }
        }
        return select;
    }

    /**
     * Same collection over a caller's list, but no selection flags change. BaseApplication.lengths
     * again ends up aligned by index with the returned paths.
     */
    public ArrayList<String> getSelectPath(ArrayList<HiDefine.PathConnection> pathConnection, ArrayList<Integer> listID) {
        if(BaseApplication.lengths.size()!=0){
            BaseApplication.lengths.clear();
        }
        ArrayList<String> Path = new ArrayList<String>();
        for (HiDefine.PathConnection strPath : pathConnection) {
            if(strPath.bSelect) {
                Path.add(strPath.strPath);
                BaseApplication.lengths.add(strPath.mediaModel.getSize());
                if (listID != null) {
                    listID.add(strPath.nPathID);
                }
            }
        }
        return Path;
    }


    /**
     * Like getSelectPath(int, ...), but pairs each path with its size in a SelectModel and leaves
     * BaseApplication.lengths alone. Collected entries get bSelectStatus.
     */
    public ArrayList<SelectModel> getSelectPathUpdate(int bDVorPhoto, boolean bSelectStatus,ArrayList<Integer> listID) {
        ArrayList<SelectModel> select = new ArrayList<SelectModel>();
        if(bDVorPhoto == HiDefine.FILEBROESER_TYPE_DV) {
            for (int i = 0; i < mstrDVListFile.size(); i++) {
                if(mstrDVListFile.get(i).bSelect) {
                    select.add( new SelectModel(mstrDVListFile.get(i).strPath, mstrDVListFile.get(i).mediaModel.getSize()));
                    if(listID != null) {
                        listID.add( mstrDVListFile.get(i).nPathID);
                    }
                    mstrDVListFile.get(i).bSelect = bSelectStatus;
                }
            }
        } else {
            for (int i = 0; i < mstrPhotoListFile.size(); i++) {
                if(mstrPhotoListFile.get(i).bSelect) {
                    select.add(new SelectModel(mstrPhotoListFile.get(i).strPath,mstrPhotoListFile.get(i).mediaModel.getSize()));
                    if(listID != null) {
                        listID.add(mstrPhotoListFile.get(i).nPathID);
                    }
                    mstrPhotoListFile.get(i).bSelect = bSelectStatus;
                }
            }
        }
        return select;
    }

     /**
      * Finds the entry by ID with splitHalfSort; true picks the remote list. An unknown ID changes
      * nothing.
      */
     public void setSelectStatus(int nID, boolean bDVorPhoto, boolean bSelectStatus) {
        int index = -1;
        if(bDVorPhoto == true) {
            index = splitHalfSort(mstrDVListFile, nID);
            if(index != -1) {
                mstrDVListFile.get(index).bSelect =  bSelectStatus;
            }
        } else {
            index = splitHalfSort(mstrPhotoListFile, nID);
            if(index != -1) {
                mstrPhotoListFile.get(index).bSelect =  bSelectStatus;
            }
        }
    }

    // Binary search by nPathID; returns the list index or -1 if not found
    private int splitHalfSort(ArrayList<HiDefine.PathConnection> arrayPath, int nID) {
         // IDs are distinct, ascend and start at zero or more, so index k holds an ID of at least
         // k and ID nID cannot sit past index nID. The right bound therefore starts at min(size -
         // 1, nID). Example: IDs 3, 5, 6, 9 and nID 5 give a right bound of 3; index 3 holds 9,
         // then middle 1 holds 5 and is returned.
         int nTemp = arrayPath.size() - 1 < nID ?  arrayPath.size() - 1 : nID;
         // An empty list or a negative nID gives -1 at once.
         if(nTemp < 0) {
             return -1;
         }
         int nLeft = 0;
         int nRight = nTemp;
         // Fast path for an ID equal to its index, as in local lists where nPathID is the index.
         if(arrayPath.get(nRight).nPathID == nID) {
             return nRight;
         }
         Log.d(TAG, nID - (arrayPath.get(nRight).nPathID - nID) + ":" + nID + ":" + arrayPath.get(nRight).nPathID);
         int nMiddle = -1;
         while( nLeft <= nRight ) {
             nMiddle = (nLeft + nRight) / 2;
             if(arrayPath.get(nMiddle).nPathID == nID) {
                 return nMiddle;
             } else if( arrayPath.get(nMiddle).nPathID < nID) {
                 nLeft =  nMiddle + 1;
             } else {
                 nRight = nMiddle - 1;
             }
         }
         return  -1;
     }

    /**
     * Linear search for the first entry with exactly this path. A null path does nothing, and only
     * the first match changes if a path repeats.
     */
    public void setSelectStatus(String strPath, boolean bDVorPhoto, boolean bSelectStatus) {
        if(strPath == null) {
            return;
        }

        if(bDVorPhoto == true) {
            for (int i = 0; i < mstrDVListFile.size(); i++) {
                if(strPath.equals(mstrDVListFile.get(i).strPath)) {
                    mstrDVListFile.get(i).bSelect =  bSelectStatus;
                    break;
                }
            }
        } else {
            for (int i = 0; i < mstrPhotoListFile.size(); i++) {
                if(strPath.equals(mstrPhotoListFile.get(i).strPath)) {
                    mstrPhotoListFile.get(i).bSelect =  bSelectStatus;
                    break;
                }
            }
        }
    }

    /**
     * Returns the live field, not a copy, so changes made by the caller or by a loader thread show
     * through.
     */
    public ArrayList<HiDefine.PathConnection> getPathList(int bDVorPhoto) {
        if(bDVorPhoto == HiDefine.FILEBROESER_TYPE_DV) {
            return  mstrDVListFile;
        } else {
            return  mstrPhotoListFile;
        }
    }

    /**
     * Clears every entry under the app data cache folder and returns the bytes removed. It returns
     * -1 when there is no app data path or the folder cannot be listed.
     */
    public static int clearDownloadCache() {
        return clearCache("cache");

    }

    /**
     * Clears only the cache folder of one SSID; the byte count is dropped.
     */
    public void clearDownloadCache(String StrSSID) {
        clearCache("cache/" + StrSSID);
    }

    /**
     * Treats each entry of appData/strType as a folder: its listed children are deleted and their
     * lengths summed, then the entry itself is deleted. An entry that cannot be listed, such as a
     * plain file, is just deleted and adds nothing to the total. File.delete leaves non-empty
     * folders in place.
     */
    private static int clearCache(String strType) {
        if(G.localAppDataPath == null) {
            return -1;
        }
        String appDataPath = G.localAppDataPath.getAbsolutePath();
        File file = new File(appDataPath + "/" + strType);
        String[] dirTypes = new String[]{""};
        String[] listCache = file.list(new fileFilter());
        if(listCache == null) {
            return -1;
        }
        // The total is a long, capped to the int range when returned.
        long cache =0;
        for(int i = 0; i < listCache.length; i++) {
            file = new File(appDataPath + "/" + strType + "/" + listCache[i]);
            String[] emptyCache = file.list(new fileFilter(dirTypes));
            if(emptyCache == null) {
                if(file.exists() && !file.delete()) {
                    Log.d(TAG, file.getAbsolutePath() + " delete failed");
                }
                continue;
            }
            for(int j = 0; j < emptyCache.length; j++) {
                file = new File(appDataPath + "/" + strType + "/" + listCache[i] + "/" + emptyCache[j]);
                if(file.exists()) {
                    cache+=file.length();
                }
                if(   file.exists() && !file.delete()) {
                    Log.d(TAG, file.getAbsolutePath() + " delete failed");
                }
            }
            file = new File(appDataPath + "/" + strType + "/" + listCache[i]);
            if(file.exists() && !file.delete()) {
                Log.d(TAG, file.getAbsolutePath() + " delete failed");
            }
        }
        // Example: two folders of 1.5 GB each sum to 3,221,225,472 bytes, which is above
        // Integer.MAX_VALUE, so 2,147,483,647 is returned.
        return (int) Math.min(cache, Integer.MAX_VALUE);
    }

    /**
     * Runs only when mFileCount is positive. It starts a thread that fetches the entries not yet
     * listed, walking backward from index mFileCount minus the list size in pages of
     * PAGE_FILE_COUNT. getRemainderFileList checks bStopRunning so that a second fetch does not
     * start while one runs.
     */
    private void getAllFileList() {
        Log.d("55555555555555", "getAllFileList:  -------------------------11111 ");
         if(mFileCount > 0) {
                Log.d("mstrDVListFile????????", "getAllFileList:"+ mFileCount);

             mGetFilelist = new Thread() {
                 public void run() {
                     // nTemp is the highest index still missing. Nothing is fetched when the list
                     // already holds mFileCount entries or more.
                     int nTemp = mFileCount - mstrDVListFile.size();
                     if(nTemp <= 0) {
                         return;
                     }
                     ArrayList<MediaModel> mediaModels = new ArrayList<MediaModel>();
                     // Starts above 1 only so the loop is entered; each pass recomputes it.
                     int nBegin = 2;
                     String strDownloadPath = G.dv.getDownloadPath();
                     boolean bDownloadBigVideo = G.dv.isDownloadBigVideo();
                     bStopRunning = false;
                     while(nBegin > 1 ) {
                         // Example: mFileCount 450 with 200 listed gives nTemp 250. The first page
                         // asks for 51 to 250 and nTemp drops to 50. The next page clamps nBegin
                         // to 1 and asks for 1 to 50, and nBegin 1 ends the loop.
                         nBegin = nTemp - PAGE_FILE_COUNT + 1;
                         nBegin = nBegin < 1 ? 1 : nBegin;
                         int nFileCount = G.dv.getFileList( nBegin, nTemp, mediaModels);
                         // A failed page ends the whole fetch; entries added so far stay.
                         if(nFileCount == -1) {
                             Log.d(TAG, "getAllFileList:getFileList is failed");
                             break;
                         } else {
                             // Each page is appended in the reverse of the order G.dv returned it.
                             // MP4 names are swapped to their .LRV form unless big videos are
                             // downloaded.
                             for(int i = nFileCount - 1; i >=0; i--) {
                                 String path = (mediaModels.get(i)).getPath();
                                 if(!bDownloadBigVideo && (mediaModels.get(i)).getPath().endsWith(".MP4")) {
                                     path = (mediaModels.get(i)).getPath();
                                     path = path.substring(0 , path.length() - 4) + ".LRV";
                                 }
                                 HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
                                 mPathConnection.strPath = strDownloadPath + path;
                                 mPathConnection.nPathID = mDVPathID++;
                                 mPathConnection.mediaModel = mediaModels.get(i);
                                 mstrDVListFile.add(mPathConnection);

                                 Log.d("5555555", "run:  ---------521--------  "+mstrDVListFile.size()+"                  "+i);
                             }

                             Log.d("55555555555555", "run:  ---------523--------  "+mstrDVListFile.size());

                             mediaModels.clear();
                         }
                         // Stops at a page boundary once exit or clearFileList raises the flag.
                         nTemp -= nFileCount;
                         if (bStopRunning) {
                             break;
                         }
                     }
                     // Marks the fetch as finished so that getRemainderFileList may start another.
                     bStopRunning = true;
                 }
             };
             mGetFilelist.start();
        }

    }

    /**
     * Filters paths by type. FILE_IMAGE keeps names ending in upper-case .JPG or in dng in any
     * case; FILE_VIDEO keeps all other names; FILE_ALL keeps everything. Any other fileType
     * returns an empty list, and bDV is not read.
     */
    public ArrayList<String> getImageUrl(int bDV,ArrayList<HiDefine.PathConnection>  listImageUrl,int fileType){
        ArrayList<String> mparseUrl=new ArrayList<>();
        String strSuffix_JPG=".JPG";
        for(int i = 0 ; i< listImageUrl.size();i++) {
            String path = listImageUrl.get(i).strPath;
            if (fileType == FILE_IMAGE) {
                if (path.endsWith(strSuffix_JPG)||path.toLowerCase().endsWith("dng")){
                    mparseUrl.add(listImageUrl.get(i).strPath);
                }
            } else if (fileType == FILE_VIDEO) {
                Log.d("7894654222777", "getImageUrl:  ---------------   FILE_VIDEO");
                if (!path.endsWith(strSuffix_JPG)&&!path.toLowerCase().endsWith("dng"))  {
                    mparseUrl.add(listImageUrl.get(i).strPath);
                }
            } else if (fileType == FILE_ALL) {
                mparseUrl.add(listImageUrl.get(i).strPath);
            }
        }
        return mparseUrl;
    }

    /**
     * Rebuilds mstrPhotoListFile from mstrDVListFileForUI, matching names case-insensitively. It
     * keeps jpg, dng and png names when isPhoto is true and lrv and mp4 names otherwise.
     */
    @Deprecated
    public ArrayList<HiDefine.PathConnection> getCurrentIndexUrl(boolean isPhoto){
       ArrayList<HiDefine.PathConnection> list=new ArrayList<>();

        mstrPhotoListFile.clear();
        for(HiDefine.PathConnection connection:mstrDVListFileForUI){


          if(isPhoto){
              if (!(connection.strPath.toLowerCase()).endsWith("jpg")&&!connection.strPath.toLowerCase().endsWith("dng")&&!connection.strPath.toLowerCase().endsWith("png"))  {
                  continue;
              }
              mstrPhotoListFile.add(connection);
          }else{
              if (!(connection.strPath.toLowerCase()).endsWith("lrv")&&!connection.strPath.toLowerCase().endsWith("mp4"))  {
                  continue;
              }
              mstrPhotoListFile.add(connection);
          }
        }
        return list;
    }



    //获取手机里面所有的视频数据
    public ArrayList<HiDefine.PathConnection> getPhoneVideoUrl(){
        // Replaces mstrPhotoListFile with the videos found directly inside the app data folder,
        // creating the folder when it is missing. nPathID equals the index, as splitHalfSort
        // needs. A null app data path or a failed listing returns the emptied list.
        mstrPhotoListFile.clear();
        if(G.localAppDataPath == null) {
            return  mstrPhotoListFile;
        }
        String strPath = G.localAppDataPath.getAbsolutePath();
        strPath += "/";

        Log.d("5213213", "getPhoneVideoUrl:  ---------------------   "+strPath);
        File file = new File(strPath);
        if(!file.exists() && !file.mkdir()) {
            Log.d(TAG, file.getAbsolutePath() + " mkdir failed");
        }
        String[] mStrType = new String[]{".lrv",".mp4",".MP4"};

        // fileFilter lower-cases each name before testing, so .lrv and .mp4 match those extensions
        // in any case.
        String[] imageUrls = file.list(new fileFilter(mStrType));
        if(imageUrls == null) {

            Log.d("5213213", "getPhoneVideoUrl:  ---------------------   视频空的");
            return mstrPhotoListFile;
        }

        strPath = file.getAbsolutePath();
        for(int i = 0; i < imageUrls.length; i++) {
            HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
            mPathConnection.strPath = strPath + "/" + imageUrls[i];
            mPathConnection.nPathID = i;
            mstrPhotoListFile.add(mPathConnection);
        }
        return mstrPhotoListFile;
    }




    /**
     * Same as getPhoneVideoUrl but for jpg images; it also reuses and returns mstrPhotoListFile.
     */
    public ArrayList<HiDefine.PathConnection> getPhoneImageUrl() {
        mstrPhotoListFile.clear();
        if(G.localAppDataPath == null) {
            return  mstrPhotoListFile;
        }
        String strPath = G.localAppDataPath.getAbsolutePath();
         strPath += "/";

        Log.d("5213213", "getPhoneImageUrl:  -----------1111-------------   "+strPath);
        File file = new File(strPath);
        if(!file.exists() && !file.mkdir()) {
            Log.d(TAG, file.getAbsolutePath() + " mkdir failed");
        }
        String[] mStrType = new String[]{".jpg",".JPG"};

        String[] imageUrls = file.list(new fileFilter(mStrType));
        if(imageUrls == null) {
            Log.d("5213213", "getPhoneImageUrl:  ----------2222--------------  imageUrls == null ");
            return mstrPhotoListFile;
        }
        Log.d("5213213", "getPhoneImageUrl:  -----------3333-------------   "+imageUrls.length);
        strPath = file.getAbsolutePath();
        for(int i = 0; i < imageUrls.length; i++) {
            HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
            mPathConnection.strPath = strPath + "/" + imageUrls[i];
            mPathConnection.nPathID = i;
            mstrPhotoListFile.add(mPathConnection);
        }
        return mstrPhotoListFile;
    }

    /**
     * Paths already added during the current getDVImageUrl load. The batch loop skips repeats by
     * this list, and each load replaces it.
     */
    private ArrayList<String> strPathList=null;
    /**
     * Clears all remote lists, calls callback.startLoad on the calling thread and returns the
     * emptied mstrDVListFile at once. A worker thread then fills it and calls callback.loadDone on
     * that worker. isPhoto keeps jpg, dng and png names, otherwise lrv and mp4, while
     * allItemStorage gets every type.
     */
    public  ArrayList<HiDefine.PathConnection> getDVImageUrl(final boolean isPhoto, LoadFileCallback callback) {
        mFileCount = -1;
        strPathList=new ArrayList<>();
        isLoadFileInfoDone=false;

        callback.startLoad();
        Log.e(TAG, "mFileCount=" + mFileCount);
        mstrDVListFile.clear();
        mstrDVListFileForUI.clear();
        allItemStorage.clear();

        if(mFileCount > 0) {
            if(PAGE_FILE_COUNT>mstrDVListFile.size()&&
                    mstrDVListFile.size()!=mFileCount) {
                if(bGetAllFileList) {
                    return mstrDVListFile;
                }
                bGetAllFileList = true;
            } else {
                return mstrDVListFile;
            }
        }

        new Thread() {
            public void run() {
                // A count of zero or less, including a failed read, ends the load: the empty list
                // is posted and loadDone is called.
                if (mFileCount < 0) {
                    mFileCount = G.dv.getFileCount();
                    Log.d("lihua_debug", "run: fileCounts:" + mFileCount	);
                    if (mFileCount <= 0) {
                        if (null != mHandler) {
                            Message message = mHandler.obtainMessage();
                            message.what = 7;
                            message.obj = mstrDVListFile;
                            mHandler.sendMessage(message);
                        }
                        isLoadFileInfoDone=true;
                        callback.loadDone();
                        return;
                    }
                }

                ArrayList<MediaModel> mediaModels = new ArrayList<MediaModel>();
                // With fewer than 199 files the start index is 0 when G.dv.isDrive is set and 1
                // otherwise; with more files it is the current list size. Example: 120 files with
                // isDrive false start at 1, while 300 files start at the list size.
                int nStart = mFileCount - PAGE_FILE_COUNT + 1;
                Log.d(TAG, "nStart:"+nStart);
                if(nStart < 0) {
                    nStart=G.dv.isDrive?0:1;
                } else {
                    nStart = mstrDVListFile.size();
                }

                int start=nStart;
                // Example with 120 files from start 1: the ranges are 1 to 49, 50 to 98, then 99
                // to 120 because end 147 is capped, and the loop stops once end equals the count.
                // With fewer than 49 files a single range covers them all.
                int end=Math.min(mFileCount,LOAD_FILE_LIMIT);
                Log.d("lihua_debug", "run: param:"+String.format("start:%s, end:%s, count:%s",start,end,mFileCount));
                if(!G.dv.isDrive||G.dv.isDriveSupportBatch) {
                          while(mFileCount!=0&&end<=mFileCount){
                              Log.d("lihua_debug", "run: "+String.format("start:%s, end:%s",start,end));
                              int nFileCount = G.dv.getFileList( start, end, mediaModels);

                              // A failed range is skipped, but paging carries on with the next
                              // range.
                              if (nFileCount != -1) {
                                  Log.d("lihua_debug", "run: nFileCount:" + nFileCount);
                                  String strDownloadPath = G.dv.getDownloadPath();

                                  // Walked in the camera's order, so the lists keep that order and
                                  // their IDs ascend, as splitHalfSort needs.
                                  for (int i = 0; i < nFileCount; i++) {
                                      String path = (mediaModels.get(i)).getPath();
                                      // MP4 names become .LRV download names, while the media
                                      // model keeps the original path.
                                      if ((mediaModels.get(i)).getPath().endsWith(".MP4")) {
                                          path = (mediaModels.get(i)).getPath();
                                          path = path.substring(0, path.length() - 4) + ".LRV";
                                      }
                                      Log.d("12354652132", "run:  ----------------   " + path.toLowerCase());
                                      HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
                                      mPathConnection.strPath = strDownloadPath + path;
                                      // The ID is taken before the duplicate test, and each kept
                                      // photo or video uses a second ID for its list copy. List
                                      // IDs therefore rise with gaps, and splitHalfSort only needs
                                      // them to rise.
                                      mPathConnection.nPathID = mDVPathID++;
                                      mPathConnection.mediaModel = mediaModels.get(i);

                                      if(strPathList.contains(mPathConnection.strPath)){
                                          continue;
                                      }

                                      strPathList.add(mPathConnection.strPath);

                                      allItemStorage.add(mPathConnection);

                                      if (isPhoto) {
                                          if (!(path.toLowerCase()).endsWith("jpg") && !path.toLowerCase().endsWith("dng")&&!path.toLowerCase().endsWith("png")) {
                                              continue;
                                          }
                                          // A separate PathConnection goes into the visible lists,
                                          // so selection flags set on them do not touch the
                                          // allItemStorage entry.
                                          mPathConnection = new HiDefine.PathConnection();
                                          mPathConnection.strPath = strDownloadPath + path;
                                          mPathConnection.nPathID = mDVPathID++;
                                          mPathConnection.mediaModel = mediaModels.get(i);
                                          synchronized (HiDefine.mFileListLock) {
                                              mstrDVListFile.add(mPathConnection);
                                              mstrDVListFileForUI.add(mPathConnection);
                                          }
                                      } else {
                                          if (!(path.toLowerCase()).endsWith("lrv") && !path.toLowerCase().endsWith("mp4")) {
                                              continue;
                                          }
                                          mPathConnection = new HiDefine.PathConnection();
                                          mPathConnection.strPath = strDownloadPath + path;
                                          mPathConnection.nPathID = mDVPathID++;
                                          mPathConnection.mediaModel = mediaModels.get(i);
                                          synchronized (HiDefine.mFileListLock) {
                                              mstrDVListFile.add(mPathConnection);
                                              mstrDVListFileForUI.add(mPathConnection);
                                          }
                                      }
                                  }
                                  // getFileList appends, so the next batch must start empty.
                                  mediaModels.clear();

                                  // One message per range lets the UI show entries while later
                                  // ranges are still loading.
                                  if (null != mHandler) {
                                      Message message = mHandler.obtainMessage();
                                      message.what = 7;
                                      // The handler receives the live list, which this thread
                                      // keeps appending to under HiDefine.mFileListLock.
                                      message.obj = mstrDVListFile;
                                      mHandler.sendMessage(message);
                                  }
                              }
                              if(end==mFileCount){
                                  break;
                              }
                              start=end+1;
                              end+=LOAD_FILE_LIMIT;

                              if(end>=mFileCount){
                                  end=mFileCount;
                              }
                          }

                }else {
                    // This is a single request with no duplicate check, used for drives without
                    // batch support.
                    int nFileCount = G.dv.getFileList(start, mFileCount-mstrDVListFile.size(), mediaModels);

                    if (nFileCount != -1) {
                        Log.d("lihua_debug", "run: nFileCount:" + nFileCount);
                        String strDownloadPath = G.dv.getDownloadPath();
                        // Walked from the last returned item back to the first, so IDs ascend in
                        // the reverse of the returned order.
                        for(int i = nFileCount - 1; i >=0; i--) {
                            String path = (mediaModels.get(i)).getPath();
                            if((mediaModels.get(i)).getPath().endsWith(".MP4")) {
                                path = (mediaModels.get(i)).getPath();
                                path = path.substring(0 , path.length() - 4) + ".LRV";
                            }
                            Log.d("12354652132", "run:  ----------------   "+path.toLowerCase());
                            HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
                            mPathConnection.strPath = strDownloadPath + path;
                            mPathConnection.nPathID = mDVPathID++;
                            mPathConnection.mediaModel = mediaModels.get(i);
                            allItemStorage.add(mPathConnection);

                            if (isPhoto) {
                                if (!(path.toLowerCase()).endsWith("jpg")&&!path.toLowerCase().endsWith("dng")&&!path.toLowerCase().endsWith("png"))  {
                                    continue;
                                }
                                mPathConnection = new HiDefine.PathConnection();
                                mPathConnection.strPath = strDownloadPath + path;
                                mPathConnection.nPathID = mDVPathID;
                                mPathConnection.nPathID = mDVPathID++;
                                synchronized (HiDefine.mFileListLock) {
                                    mstrDVListFile.add(mPathConnection);
                                    mPathConnection.mediaModel = mediaModels.get(i);
                                    mstrDVListFileForUI.add(mPathConnection);
                                }
                            }else {
                                if (!(path.toLowerCase()).endsWith("lrv")&&!path.toLowerCase().endsWith("mp4"))  {
                                    continue;
                                }
                                mPathConnection = new HiDefine.PathConnection();
                                mPathConnection.strPath = strDownloadPath + path;
                                mPathConnection.nPathID = mDVPathID;
                                mPathConnection.nPathID = mDVPathID++;
                                mPathConnection.mediaModel = mediaModels.get(i);
                                synchronized (HiDefine.mFileListLock) {
                                    mstrDVListFile.add(mPathConnection);
                                    mstrDVListFileForUI.add(mPathConnection);
                                }
                            }
                        }
                        if (null != mHandler) {
                            Message message = mHandler.obtainMessage();
                            message.what = 7;
                            message.obj = mstrDVListFile;
                            mHandler.sendMessage(message);
                        }
                    }

                }

                // Both branches end here, failed requests included, so a load with a positive
                // count still reports that it is done.
                isLoadFileInfoDone=true;
                callback.loadDone();
                mediaModels.clear();
            }
        }.start();
        return mstrDVListFile;
    }

    /**
     * Same flow as getDVImageUrl, but a single getFileNameList call from nStart to mFileCount
     * returns names only. Each entry gets a MediaModel holding just that name, so no sizes are
     * known. Names are walked in the returned order, with no duplicate check.
     */
    public  ArrayList<HiDefine.PathConnection> getDVImageUrl_justFileName(final boolean isPhoto, LoadFileCallback callback) {
        mFileCount = -1;
        strPathList=new ArrayList<>();
        isLoadFileInfoDone=false;

        callback.startLoad();
        mstrDVListFile.clear();
        mstrDVListFileForUI.clear();
        allItemStorage.clear();

        if(mFileCount > 0) {
            if(PAGE_FILE_COUNT>mstrDVListFile.size()&&
                    mstrDVListFile.size()!=mFileCount) {
                if(bGetAllFileList) {
                    return mstrDVListFile;
                }
                bGetAllFileList = true;
            } else {
                return mstrDVListFile;
            }
        }

        new Thread() {
            public void run() {
                if (mFileCount < 0) {
                    mFileCount = G.dv.getFileCount();
                    Log.d("lihua_debug", "run: fileCounts:" + mFileCount	);
                    if (mFileCount <= 0) {
                        if (null != mHandler) {
                            Message message = mHandler.obtainMessage();
                            message.what = 7;
                            message.obj = mstrDVListFile;
                            mHandler.sendMessage(message);
                        }
                        isLoadFileInfoDone=true;
                        callback.loadDone();
                        return;
                    }
                }

                ArrayList<String> mediaModels = new ArrayList<String>();
                int nStart = mFileCount - PAGE_FILE_COUNT + 1;
                if(nStart < 0) {
                    nStart=G.dv.isDrive?0:1;
                } else {
                    nStart = mstrDVListFile.size();
                }
                int nFileCount2 = G.dv.getFileNameList(nStart, mFileCount, mediaModels);
                if (nFileCount2 != -1) {
                    String strDownloadPath = G.dv.getDownloadPath();
                    for(int i =0; i < nFileCount2; i++) {
                        String path = (mediaModels.get(i));
                        if(path.endsWith(".MP4")) {
                            path = (mediaModels.get(i));
                            path = path.substring(0 , path.length() - 4) + ".LRV";
                        }
                        HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
                        mPathConnection.strPath = strDownloadPath + path;
                        mPathConnection.nPathID = mDVPathID++;
                        mPathConnection.mediaModel = new MediaModel();
                        mPathConnection.mediaModel.setPath(mediaModels.get(i));
                        allItemStorage.add(mPathConnection);
                        if (isPhoto) {
                            if (!(path.toLowerCase()).endsWith("jpg")&&!path.toLowerCase().endsWith("dng")&&!path.toLowerCase().endsWith("png"))  {
                                continue;
                            }
                            mPathConnection = new HiDefine.PathConnection();
                            mPathConnection.strPath = strDownloadPath + path;
                            mPathConnection.nPathID = mDVPathID;
                            synchronized (HiDefine.mFileListLock) {
                                mstrDVListFile.add(mPathConnection);
                                mPathConnection.mediaModel = new MediaModel();
                                mPathConnection.mediaModel.setPath(mediaModels.get(i));
                                mstrDVListFileForUI.add(mPathConnection);
                            }
                        }else {
                            if (!(path.toLowerCase()).endsWith("lrv")&&!path.toLowerCase().endsWith("mp4"))  {
                                continue;
                            }
                            mPathConnection = new HiDefine.PathConnection();
                            mPathConnection.strPath = strDownloadPath + path;
                            mPathConnection.nPathID = mDVPathID;
                            mPathConnection.mediaModel = new MediaModel();
                            mPathConnection.mediaModel.setPath(mediaModels.get(i));
                            synchronized (HiDefine.mFileListLock) {
                                mstrDVListFile.add(mPathConnection);
                                mstrDVListFileForUI.add(mPathConnection);
                            }
                        }
                    }
                    if (null != mHandler) {
                        Message message = mHandler.obtainMessage();
                        message.what = 7;
                        message.obj = mstrDVListFile;
                        mHandler.sendMessage(message);
                    }
                }
                isLoadFileInfoDone=true;
                callback.loadDone();
                mediaModels.clear();
            }
        }.start();
        return mstrDVListFile;
    }


    /**
     * Re-filters allItemStorage by its media model paths, treating MP4 as video through the .LRV
     * swap, and returns those same objects in a new list. allItemStorage is then reversed in
     * place, so each call walks it in the order opposite to the call before. The posted message
     * still carries mstrDVListFile, not the filtered list.
     */
    public  ArrayList<HiDefine.PathConnection> itemSelector(boolean isPhoto){
        ArrayList<HiDefine.PathConnection> mPathConnectionList = new ArrayList<HiDefine.PathConnection>();


        for(HiDefine.PathConnection mPathConnection:allItemStorage){

            String path=mPathConnection.mediaModel.getPath();
                if ((path).endsWith(".MP4")) {

                    path=path.substring(0, path.length() - 4) + ".LRV";

                }
            if (isPhoto) {
                if (!(path.toLowerCase()).endsWith("jpg")&&!path.toLowerCase().endsWith("dng")&&!path.toLowerCase().endsWith("png"))  {
                    continue;
                }
                mPathConnectionList.add(mPathConnection);
            }else {
                if (!(path.toLowerCase()).endsWith("lrv")&&!path.toLowerCase().endsWith("mp4"))  {
                    continue;
                }

                mPathConnectionList.add(mPathConnection);
            }
        }
        Collections.reverse(allItemStorage);
        if (null != mHandler) {
            Message message = mHandler.obtainMessage();
            message.what = 7;
            message.obj = mstrDVListFile;
            mHandler.sendMessage(message);
        }
        return mPathConnectionList;
    }

    /**
     * FILEBROESER_TYPE_DV fetches the newest page of remote entries on a thread and returns the
     * live list at once. Any other value reads the app data download folder on the calling thread.
     */
    public ArrayList<HiDefine.PathConnection> getImageUrl(int bDV) {
        if(bDV == HiDefine.FILEBROESER_TYPE_DV) {
            if(mFileCount > 0) {
                if(PAGE_FILE_COUNT>mstrDVListFile.size()&&
                        mstrDVListFile.size()!=mFileCount) {
                    if(bGetAllFileList) {
                        return mstrDVListFile;
                    }
                    bGetAllFileList = true;
                    Log.d(TAG, "mstrDVListFile.size = " + mstrDVListFile.size());
                } else {
                    return mstrDVListFile;
                }
            }

            new Thread() {
                public void run() {
                    if (mFileCount < 0) {
                        mFileCount = G.dv.getFileCount();
                        if (mFileCount <= 0) {
                            if (null != mHandler) {
                                Message message = mHandler.obtainMessage();
                                message.what = 7;
                                message.obj = mstrDVListFile;
                                mHandler.sendMessage(message);
                            }
                            return;
                        }
                    }
                    ArrayList<MediaModel> mediaModels = new ArrayList<MediaModel>();
                    // Example: 450 files with an empty list ask for 251 to 450. With 150 files
                    // nStart clamps to 1 and the request covers 1 to 150.
                    int nStart = mFileCount - PAGE_FILE_COUNT + 1;
                    Log.d(TAG, "nStart:"+nStart);
                    if(nStart <= 0) {
                        nStart = 1;
                    }

                    int nFileCount = G.dv.getFileList( nStart, mFileCount-mstrDVListFile.size(), mediaModels);

                    if(nFileCount != -1) {
                        Log.d(TAG, "nFileCount:"+nFileCount);
                        String strDownloadPath = G.dv.getDownloadPath();
                        // Walked backward like getAllFileList, with MP4 swapped to .LRV only when
                        // big videos are not downloaded.
                        for(int i = nFileCount - 1; i >=0; i--) {
                            String path = (mediaModels.get(i)).getPath();
                            if(!G.dv.isDownloadBigVideo() && (mediaModels.get(i)).getPath().endsWith(".MP4")) {
                                path = (mediaModels.get(i)).getPath();
                                path = path.substring(0 , path.length() - 4) + ".LRV";
                            }
                            HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
                            mPathConnection.strPath = strDownloadPath + path;
                            mPathConnection.nPathID = mDVPathID++;
                            mPathConnection.mediaModel = mediaModels.get(i);
                            mstrDVListFile.add(mPathConnection);
                        }
                        if (null != mHandler) {
                            Message message = mHandler.obtainMessage();
                            message.what = 7;
                            message.obj = mstrDVListFile;
                            mHandler.sendMessage(message);
                            // With more than one page, getAllFileList fetches the remaining older
                            // indexes; that step only runs here when a handler is set.
                            if(mFileCount > PAGE_FILE_COUNT) {
                                getAllFileList();
                            }
                        }
                    }
                    mediaModels.clear();
                }
            }.start();
            return mstrDVListFile;
        } else {
            mstrPhotoListFile.clear();
            if(G.localAppDataPath == null) {
                return  mstrPhotoListFile;
            }
            String strPath = G.localAppDataPath.getAbsolutePath();
             // The local side lists appData/download for mp4, jpg and lrv names in any case, with
             // IDs equal to the index.
             strPath += "/download";
            File file = new File(strPath);
            if(!file.exists() && !file.mkdir()) {
                Log.d(TAG, file.getAbsolutePath() + " mkdir failed");
            }
            String[] mStrType = new String[]{".mp4", ".jpg", ".lrv"};

            String[] imageUrls = file.list(new fileFilter(mStrType));
            if(imageUrls == null) {
                return mstrPhotoListFile;
            }

            strPath = file.getAbsolutePath();
            for(int i = 0; i < imageUrls.length; i++) {
                HiDefine.PathConnection mPathConnection = new HiDefine.PathConnection();
                mPathConnection.strPath = strPath + "/" + imageUrls[i];
                mPathConnection.nPathID = i;
                mstrPhotoListFile.add(mPathConnection);
            }



            return mstrPhotoListFile;
        }

    }

    /**
     * Removes only the first local entry with this path. The file on disk and any bitmaps are
     * untouched.
     */
    public void deletePhotoFileList(String strPath) {
        for(int i = 0; i < mstrPhotoListFile.size(); i++) {
            if(strPath.equals(mstrPhotoListFile.get(i).strPath)) {
                mstrPhotoListFile.remove(i);
                break;
            }
        }
    }

    /**
     * Removes the local entry with this ID, found by splitHalfSort; an unknown ID does nothing.
     */
    public void deletePhotoFileList(int nID) {
        int index = splitHalfSort(mstrPhotoListFile, nID);
        if(index != -1) {
            mstrPhotoListFile.remove(index);
        }
    }

    /**
     * Removes the first remote entry with this path and lowers mFileCount, without touching
     * mstrDVListFileForUI or the listener.
     */
    public void deleteDVFileList(String strPath) {
        Log.d(TAG, strPath);
        for(int i = 0; i < mstrDVListFile.size(); i++) {
            if(strPath.equals(mstrDVListFile.get(i).strPath)) {
                mstrDVListFile.remove(i);
                --mFileCount;
                break;
            }
        }
    }

    /**
     * Removes the entry with this ID from both remote lists at the same index, telling the
     * listener first, then lowers mFileCount. This relies on the two lists matching index for
     * index, as getDVImageUrl fills them.
     */
    public void deleteDVFileList(int nID)  {
        for (int i=0;i<mstrDVListFile.size();i++){
            Log.d("453412311111", "deleteDVFileList:  ---------被查找源的ID--------   "+mstrDVListFile.get(i).nPathID+"        要查找的ID是  ----------   "+nID);
        }
        int index = splitHalfSort(mstrDVListFile, nID);
        if(index != -1) {
            try {
                if (mFilelistManagerListen != null) {
                    Log.d("453412311111", "deleteDVFileList:  ------------  remove bitmap");
                    mFilelistManagerListen.onRemoveBitmap(index);
                }
                Log.e("453412311111","删除成功:"+mstrDVListFile.get(index).strPath+".."+index);
                mstrDVListFile.remove(index);

                Log.d("453412311111", "deleteDVFileList: ---------------------   "+mstrDVListFileForUI.get(index).strPath);
                mstrDVListFileForUI.remove(index);

                Log.d("453412311111", "deleteDVFileList:  ----------------------    要查找的ID查到了 删除了ID为"+index+"的文件");

                --mFileCount;
            }catch (IndexOutOfBoundsException exception){
                Log.d("453412311111", "deleteDVFileList:  --------------------   "+exception);
                exception.printStackTrace();
            }

        }else {
            Log.d("453412311111", "deleteDVFileList:  ----------------------    没查到要查找的ID为"+index+"的文件");
        }

    }

    /**
     * Checks on a worker thread whether the remote list changed and replies through the handler.
     * msg.what comes from refresh, and msg.obj is true when the list was cleared and false when it
     * was kept. The handler must be set before this runs.
     */
    private void getLastFile() {
        new Thread() {
            public void run() {
                int fileCount = G.dv.getFileCount();
                Boolean bClear = false;
                Message msg = mHandler.obtainMessage();
                msg.what = mFreshState;
                // A failed count clears everything and reports true.
                if(fileCount < 0) {
                    bClear = true;
                    clearFileList(0);
                    msg.obj =bClear;
                    mHandler.sendMessage(msg);
                    return;
                }
                // Any change in count clears the list so that it reloads from scratch. This
                // includes the first check after a reset to -1.
                if(mFileCount != fileCount) {
                    bClear = true;
                    msg.obj = bClear;
                    clearFileList(1);
                    mHandler.sendMessage(msg);
                    return;
                }
                ArrayList<MediaModel> mediaModels = new ArrayList<MediaModel>();
                if( mFileCount> 0) {
                    // Asks for the single entry at index mFileCount and compares its path with the
                    // first list entry's path.
                    G.dv.getFileList(mFileCount, mFileCount, mediaModels);
                    // When the result is not exactly one item, or the list is empty, no message is
                    // sent at all.
                    if(mediaModels.size() == 1 && mstrDVListFile.size() > 0 ) {
                        boolean bDownloadBigVideo = G.dv.isDownloadBigVideo();
                        if(!bDownloadBigVideo && (mediaModels.get(0)).getPath().endsWith(".MP4")) {
                            String strMP4 = mediaModels.get(0).getPath();
                            // When big videos are off, the list holds the .LRV name, so the MP4
                            // path minus its last three letters is matched instead. Example:
                            // A001.MP4 becomes A001., which is found inside .../A001.LRV.
                            if(mstrDVListFile.get(0).strPath.contains(strMP4.substring(0, strMP4.length() - 3))) {
                                msg.obj = false;
                                getRemainderFileList();
                                mHandler.sendMessage(msg);
                                return;
                            }
                        }
                        // A match means nothing new arrived: the list is kept and any missing
                        // older entries are fetched. Otherwise the list is cleared for a reload.
                        if(mstrDVListFile.get(0).strPath.contains(mediaModels.get(0).getPath())) {
                            msg.obj = false;
                            getRemainderFileList();
                        } else {
                            msg.obj = true;
                            clearFileList(2);
                        }
                        mHandler.sendMessage(msg);
                    }
                } else {
                    msg.obj = false;
                    getRemainderFileList();
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Turns a full download path into a path relative to G.dv's download path and has
     * G.dv.getFileInfo fill the map. .THM and .LRV names are mapped back to .MP4, so download path
     * /d/ and /d/A001.LRV give A001.MP4. Null input, a null download path or a path that does not
     * contain it returns with the map unchanged. The worker is joined right away, so the caller
     * waits for the result.
     */
    public void getFileInfo(String strPath, Map<String,String> mapFileInfo) {
        if(strPath == null || G.dv.getDownloadPath() == null) {
            return;
        }
        if(!strPath.contains(G.dv.getDownloadPath())) {
            return;
        }
        // The cut is by length, so the download path is taken to be the leading part of strPath.
        strFilePath = strPath.substring(G.dv.getDownloadPath().length());

        if(strFilePath == null) {
            return;
        }
        if(strFilePath.endsWith(".THM") || strFilePath.endsWith(".LRV")) {
            strFilePath = strFilePath.substring(0, strFilePath.length() - 4) + ".MP4";
        }
        Log.i(TAG, strPath);
        // The worker reads strFilePath from the field; Thread.start makes the value written before
        // it visible to the new thread.
        this.mapFileInfo = mapFileInfo;

        Thread thread = new Thread() {
            public void run() {
                getFileInfoThread(mapFileInfo);
            }
        };
        thread.start();

        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void getFileInfoThread(Map<String,String> mapFileInfo) {
        Log.d(TAG, strFilePath);
        G.dv.getFileInfo(strFilePath, mapFileInfo);
    }

    /**
     * FilenameFilter with two modes. The no-argument form accepts every name. The other accepts
     * names whose lower-cased form ends with any of the given suffixes, so only lower-case
     * suffixes can ever match.
     */
    public static class fileFilter implements FilenameFilter {
        private String[] mtype;
        private boolean bGetDir = false;

        public fileFilter(String[] type) {
            mtype = type;
        }

        public fileFilter() {
            bGetDir = true;
        }

        @Override
        public boolean accept(File file, String name) {
            if(bGetDir) {
                return true;
            }
            for(int i = 0; i < mtype.length; i++) {
                if(name.toLowerCase().endsWith(mtype[i])){
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Load notifications for the getDVImageUrl loaders. startLoad runs on the calling thread
     * before the lists are cleared; loadDone runs on the worker once loading ends.
     */
    public interface LoadFileCallback{
        void startLoad();

        void loadDone();
    }


}
