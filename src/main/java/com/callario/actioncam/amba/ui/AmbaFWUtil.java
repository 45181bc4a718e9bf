/*
 * Drives a firmware upload to the device over its command and data channels, and adds helpers that
 * find a bundled firmware asset and hash a file. The constructor starts a command session and a
 * data connection without waiting for either result. putFileCmd first sends the client Wi-Fi IP,
 * then the target path, checksum and size, and records the path. putFirmware sends the bytes over
 * the data channel, and exitUnexpected cancels the recorded transfer.
 */
package com.callario.actioncam.amba.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Objects;

public class AmbaFWUtil {

    private AmbaCmdModel ambaCmdModel;
    private AmbaDataModel ambaDataModel;
    private String putFilePath;

    public AmbaFWUtil(IChannelListener listener) {
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, listener);
        // Both callbacks are empty, so the constructor does not report a failed session start or a
        // failed connect.
        ambaCmdModel.startSession(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });
        ambaDataModel = AmbaDataModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_DATA_PORT, listener);
        ambaDataModel.setChannelListener(listener);
        ambaDataModel.connect(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });
    }


    public static final String AMBA_FW_DIR = "fw_amba";

    /**
     * Returns the asset path under fw_amba and the bare file name for the first listed asset whose
     * name equals the fixed literal. It returns null when no name matches, when the bundled
     * version is lower, or when listing throws IOException. A null listing instead throws
     * NullPointerException from requireNonNull.
     */
    public static Pair<String, String> checkUpdate(Context context) {
        try {
            String[] files = context.getAssets().list(AMBA_FW_DIR);
            for (String filePath : Objects.requireNonNull(files)) {
                Log.d("yunqi_debug", "checkUpdate: filePath: " + filePath);
                if (filePath.equals("需要更新的固件名称")) {
                    // Example "FW_1.2.3.bin": versionWithExtension = "1.2.3.bin", trimmedVersion
                    // drops the extension plus one more char to give "1.2.", bundledVersion =
                    // "1.2", and the compared number is 12.
                    String versionWithExtension = filePath.split("_")[1];
                    String trimmedVersion = versionWithExtension.substring(0, versionWithExtension.lastIndexOf(".") - 1);
                    String bundledVersion = trimmedVersion.substring(0, trimmedVersion.lastIndexOf("."));
                    String ourSoftVersion = DV.cameraInfors.getSoftversion();
                    // The device version loses its last dot segment before the comparison, so
                    // 1.3.0 becomes 1.3 and then 13. A bundled 12 is lower, so null is returned,
                    // while equal numbers still return the pair.
                    ourSoftVersion = ourSoftVersion.substring(0, ourSoftVersion.lastIndexOf("."));
                    if (Integer.parseInt(bundledVersion.replace(".", "")) < Integer.parseInt(ourSoftVersion.replace(".", ""))) {
                        return null;
                    }
                    return Pair.create(AMBA_FW_DIR + "/" + filePath, filePath);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void exitUnexpected(AmbaRequestCallback ambaRequestCallback) {
        // This does nothing, and never calls the callback, until putFileCmd has recorded a path.
        if (TextUtils.isEmpty(putFilePath))
            return;
        ambaCmdModel.cancelPutFile(putFilePath, 0, ambaRequestCallback);
    }

    /**
     * Returns 0 both for a missing path and for an empty file.
     */
    public static long getSize(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.length();
        }
        return 0;
    }

    /**
     * Reads the file in 1024-byte chunks into an MD5 digest. Any exception, such as a missing
     * file, is logged and the method returns null.
     */
    public static String md5sum(Context context, String filename) {
        InputStream fis;
        byte[] buffer = new byte[1024];
        int numRead = 0;
        MessageDigest md5;
        try {
            fis = new FileInputStream(filename);
            md5 = MessageDigest.getInstance("MD5");
            while ((numRead = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            fis.close();
            return toHexString(md5.digest());
        } catch (Exception e) {
            Log.d("yunqi_debug", "md5sum: error: " + e.getMessage());
        }
        return null;
    }

    public static String toHexString(byte[] block) {
        byte[] encoded = encode(block, 0, block.length);
        return new String(asCharArray(encoded));
    }

    /**
     * Each input byte becomes two table entries, high nibble first: 0xA7 gives index 10 and then
     * index 7, so the output has twice length bytes. The & 0xff stops bytes of 0x80 and above from
     * turning negative, which would make v >>> 4 an out-of-range index.
     */
    public static byte[] encode(byte[] data, int off, int length) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        byte[] bs = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66};
        int i;

        for (i = off; i < (off + length); i++) {
            int v = data[i] & 0xff;

            bOut.write(bs[v >>> 4]);

            bOut.write(bs[v & 0xf]);
        }

        return bOut.toByteArray();
    }


    public static char[] asCharArray(byte[] input) {
        int i, length = input.length;
        char[] output = new char[length];

        for (i = 0; i != length; i++) {
            // Each byte maps to the char with the same unsigned value, from 0 to 255, so the
            // output has the same length as the input.
            output[i] = (char) (input[i] & 0xff);
        }
        return output;
    }

    public void putFileCmd(String to, String md5, long size, AmbaRequestCallback ambaRequestCallback) {
        // The single | evaluates all three checks. A null or empty path or checksum, or a size of
        // zero or less, fails at once without any network call.
        if (TextUtils.isEmpty(to) | TextUtils.isEmpty(md5) | size <= 0) {
            ambaRequestCallback.failure();
            return;
        }
        // The client IP is sent first, and putFile runs only after that succeeds. If this step
        // fails, ambaRequestCallback.failure is called.
        ambaCmdModel.setClientInfo(AmbaPlaybackUtil.getWiFiIpAddress(), new AmbaRequestCallback() {
            @Override
            public void success() {
                // The path is recorded only after the client info is accepted, and from then on
                // exitUnexpected has something to cancel.
                putFilePath = to;
                ambaCmdModel.putFile(to, md5, size, ambaRequestCallback);
            }

            @Override
            public void failure() {
                ambaRequestCallback.failure();
            }
        });

    }

    private void putFileData(Context context, String data) {
        // An empty path shows the already_last toast and sends nothing.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, context.getString(R.string.already_last), Toast.LENGTH_SHORT).show();
            return;
        }
        ambaDataModel.putFile(context, data);
    }

    public void putFirmware(Context context) {
        ambaDataModel.putFile(context, CameraParameters.UpdateFirmSource);
    }

}
