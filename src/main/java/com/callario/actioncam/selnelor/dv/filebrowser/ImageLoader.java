package com.callario.actioncam.selnelor.dv.filebrowser;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callario.xtugo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Decodes the downloaded thumbnails of the file grid off the main thread, scaled down to the cell,
 * and keeps them in a memory cache keyed by the local file path.
 */
public class ImageLoader {
    /** The cell's image view carries this id (see ImageAdapter). */
    private static final int IMAGE_VIEW_ID = 3;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final ArrayList<Future<?>> pending = new ArrayList<Future<?>>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Shows in the cell the image file named by its image view's R.string.image_url tag. */
    public void decodeSampledBitmapFromResource(Resources res, RelativeLayout layout) {
        if (layout == null) {
            return;
        }
        View v = layout.findViewById(IMAGE_VIEW_ID);
        if (!(v instanceof ImageView) || !(v.getTag(R.string.image_url) instanceof String)) {
            return;
        }
        final ImageView imageView = (ImageView) v;
        final String path = (String) imageView.getTag(R.string.image_url);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final int reqWidth = Math.max(imageView.getWidth(), res.getDisplayMetrics().widthPixels / 4);
        synchronized (pending) {
            pending.add(decoder.submit(() -> {
                final Bitmap bitmap = decode(path, reqWidth);
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                main.post(() -> {
                    // the cell may have been reused for another file meanwhile
                    if (path.equals(imageView.getTag(R.string.image_url))) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }));
        }
    }

    static Bitmap decode(String path, int reqWidth) {
        if (!new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Drops the cached thumbnail of a camera file (matched by its name without extension). */
    public void removeBitmapMemoryCache(String cameraPath) {
        if (cameraPath == null) {
            return;
        }
        String name = cameraPath.substring(cameraPath.lastIndexOf('/') + 1);
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        for (String key : new ArrayList<String>(cache.snapshot().keySet())) {
            String k = key.substring(key.lastIndexOf('/') + 1);
            if (k.startsWith(name + ".")) {
                cache.remove(key);
            }
        }
    }

    /** Cancels the decodes not yet done. */
    public void clearDecodeData() {
        synchronized (pending) {
            for (Future<?> f : pending) {
                f.cancel(false);
            }
            pending.clear();
        }
    }

    public void release() {
        clearDecodeData();
        cache.evictAll();
    }
}
