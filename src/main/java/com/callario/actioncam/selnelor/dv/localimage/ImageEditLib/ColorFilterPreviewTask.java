/*
 * Builds small JPEG thumbnails that show each color filter applied to one image, working off the
 * main thread. The constructor empties or creates a filterPreviewImages folder in the external
 * cache. doInBackground decodes one 100x100 thumbnail, runs each list entry's filter over it and
 * publishes the path of the written file. onProgressUpdate then hands each path to the Callback on
 * the main thread, with an index counted in publish order, so index i belongs to the i-th list
 * entry.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

/**
 * 颜色滤镜效果预览图生成任务
 *
 */

public class ColorFilterPreviewTask extends AsyncTask<List<ImageEditObj>, String, Void> {
    private final String mCacheDir;
    /**
     * Index passed to the callback; it advances on every progress update, failed previews
     * included, so it stays aligned with list positions.
     */
    private int count;
    private Callback mCallback;
    private String mBitmap;

    public ColorFilterPreviewTask(Context mContext, String imagepath, Callback callback) {
        super();
        mBitmap = imagepath;
        mCallback = callback;
        // Files left by an earlier task are deleted here, so only the newest task's previews stay
        // on disk.
        File cacheDir = new File(mContext.getExternalCacheDir(), "filterPreviewImages");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        } else {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        mCacheDir = cacheDir.getAbsolutePath();
    }

    @Override
    protected Void doInBackground(List<ImageEditObj>... params) {
        if (params.length == 0) {
            return null;
        }
        // One thumbnail feeds every filter and is recycled only after the loop ends.
        Bitmap src = getSampleBitmap(mBitmap);
        if (src == null) {
            return null;
        }
        List<ImageEditObj> objs = params[0];
        for (ImageEditObj obj : objs) {
            // A failed filter publishes null, which still uses up an index.
            publishProgress(getColorFilterPreviewImage(src, obj.getFilter()));
        }
        src.recycle();
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        if (mCallback != null) {
            mCallback.onPreviewImageCallback(count++, values[0]);
        }
    }

    //获取裁剪过的图片
    private Bitmap getSampleBitmap(String imagePath) {
        Bitmap src = null;
        try {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // Decodes at half width and height: a 4000x3000 file becomes 2000x1500 before
            // ThumbnailUtils scales and center-crops it to 100x100.
            newOpts.inSampleSize = 2;
            src = BitmapFactory.decodeFile(imagePath, newOpts);
            return ThumbnailUtils.extractThumbnail(src, 100, 100);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            // The half-size decode is recycled here; only the thumbnail made from it is returned.
            if (src != null) {
                src.recycle();
                src = null;
            }
        }
    }

    // 获取颜色滤镜预览图
    private String getColorFilterPreviewImage(Bitmap src, float[] filter) {
        Bitmap newImage = src;
        try {
            // A null filter saves the unchanged thumbnail, giving a preview of the original.
            if (filter != null) {
                newImage = ImageEditFactory.setColorFilter(src, filter);
            }
            if (newImage == null) {
                return null;
            }
            // A random UUID without dashes names the file, so each preview gets its own file in
            // the folder.
            String newFilePath = mCacheDir + File.separator + UUID.randomUUID().toString().replace("-", "") + ".j";
            FileOutputStream out = new FileOutputStream(newFilePath);
            try {
                // JPEG quality 70; the stream is closed even when compress throws.
                newImage.compress(Bitmap.CompressFormat.JPEG, 70, out);
            } finally {
                out.close();
            }
            return newFilePath;
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public interface Callback {
        void onPreviewImageCallback(int index, String previewImagePath);
    }
}
