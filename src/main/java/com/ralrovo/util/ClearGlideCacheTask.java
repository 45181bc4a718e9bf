/*
 * Clears Glide's image caches in two steps: the disk cache in doInBackground off the main thread,
 * then the memory cache in onPostExecute on the main thread once the disk work has ended.
 */
package com.ralrovo.util;

import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.selnelor.dv.biz.ActionCamApp;

public class ClearGlideCacheTask extends AsyncTask<Void, Void, Void> {
    public static final String TAG = "ClearGlideCacheTask";

    @Override
    protected Void doInBackground(Void... voids) {
        Glide.get(ActionCamApp.getContext()).clearDiskCache();
        Log.d(TAG, "doInBackground: clearDiskCache");
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Glide.get(ActionCamApp.getContext()).clearMemory();
        Log.d(TAG, "onPostExecute: clearMemory");
    }
}
