// Stand-in for GPUImage 1.x's jp.co.cyberagent.android.gpuimage.GPUImageView (gpuimage-library 1.x is not served on
// Maven Central). The served 2.1.0 view of the same name draws through OpenGL ES, which a JVM run has not, and its
// capture() waits for the GL thread for ever; this one takes its place (it comes first on the class path). Called
// members only: it shows the picture with the filter worked out on the CPU (the same formulas as the served filters'
// shaders) and capture() hands back that picture. The filters are the served 2.1.0 ones; their values come from their fields.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import java.io.InputStream;
import java.lang.reflect.Field;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap source;
    private volatile Bitmap rendered;
    private jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFilter(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void setImage(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            source = BitmapFactory.decodeFile(uri.getPath());
        } else {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                source = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                source = null;
            }
        }
        requestRender();
    }

    /** Draws the picture again through the filter (after its values changed). */
    public void requestRender() {
        if (source == null) return;
        // The whole picture is filtered here on the calling thread, at its own pixel size, before
        // this returns, where the library's view hands the work to its GL render thread; while no
        // picture has been decoded, the last result stays shown.
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        px = apply(filter, px, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        rendered = out;
        imageView.setImageBitmap(out);
    }

    /** A copy of the filtered picture as shown. */
    public Bitmap capture() throws InterruptedException {
        // Gives the picture at the decoded source's size, or null before anything has rendered,
        // rather than reading back the view's pixels at its displayed size as the library's
        // capture() does.
        Bitmap shown = rendered;
        return shown == null ? null : shown.copy(Bitmap.Config.ARGB_8888, true);
    }

    private static int[] apply(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter f, int[] px, int w, int h) {
        if (f instanceof GPUImageSketchFilter) return edges(px, w, h, 0, 0, true);
        if (f instanceof GPUImageFilterGroup) {
            for (jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter one : ((GPUImageFilterGroup) f).getFilters()) px = apply(one, px, w, h);
            return px;
        }
        if (f instanceof GPUImageSharpenFilter) {
            float s = value(f, "sharpness");
            return convolve(px, w, h, new float[]{0, -s, 0, -s, 1 + 4 * s, -s, 0, -s, 0}, 0);
        }
        if (f instanceof GPUImageEmbossFilter) {
            float i = value(f, "intensity");
            return convolve(px, w, h, new float[]{-2 * i, -i, 0, -i, 1, i, 0, i, 2 * i}, 0);
        }
        if (f instanceof GPUImageGaussianBlurFilter) {
            float[] k = {0.05f, 0.09f, 0.12f, 0.15f, 0.18f, 0.15f, 0.12f, 0.09f, 0.05f};
            // The blur size is rounded to a whole-pixel tap step of at least 1, so a size of 0.4
            // rounds to 0 and samples like 1.0, where the library's shader spaces its taps by
            // fractional texel offsets.
            return convolve(px, w, h, k, Math.max(1, Math.round(value(f, "blurSize")))); // separable, both ways
        }
        if (f instanceof GPUImageToonFilter) return edges(px, w, h, value(f, "threshold"), value(f, "quantizationLevels"), false);
        // Any filter type not matched above falls through this loop with its colours unchanged, so
        // such a filter shows no effect here, unlike the library, which runs that filter's shader.
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            float r = ((px[i] >> 16) & 255) / 255f, g = ((px[i] >> 8) & 255) / 255f, b = (px[i] & 255) / 255f;
            float[] c = {r, g, b};
            if (f instanceof GPUImageBrightnessFilter) {
                float v = value(f, "brightness");
                c = new float[]{r + v, g + v, b + v};
            } else if (f instanceof GPUImageContrastFilter) {
                float v = value(f, "contrast");
                c = new float[]{(r - .5f) * v + .5f, (g - .5f) * v + .5f, (b - .5f) * v + .5f};
            } else if (f instanceof GPUImageSaturationFilter) {
                float v = value(f, "saturation"), l = .2125f * r + .7154f * g + .0721f * b;
                c = new float[]{l + (r - l) * v, l + (g - l) * v, l + (b - l) * v};
            } else if (f instanceof GPUImageExposureFilter) {
                float v = (float) Math.pow(2, value(f, "exposure"));
                c = new float[]{r * v, g * v, b * v};
            } else if (f instanceof GPUImageHueFilter || f instanceof GPUImageWhiteBalanceFilter) {
                float y = .299f * r + .587f * g + .114f * b, ci = .595716f * r - .274453f * g - .321263f * b, cq = .211456f * r - .522591f * g + .311135f * b;
                if (f instanceof GPUImageHueFilter) {
                    double hue = Math.atan2(cq, ci) - Math.toRadians(value(f, "hue") % 360), chroma = Math.hypot(ci, cq);
                    ci = (float) (chroma * Math.cos(hue));
                    cq = (float) (chroma * Math.sin(hue));
                } else {
                    cq = Math.max(-.5226f, Math.min(.5226f, cq + value(f, "tint") / 100f * .5226f * .1f));
                }
                c = new float[]{y + .9563f * ci + .6210f * cq, y - .2721f * ci - .6474f * cq, y - 1.1070f * ci + 1.7046f * cq};
                if (f instanceof GPUImageWhiteBalanceFilter) {
                    float t = value(f, "temperature") - 5000f, m = t < 0 ? .0004f * t : .00006f * t;
                    float[] warm = {.93f, .54f, 0f};
                    for (int k = 0; k < 3; k++) {
                        float p = c[k] < .5f ? 2 * c[k] * warm[k] : 1 - 2 * (1 - c[k]) * (1 - warm[k]);
                        c[k] = c[k] + (p - c[k]) * m;
                    }
                }
            }
            out[i] = pack(px[i] >>> 24, c[0], c[1], c[2]);
        }
        return out;
    }

    /** step 0: a 3x3 kernel; else a 9-tap line run across, then down, its taps step pixels apart. */
    private static int[] convolve(int[] px, int w, int h, float[] k, int step) {
        boolean line = step > 0;
        int[] out = new int[px.length];
        for (int pass = 0; pass < (line ? 2 : 1); pass++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float r = 0, g = 0, b = 0;
                    for (int t = 0; t < 9; t++) {
                        int dx = line ? (pass == 0 ? (t - 4) * step : 0) : t % 3 - 1;
                        int dy = line ? (pass == 1 ? (t - 4) * step : 0) : t / 3 - 1;
                        int p = at(px, w, h, x + dx, y + dy);
                        r += k[t] * ((p >> 16) & 255);
                        g += k[t] * ((p >> 8) & 255);
                        b += k[t] * (p & 255);
                    }
                    out[y * w + x] = pack(px[y * w + x] >>> 24, r / 255f, g / 255f, b / 255f);
                }
            }
            if (line && pass == 0) px = out.clone();
        }
        return out;
    }

    /** Sobel edges of the luminance: the sketch (white with dark edges) or the toon (posterized colours, black edges). */
    private static int[] edges(int[] px, int w, int h, float threshold, float levels, boolean sketch) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float[] l = new float[9];
                for (int t = 0; t < 9; t++) {
                    int p = at(px, w, h, x + t % 3 - 1, y + t / 3 - 1);
                    l[t] = (.2125f * ((p >> 16) & 255) + .7154f * ((p >> 8) & 255) + .0721f * (p & 255)) / 255f;
                }
                float gx = -l[6] - 2 * l[3] - l[0] + l[8] + 2 * l[5] + l[2];
                float gy = -l[0] - 2 * l[1] - l[2] + l[6] + 2 * l[7] + l[8];
                float mag = (float) Math.hypot(gx, gy);
                int p = px[y * w + x];
                if (sketch) {
                    out[y * w + x] = pack(p >>> 24, 1 - mag, 1 - mag, 1 - mag);
                } else {
                    float keep = mag < threshold ? 1 : 0;
                    float r = ((p >> 16) & 255) / 255f, g = ((p >> 8) & 255) / 255f, b = (p & 255) / 255f;
                    out[y * w + x] = pack(p >>> 24, (float) Math.floor(r * levels + .5f) / levels * keep,
                            (float) Math.floor(g * levels + .5f) / levels * keep, (float) Math.floor(b * levels + .5f) / levels * keep);
                }
            }
        }
        return out;
    }

    private static int at(int[] px, int w, int h, int x, int y) {
        return px[Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x))];
    }

    private static int pack(int a, float r, float g, float b) {
        return a << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v * 255)));
    }

    /** The filter's current value (what it would hand to its shader). */
    private static float value(Object filter, String name) {
        for (Class<?> c = filter.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.getFloat(filter);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(filter.getClass().getName() + " has no " + name);
    }
}
