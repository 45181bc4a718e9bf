/*
 * Renders a non-empty string as a square black-on-white QR code bitmap with ZXing, reached through
 * one lazily created shared instance. zxingQRBitmap checks its arguments and encodes the text as
 * UTF-8 with medium error correction and no quiet-zone margin. It then copies each module of the
 * resulting bit matrix into an ARGB pixel array. Bad arguments throw IllegalArgumentException,
 * while an encoding failure returns null, so callers must handle both outcomes.
 */
package com.callario.actioncam.remote_live;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     * Holds the single instance; it stays null until the first getInstance call.
     */
    private static QRCodeUtil qrCodeUtil;

    private QRCodeUtil() {
    }

    /**
     * Checks for null once without the class lock and again under it, so only callers racing on
     * first use enter the synchronized block and the constructor runs inside it.
     */
    public static QRCodeUtil getInstance() {
        if (qrCodeUtil == null) {
            synchronized (QRCodeUtil.class) {
                if (qrCodeUtil == null) {
                    qrCodeUtil = new QRCodeUtil();
                }
            }
        }
        return qrCodeUtil;
    }

    /**
     * Height and width must be equal and the content non-empty, or IllegalArgumentException is
     * thrown before any encoding; a WriterException from ZXing returns null instead.
     */
    public Bitmap zxingQRBitmap(int height, int width, String contentStr) {
        if (contentStr == null || contentStr.equals("")) {
            throw new IllegalArgumentException("content can not be null or \"\".");
        }
        if (height != width) {
            throw new IllegalArgumentException("width should be the same with height.");
        }
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hashtable = new HashMap<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            hashtable.put(EncodeHintType.MARGIN, 0);
            matrix = new MultiFormatWriter().encode(contentStr, BarcodeFormat.QR_CODE, height, width, hashtable);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // The pixel array, the loop bounds and createBitmap all use the matrix's own size rather
        // than the requested one, so they always agree with each other.
        int mHeight = matrix.getHeight();
        int mWidth = matrix.getWidth();
        int[] pixels = new int[mWidth * mHeight];
        for (int y = 0; y < mHeight; y++) {
            for (int x = 0; x < mWidth; x++) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row-major at y * width + x, matching the layout
                    // createBitmap reads. For example, module (2, 1) in a 10-wide matrix lands at
                    // index 12. Set modules become opaque black and the rest opaque white.
                    pixels[y * mWidth + x] = 0xff000000;
                } else {
                    pixels[y * mWidth + x] = 0xffffffff;
                }
            }
        }
        return Bitmap.createBitmap(pixels, mWidth, mHeight, Bitmap.Config.ARGB_8888);
    }
}
