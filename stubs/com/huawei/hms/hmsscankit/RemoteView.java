/*
 * Stand-in for the Huawei HMS Scan Kit camera view (com.huawei.hms.hmsscankit.RemoteView). These
 * machines have no device camera: the view shows a plain frame, and the "camera frame" is an image
 * file named by the setting -Dxtugo.scan.image=/path/to/qr.png (start command and tests), read with
 * javax.imageio (android.graphics.BitmapFactory can't decode a file on a JVM under Robolectric) and
 * decoded with zxing (served on Maven Central) when the view resumes. A decoded code is reported to
 * the OnResultCallback on the main thread, as the kit does.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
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

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class RemoteView extends FrameLayout {
    private OnResultCallback callback;
    private boolean scanning;
    private final Handler main = new Handler(Looper.getMainLooper());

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
        final String path = System.getProperty("xtugo.scan.image");
        if (path == null) {
            return;
        }
        new Thread(() -> {
            final String text = decode(new File(path));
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

    /** The text of the code in the picture, or null (no picture, or no code in it). */
    static String decode(File file) {
        try {
            BufferedImage image = ImageIO.read(file);
            int w = image.getWidth(), h = image.getHeight();
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return r.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
