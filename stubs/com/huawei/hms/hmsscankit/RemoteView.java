/*
 * Stand-in for the Huawei HMS Scan Kit camera view (com.huawei.hms.hmsscankit.RemoteView). These
 * machines have no device camera: the view shows a plain frame, and the "camera frame" is an image
 * given beforehand, decoded with zxing (served on Maven Central) when the view resumes:
 *   RemoteView.setFrame(bitmap)               (tests)
 *   -Dxtugo.scan.image=/path/to/qr.png        (the start command)
 * A decoded code is reported to the OnResultCallback on the main thread, as the kit does.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private static Bitmap frame;

    private OnResultCallback callback;
    private boolean scanning;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The next image the "camera" sees (null: none). */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    private RemoteView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Activity activity) {
            this.context = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
        Bitmap image = frame;
        String path = System.getProperty("xtugo.scan.image");
        if (image == null && path != null) {
            image = BitmapFactory.decodeFile(path);
        }
        if (image == null) {
            return;
        }
        final Bitmap toScan = image;
        new Thread(() -> {
            final String text = decode(toScan);
            main.post(() -> {
                if (scanning && callback != null && text != null) {
                    callback.onResult(new HmsScan[]{new HmsScan(text)});
                }
            });
        }, "RemoteView-scan").start();
    }

    public void onPause() {
    }

    public void onStop() {
        scanning = false;
    }

    public void onDestroy() {
        scanning = false;
        callback = null;
    }

    static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return r.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
