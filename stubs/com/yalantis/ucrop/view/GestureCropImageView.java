// Stand-in for uCrop's GestureCropImageView (com.github.yalantis:ucrop >= 2.2.2, not served on Maven Central):
// shows the picture fitted in the view and writes the part under the crop frame to the output file.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    private Bitmap bitmap;
    private Uri outputUri;
    private RectF cropRect;
    private boolean rotateEnabled = true;
    private boolean scaleEnabled = true;
    private boolean imageToWrapCropBounds = true;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        bitmap = BitmapFactory.decodeFile(inputUri.getPath());
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + inputUri);
        }
        setImageBitmap(bitmap);
        if (transformImageListener != null) transformImageListener.onLoadComplete();
    }

    /** Turns the picture by the given degrees (clockwise), so the crop is taken from the turned picture. */
    public void postRotate(float angle) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
        if (transformImageListener != null) transformImageListener.onRotate(angle);
    }

    /** Fits the picture in the view again (after a turn). */
    public void setImageToWrapCropBounds() {
        requestLayout();
    }

    public void setCropRect(RectF cropRect) {
        this.cropRect = new RectF(cropRect);
    }

    /** How many view pixels one picture pixel takes (the picture is fitted inside the view). */
    public float getCurrentScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return 1f;
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    /** Lays the picture out fitted and centred (the screen sets scale type MATRIX, as uCrop does), so what shows under the frame is what gets cropped. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap == null) return;
        float scale = getCurrentScale();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setImageToWrapCropBounds(boolean wrap) {
        imageToWrapCropBounds = wrap;
    }

    /** Crops off the UI thread; the callback runs on the UI thread. */
    public void cropAndSaveImage(final Bitmap.CompressFormat format, final int quality, final BitmapCropCallback callback) {
        final Bitmap src = bitmap;
        final float scale = getCurrentScale();
        final float offsetX = src == null ? 0 : (getWidth() - src.getWidth() * scale) / 2;
        final float offsetY = src == null ? 0 : (getHeight() - src.getHeight() * scale) / 2;
        final RectF rect = cropRect;
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    if (src == null || outputUri == null) throw new IllegalStateException("no image");
                    int x = 0, y = 0, w = src.getWidth(), h = src.getHeight();
                    if (rect != null && rect.width() > 0 && rect.height() > 0) {
                        x = Math.max(0, Math.round((rect.left - offsetX) / scale));
                        y = Math.max(0, Math.round((rect.top - offsetY) / scale));
                        w = Math.min(src.getWidth() - x, Math.round(rect.width() / scale));
                        h = Math.min(src.getHeight() - y, Math.round(rect.height() / scale));
                    }
                    Bitmap out = Bitmap.createBitmap(src, x, y, w, h);
                    try (OutputStream os = new FileOutputStream(outputUri.getPath())) {
                        out.compress(format, quality, os);
                    }
                    return new int[]{x, y, w, h};
                } catch (Throwable t) {
                    return t;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof int[]) {
                    int[] r = (int[]) result;
                    callback.onBitmapCropped(outputUri, r[0], r[1], r[2], r[3]);
                } else {
                    callback.onCropFailure((Throwable) result);
                }
            }
        }.execute();
    }
}
