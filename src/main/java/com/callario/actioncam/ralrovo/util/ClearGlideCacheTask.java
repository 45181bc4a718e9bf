/*
 * Clears Glide's disk cache on the AsyncTask worker thread, then its memory cache on the main
 * thread once that has finished; start it with execute() from the main thread.
 */
package com.callario.actioncam.ralrovo.util;

import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.callario.BaseApplication;

public class ClearGlideCacheTask extends AsyncTask<Void, Void, Void> {
    public static final String TAG = ClearGlideCacheTask.class.getSimpleName();

    @Override
    protected Void doInBackground(Void... params) {
        Glide.get(BaseApplication.getContext()).clearDiskCache(); // 清理磁盘缓存 需要在子线程中执行
        Log.d(TAG, "doInBackground: clearDiskCache");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Glide.get(BaseApplication.getContext()).clearMemory();    // 清理内存缓存  可以在UI主线程中进行
        Log.d(TAG, "onPostExecute: clearMemory");
    }

}
