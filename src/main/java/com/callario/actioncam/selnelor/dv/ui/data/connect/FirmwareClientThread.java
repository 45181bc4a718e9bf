/*
 * Scans a Wi-Fi QR code for a camera connection: an embedded scan view reads codes inside a
 * centred square, pulls the S: and P: fields out of a WIFI: payload and shows them. It hands them
 * back to the caller with result code 123, then closes after one second. The activity's lifecycle
 * calls are passed on to the scan view. A lazily built SoundPool can play one short clip.
 */
package com.callario.actioncam.selnelor.dv.ui.data.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.callario.actioncam.selnelor.dv.ui._interface.SendFirmwareListener;
import com.callario.actioncam.selnelor.dv.ui.data.model.MessageCMD;
import com.callario.actioncam.selnelor.dv.ui.data.model.RegisterDeviceToServer;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;

//固件升级线程
public class FirmwareClientThread implements Runnable {
    /**
     * Socket to the camera on port 8080; the header, the camera's reply and the file bytes all
     * travel over it.
     */
    private Socket socket;
    private InputStream inputStream;
    public Handler revHandler;
    private OutputStream os;
    private BufferedReader br;
    /**
     * Byte count sent in the header; it caps how many bytes sendFile writes and is the divisor for
     * the progress percentage.
     */
    private int FileLength;
    private File file;
    /**
     * Static, so one listener is shared by every instance; it gets false on any connect or header
     * error, and the outcome of sendFile.
     */
    private static SendFirmwareListener sendFirmwareListener;
    /**
     * Running total of bytes written by sendFile; it is never reset, so each instance serves one
     * transfer.
     */
    int CurrentCopySize=0;
    int data;
    int sendLength;
    int newstPercent = 0;
    /**
     * Last logged percentage, so the second log line appears only when the whole-number percent
     * changes.
     */
    int percent = 0;
    boolean spliteMessage=false;

    /**
     * Called with true on the worker thread once revHandler exists, so callers know when a message
     * can be posted to start the upload.
     */
    public interface OnFirewareThreadCreatedListener{
        void onFirwareThreadCreated(boolean bCreated);
    }
    public OnFirewareThreadCreatedListener mOnFirewareThreadCreatedListener;

    public void setOnFirwareThreadCreatedListener(OnFirewareThreadCreatedListener listener)
    {
        mOnFirewareThreadCreatedListener = listener;
    }

    public FirmwareClientThread(int fileLength, File file) {
        this.FileLength = fileLength;
        this.file = file;
    }

