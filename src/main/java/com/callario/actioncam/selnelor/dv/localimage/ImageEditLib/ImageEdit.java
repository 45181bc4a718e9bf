/*
 * Runs two edits, rotation and color filter, on background AsyncTasks and reports the output path
 * on the main thread. Each kind writes to one fixed cache file, rotation.jpg or colorFilter.jpg,
 * so a new edit of the same kind overwrites the earlier output at the same path. The
 * ImageEditProgressListener hears when an edit starts and ends. release() keeps later results from
 * reaching their CallBack and drops the listener.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片编辑类 -（旋转图片 + 颜色滤镜效果）
 *
 */
public class ImageEdit {
    private String mColorFilterPath;
    private String mRotationPath;
    private ImageEditProgressListener mListener;
    private boolean release;

    public ImageEdit(Context context, ImageEditProgressListener listener) {
        mRotationPath = ImageEditFactory.getCachePath(context, "rotation.jpg");
        mColorFilterPath = ImageEditFactory.getCachePath(context, "colorFilter.jpg");
        mListener = listener;
    }

    public void setColorFilter(final String inPath, final float[] src, final CallBack callBack) {
        // A null or empty filter needs no work: the input path comes back at once, on the caller's
        // thread, with no start or finish notice.
        if (src == null || src.length == 0) {
            if (callBack != null) {
                callBack.imageEditResult(inPath);
            }
            return;
        }
        if (mListener != null) {
            mListener.onStartEdit();
        }
        AsyncTask<Void, Void, String> updateTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // On failure the callback receives null instead of a path.
                return ImageEditFactory.setColorFilter(inPath, mColorFilterPath, src) ? mColorFilterPath : null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // release is read when the task ends, so a task still running at release delivers
                // nothing; release also nulls mListener, so onFinishEdit is skipped as well.
                if (callBack != null && !release) {
                    callBack.imageEditResult(s);
                }
                if (mListener != null) {
                    mListener.onFinishEdit();
                }
            }
        };
        updateTask.execute();
    }

    public void rotationImage(final String inPath, final float angle, final CallBack callBack) {
        if (mListener != null) {
            mListener.onStartEdit();
        }
        AsyncTask<Void, Void, String> updateTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Same failure rule as the filter: null reaches the callback when the rotated file
                // was not written.
                return rotationImage2(inPath, mRotationPath, angle) ? mRotationPath : null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (callBack != null && !release) {
                    callBack.imageEditResult(s);
                }
                if (mListener != null) {
                    mListener.onFinishEdit();
                }
            }
        };
        updateTask.execute();
    }

    /**
     * Decodes the full-size image, turns it by angle degrees about its center, writes a JPEG at
     * quality 90 to endPath and returns whether that file exists afterwards. A 90 degree turn of a
     * 4000x3000 image gives 3000x4000, because createBitmap sizes the output to the turned bounds.
     * A file that cannot be decoded fails at getWidth and is caught, as is running out of memory,
     * and both bitmaps are recycled in the finally block.
     */
    private boolean rotationImage2(String path, String endPath, float angle) {
        Bitmap src = null;
        Bitmap newImage = null;
        try {
            src = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(angle, src.getWidth() / 2, src.getHeight() / 2);
            newImage = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            FileOutputStream out = new FileOutputStream(endPath);
            try {
                newImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return new File(endPath).exists();
        } catch (Exception e) {
            return false;
        } catch (OutOfMemoryError e) {
            return false;
        } finally {
            if (src != null) {
                src.recycle();
            }
            if (newImage != null) {
                newImage.recycle();
            }
        }
    }

    /**
     * Clears the cache through ImageEditFactory, then blocks results of pending tasks and drops
     * the listener so no dialog calls reach a closing screen.
     */
    public void release(Context context) {
        ImageEditFactory.clearCache(context);
        this.release = true;
        this.mListener = null;
    }

    /**
     * 图片编辑回调
     *
     */
    public interface CallBack {
        void imageEditResult(String result);
    }

    public interface ImageEditProgressListener {
        void onStartEdit();

        void onFinishEdit();
    }

}
