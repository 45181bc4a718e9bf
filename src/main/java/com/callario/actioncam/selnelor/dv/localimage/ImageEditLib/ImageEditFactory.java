/*
 * Supplies the image editor's action lists and the file work behind them. A color filter draws the
 * picture onto a new ARGB_8888 bitmap through a 4x5 ColorMatrix, either bitmap to bitmap or file
 * to JPEG file. Working copies go in an imageEdit folder under the app's external cache;
 * getCachePath creates that folder on demand and clearCache empties it. copyToCachePath falls back
 * to the source path, so callers always get a path they can open. buildImageEditObjs returns the
 * actions of one page, chosen by type.
 */
package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.callario.xtugo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The edit screen's actions (tools, filters, effects), its cache folder and the color filter that
 * the filters apply to a picture.
 */
public class ImageEditFactory {
    private static final String CACHE_DIR = "imageEdit";

    /** Returns a copy of bitmap drawn through the 4x5 color matrix filter. */
    public static Bitmap setColorFilter(Bitmap bitmap, float[] filter) {
        // The output has the source's size but is always ARGB_8888, at 4 bytes a pixel, so a
        // 4000x3000 photo takes 48 MB. The caller owns the result.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Each output channel is one row of five: value = a*R + b*G + c*B + d*A + e, clamped to
        // 0-255. With the gray rows, a red pixel (255,0,0) becomes about (84,84,84).
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(filter)));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Writes the picture at inPath, filtered, to outPath as JPEG; true when written. */
    public static boolean setColorFilter(String inPath, String outPath, float[] filter) {
        Bitmap src = null;
        Bitmap out = null;
        try (OutputStream os = new FileOutputStream(outPath)) {
            // decodeFile returns null for a missing or undecodable file. The exception that then
            // follows in setColorFilter is caught below and reported as false.
            src = BitmapFactory.decodeFile(inPath);
            out = setColorFilter(src, filter);
            // JPEG quality is 90 of 100. The result is whether compress wrote the stream.
            return out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception | OutOfMemoryError e) {
            return false;
        } finally {
            if (src != null) src.recycle();
            if (out != null) out.recycle();
        }
    }

    public static String getCachePath(Context context, String name) {
        // The folder is recreated whenever it is missing, since the system may clear the external
        // cache at any time. The returned file itself need not exist.
        File dir = new File(context.getExternalCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name).getAbsolutePath();
    }

    /** Copies the picture into the cache folder and returns the copy's path (the original path if the copy fails). */
    public static String copyToCachePath(Context context, String path) {
        // The copy keeps only the source file name, so two sources with the same name in different
        // folders map to one cache path, and the later copy overwrites the earlier one.
        String target = getCachePath(context, new File(path).getName());
        return copy(path, target) ? target : path;
    }

    /** Copies the file at from to to, making to's folder; true when copied (or when both are one file). */
    public static boolean copy(String from, String to) {
        // Comparing absolute paths prevents copying a file onto itself. That would open the output
        // first and truncate the very file being read.
        if (new File(from).getAbsoluteFile().equals(new File(to).getAbsoluteFile())) {
            return true;
        }
        new File(to).getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void clearCache(Context context) {
        // Only direct children are deleted. listFiles returns null when the folder does not exist,
        // and then nothing is done.
        File[] files = new File(context.getExternalCacheDir(), CACHE_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** type 1: tools (rotate, clip); 2: color filters; 3: effects opened on the effect page. */
    public static List<ImageEditObj> buildImageEditObjs(Context context, int type) {
        // An unknown type gives an empty list.
        List<ImageEditObj> list = new ArrayList<>();
        switch (type) {
            case 1:
                list.add(new ImageEditObj(1, context.getString(R.string.image_edit_rotate_left), R.mipmap.rotate, null));
                list.add(new ImageEditObj(2, context.getString(R.string.image_edit_rotate_right), R.mipmap.rotate, null));
                list.add(new ImageEditObj(3, context.getString(R.string.image_edit_clip), R.mipmap.rotate, null));
                list.add(new ImageEditObj(4, context.getString(R.string.editor_tools_brightness), R.mipmap.rotate, null));
                list.add(new ImageEditObj(5, context.getString(R.string.editor_tools_contrast), R.mipmap.rotate, null));
                list.add(new ImageEditObj(6, context.getString(R.string.editor_tools_saturation), R.mipmap.rotate, null));
                list.add(new ImageEditObj(7, context.getString(R.string.editor_tools_sharpness), R.mipmap.rotate, null));
                list.add(new ImageEditObj(8, context.getString(R.string.editor_tools_exposure), R.mipmap.rotate, null));
                list.add(new ImageEditObj(9, context.getString(R.string.editor_tools_hue), R.mipmap.rotate, null));
                break;
            case 2:
                // Every filter uses effect 273 and is told apart only by its matrix. The original
                // entry has a null matrix.
                list.add(new ImageEditObj(273, context.getString(R.string.image_edit_filter_original), R.mipmap.rotate, null));
                list.add(new ImageEditObj(273, context.getString(R.string.image_edit_filter_gray), R.mipmap.rotate, new float[]{
                        0.33f, 0.59f, 0.11f, 0, 0,
                        0.33f, 0.59f, 0.11f, 0, 0,
                        0.33f, 0.59f, 0.11f, 0, 0,
                        0, 0, 0, 1, 0}));
                list.add(new ImageEditObj(273, context.getString(R.string.image_edit_filter_vintage), R.mipmap.rotate, new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0}));
                // Warm scales red by 1.2 and adds 10, lifts green slightly and cuts blue to 0.85,
                // so (100,100,100) becomes (130,105,85).
                list.add(new ImageEditObj(273, context.getString(R.string.image_edit_filter_warm), R.mipmap.rotate, new float[]{
                        1.2f, 0, 0, 0, 10,
                        0, 1.05f, 0, 0, 0,
                        0, 0, 0.85f, 0, 0,
                        0, 0, 0, 1, 0}));
                // Cool mirrors warm on the blue side: (100,100,100) becomes (85,105,130).
                list.add(new ImageEditObj(273, context.getString(R.string.image_edit_filter_cool), R.mipmap.rotate, new float[]{
                        0.85f, 0, 0, 0, 0,
                        0, 1.05f, 0, 0, 0,
                        0, 0, 1.2f, 0, 10,
                        0, 0, 0, 1, 0}));
                break;
            case 3:
                // Codes 18-22 are separate from the tool codes 1-9 of case 1, so a handler can
                // tell the two pages apart by code alone.
                list.add(new ImageEditObj(18, context.getString(R.string.spec_effect_blur), R.mipmap.rotate, null));
                list.add(new ImageEditObj(19, context.getString(R.string.spec_effect_toon), R.mipmap.rotate, null));
                list.add(new ImageEditObj(20, context.getString(R.string.spec_effect_emboss), R.mipmap.rotate, null));
                list.add(new ImageEditObj(21, context.getString(R.string.spec_effect_white_balance), R.mipmap.rotate, null));
                list.add(new ImageEditObj(22, context.getString(R.string.spec_effect_sketch), R.mipmap.rotate, null));
                break;
        }
        return list;
    }
}