    @Override
    public void run() {

        // Runs on its own thread and stays inside Looper.loop until the reader thread quits the
        // looper, so one instance serves one upload.
        socket = new Socket();
        try {
            socket.setSendBufferSize(20*1024);
            // 10 s connect timeout. On failure the socket is closed, sendFirmwareListener is told
            // and run returns: revHandler stays null and the created listener is never called.
            socket.connect(new InetSocketAddress(System.getProperty("xtugo.camera.ip", "192.168.0.1"), 8080), 10000);
            Log.d("454121244444", "run:  ----------------------  Socket连接上了");
            br = new BufferedReader(new InputStreamReader(socket.getInputStream(), "utf-8"));
            inputStream = socket.getInputStream();
            os = socket.getOutputStream();
            // The reader thread starts before the looper and handler exist, which is why it checks
            // revHandler for null before quitting the looper.
            getMessage();
            Looper.prepare();
            revHandler = new Handler(Looper.myLooper()) {

                @Override
                public void handleMessage(Message msg) {


                    // The message contents are ignored; any message posted to revHandler sends the
                    // header with command 2, the file name, FileLength and the MD5.
                    try {
                        MessageCMD mString = new MessageCMD();
                        mString.CMD = 2;
                        mString.DATA = file.getName();
                        mString.DATA_LENTH = FileLength;
                        // getFileMD5 returns null if the path is not a regular file or can't be
                        // read, and that null goes into the header.
                        mString.MD5 = getFileMD5(file);
                        RegisterDeviceToServer messageByteData = new RegisterDeviceToServer(mString.CMD, mString.DATA_LENTH, mString.DATA, mString.MD5);
                        Log.d("454121244444", "handleMessage:  -----------------------   "+socket.isConnected());
                        os.write(messageByteData.getBuf());
                        os.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (sendFirmwareListener!=null){
                            sendFirmwareListener.sendToCamera(false);
                        }
                    }


                }
            };

            if (mOnFirewareThreadCreatedListener!=null)
            {
                mOnFirewareThreadCreatedListener.onFirwareThreadCreated(true);
            }

            Looper.loop();
        } catch (IOException e) {
                e.printStackTrace();
                try {
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                if (sendFirmwareListener!=null){
                    sendFirmwareListener.sendToCamera(false);
                }
        }

    }

    /**
     * Background reader that waits for the camera's reply to the header and then streams the file
     * on the same socket.
     */
    private void getMessage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] buffer = new byte[256];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        // The whole 256-byte buffer is decoded, not just len bytes; trailing NUL
                        // characters from a new buffer are stripped by trim.
                        String string = new String(buffer, "utf-8").trim();
                        // A reply beginning with the file name is taken as the go-ahead; other
                        // replies are skipped. If the stream ends without one, no file is sent and
                        // the listener is not called.
                        if (string.startsWith(file.getName())) {
                            sendFile(file.getAbsolutePath());
                            inputStream.close();
                            break;
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Ends Looper.loop in run, letting the worker thread finish after a sent file, a
                // closed stream or a read error.
                if (revHandler != null) {
                    revHandler.getLooper().quit();
                }
            }
        }).start();


    }

    private void sendFile(String fliePath) {
        Log.d("4541212444333", "sendFile:  -------------------  " + fliePath);
        boolean sent = false;
        FileInputStream fis = null;
        DataOutputStream dos = null;
        try {
            OutputStream outputStream = socket.getOutputStream();
            fis = new FileInputStream(fliePath);
            dos = new DataOutputStream(outputStream);

            byte[] buf = new byte[10240];
            int len;

            while ((len = fis.read(buf)) > 0) {
                Log.d("4541212444333122112", "sendFile:  --------发送长度---------   "+len);
                // Near the end, only the remaining bytes are written. With FileLength 25000, the
                // first two writes send 10240 each (20480 in all). The remainder is 4520, below
                // 10240, so 4520 bytes are written and the total reaches exactly 25000.
                if (FileLength - CurrentCopySize < 10240) {
                    dos.write(buf, 0, FileLength - CurrentCopySize);
                    CurrentCopySize = CurrentCopySize + (FileLength - CurrentCopySize);
                } else {
                    dos.write(buf, 0, len);
                    CurrentCopySize += 10240;
                }


                // Integer percent of FileLength written: with 25000, the totals 10240, 20480 and
                // 25000 give 40, 81 and 100.
                newstPercent = (int) (((float) ((CurrentCopySize * 1.0) / (FileLength * 1.0))) * 100);

                Log.d("4541212444333", "copyFile:  -------发送到相机---------   " + newstPercent + "    " + CurrentCopySize + "     " + FileLength);

                if (newstPercent != percent) {
                    percent = newstPercent;
                    Log.d("4541212444333", "sendFile:  --------------------   " + percent + "    " + CurrentCopySize + "     " + FileLength);
                }

            }



            Log.d("4541212444333",
                    "sendFile: ------------------   文件传输完毕" +
                            "    文件大小是 CurrentCopySize======》"
                            + this.CurrentCopySize +
                            "       文件总大小是 FileLength =======》"
                            + FileLength);
            // Half-closes the socket so the camera sees end of stream after the last byte, while
            // the reader side stays open.
            socket.shutdownOutput();
            fis.close();
            dos.close();
            sent = true;

        } catch (FileNotFoundException e) {
            Log.d("4541212444333", "sendFile:  ----------------   " + e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("4541212444333", "sendFile:  -------2---------   " + e);
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (dos != null) dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // sent is true only if the whole loop and the closes in the try block finished without an
        // exception.
        if (sendFirmwareListener!=null){
            sendFirmwareListener.sendToCamera(sent);
        }
    }

    /**
     * Copies length bytes starting at off into a new array; System.arraycopy throws if that range
     * runs past b.
     */
    public byte[] subByte(byte[] b, int off, int length) {
        byte[] piece = new byte[length];
        System.arraycopy(b, off, piece, 0, length);
        return piece;
    }
    public static void setSendFirmwareListener(SendFirmwareListener listener){
        sendFirmwareListener=listener;

    }

    /**
     * Streams the file through MD5 in 1024-byte reads and returns the digest as lowercase hex.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 makes the digest positive; toString(16) drops leading zero digits, so a digest
        // starting with byte 0x0a yields text starting with "a".
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }


}
