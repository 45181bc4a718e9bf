/*
 * Fetches one file from the camera over a plain TCP socket and writes it to a local path.
 * createConnection starts a thread that does three things in order: it sends a request carrying
 * the remote path, reads a fixed 72-byte reply header with getDataFromSer, and streams the
 * announced number of bytes to savePath in downloadFile2. While the data arrives it reports
 * percent progress to the listener, and it asks the media scanner to index a finished file. The
 * socket, its streams, savePath and the isConnecting flag are fields of the one instance handed
 * out by getInstance. Because of that, disConnect on another thread can stop a running download by
 * clearing the flag and closing the socket.
 */
package com.callario.actioncam.selnelor.dv.ui.data.connect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.callario.actioncam.selnelor.dv.ui.data.model.MessageCMD;
import com.callario.actioncam.selnelor.dv.ui.data.model.MessageFileInfor;
import com.callario.actioncam.selnelor.dv.ui.data.model.RegisterDeviceToServer;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownLoadFileUtils {
    public OnDownloadProgressListener mOnDownloadProgressListener;
    private static ExecutorService worker = Executors.newCachedThreadPool();
    /**
     * The camera address comes from the xtugo.camera.ip system property, with a fixed default when
     * it is unset. The same value is the host part stripped from request paths.
     */
    private String IP = System.getProperty("xtugo.camera.ip", "192.168.0.1");
    private int port = 8080;
    /**
     * Set by getDataFromSer and read again by the download loop, so the body is read from the same
     * socket stream right after the header.
     */
    private InputStream socketReader;
    private OutputStream socketWriter;
    /**
     * Shared between the download thread and disConnect; each createConnection call replaces it
     * with a new socket.
     */
    private Socket socket;
    private BufferedReader br;
    private static DownLoadFileUtils instance;
    private static Context mContext;

    /**
     * Creates the instance on first call. Every call, including later ones, replaces the static
     * context with the one passed, and that context sends the media-scan broadcast when a download
     * completes.
     */
    public static DownLoadFileUtils getInstance(Context mContext) {
        if (instance == null) {
            instance = new DownLoadFileUtils();
        }
        DownLoadFileUtils.mContext = mContext;
        return instance;
    }

    private DownLoadFileUtils() {
    }

    public void setDownloadProgressListener(OnDownloadProgressListener mOnDownloadProgressLitener) {
        this.mOnDownloadProgressListener = mOnDownloadProgressLitener;
    }

    /**
     * Receives a percent from 0 to 100 while data arrives, or -1 when the download fails or is
     * cancelled. On a cancel the file argument is null.
     */
    public interface OnDownloadProgressListener {
        void onItemClick(float progress, File file);
    }

    private String savePath;

    public void createConnection(final String cServerPaths, String savePaths) {
        Log.d("downloader123456", "run:  -----------------  连接 ");
        this.savePath = savePaths;
        // Set before the worker starts so that a disConnect from a previous download
        // does not cancel this one.
        isConnecting = true;
        final String cServerPath = cServerPaths.replace("http://" + IP + "/", "");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Socket callSocket = null;
                try {
                    // callSocket keeps this thread's own socket, so the finally block closes it
                    // even after the shared field has been replaced.
                    socket = callSocket = new Socket(IP, port);
                    socketWriter = socket.getOutputStream();
                    br = new BufferedReader(new InputStreamReader(socket.getInputStream(), "utf-8"));
                    socket.setReceiveBufferSize(1024 * 1024);
                    //创建CMD 对象，包含命令号、长度和路径名称
                    MessageCMD mMessageCMD = new MessageCMD();
                    // Command 0 is the download request; its length is the character count of the
                    // path from String.length(), not a byte count.
                    mMessageCMD.CMD = 0;
                    mMessageCMD.DATA = cServerPath;
                    mMessageCMD.DATA_LENTH = mMessageCMD.DATA.length();
                    RegisterDeviceToServer rps = new RegisterDeviceToServer(mMessageCMD.CMD, mMessageCMD.DATA_LENTH, mMessageCMD.DATA);
                    // The whole request goes out in one write before the reply header is read.
                    socketWriter.write(rps.getBuf());
                    MessageFileInfor mInfor = getDataFromSer();
                    // A null header means the reply could not be read. The listener gets -1, with
                    // the target file unless disConnect has already cleared the flag.
                    if (mInfor != null) {
                        downloadFile2(mInfor, this);
                    } else if (mOnDownloadProgressListener != null) {
                        mOnDownloadProgressListener.onItemClick(-1, isConnecting ? new File(savePath) : null);
                    }

                } catch (IOException e) {
                    // Failing to open the socket or to send the request also ends with a -1
                    // report.
                    Log.d("downloader123456", "run:  --------2---------   " + e);
                    e.printStackTrace();
                    if (mOnDownloadProgressListener != null) {
                        mOnDownloadProgressListener.onItemClick(-1, isConnecting ? new File(savePath) : null);
                    }
                } finally {
                    // Always runs, whether the download finished, was cancelled or failed. Only
                    // this call's socket is closed: a download started from the listener has
                    // already replaced the shared field with its own.
                    try {
                        if (callSocket != null) {
                            callSocket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.start();

    }

    /**
     * Closes the writer, then the socket. Closing the socket makes a read blocked on another
     * thread fail with an IOException, which ends the download loop.
     */
    public void releaseSocket() {
        try {
            if (socketWriter != null) {
                socketWriter.close();
            }

            if (socket != null) {
                socket.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Volatile because disConnect writes it on the caller's thread while the download thread reads
     * it after each chunk.
     */
    private volatile boolean isConnecting = true;

    public void disConnect() {
        Log.d("7653432125", "disConnect:  --------------  中断");

        // Clears the flag. When a socket is open it is closed too, so a blocked read returns with
        // an error.
        isConnecting = false;
        // With no socket yet, or one never connected, only the flag changes, and the loop sees it
        // after its next chunk.
        if (socket == null || !socket.isConnected()) {
            return;
        }
        releaseSocket();

    }

    /**
     * Appends each chunk to savePath through saveData, which reopens and closes the file for every
     * chunk, so data already in the file stays ahead of the new bytes. Progress is reported at
     * most once per 600 ms, except the first report, which goes out at once since readTime starts
     * at 0.
     */
    private void downloadFile(MessageFileInfor mMessageFileInfor, Thread t) {
        byte[] picStr = new byte[1024 * 1024 * 10]; //10M 字节缓存
        long total = mMessageFileInfor.DATA_LENTH;
        File file = null;
        long lenAll = 0; //总共长度
        int len; //当前接收长度
        Log.d("downloader123456", "run:  ------10-----------   进入线程  total=" + total);

        long readTime = 0; //最后一次更新读取时间
        float progressTem = 0; //记录中间过程变量
        while (lenAll < total) {

            //循环读取流
            try {
                len = socketReader.read(picStr);
                if (len == -1) {
                    break;
                }

                file = saveData(picStr, savePath, len);

                lenAll += len;
                long nowTime = System.currentTimeMillis();
                // Percent of the announced size: 5 MiB read of 20 MiB gives 25.0.
                float progress = (float) (lenAll * 1.0 / (total * 1.0) * 100);
                Log.d("downloader123456846546", "downloadFile:  ---------------------    len=" + len + "  " + lenAll + "           " + total);
                if (progress != progressTem) {

                    // Within 600 ms of the last report the update is dropped and progressTem is
                    // left unchanged, so the next chunk is compared with the last reported value.
                    if (readTime != 0 && (nowTime - readTime) <= 600) {

                    } else {
                        Log.d("downloader123456", "downloadFile:  -----------------------   正在下载  进度为" + progress + "%");
                        if (mOnDownloadProgressListener != null) {
                            Log.d("downloader123456789", "downloadFile:  ----------有整数变化-------------   正在下载        进度为" + progress + "%");
                            mOnDownloadProgressListener.onItemClick(progress, file);
                        }
                        readTime = nowTime;
                        progressTem = progress;
                    }
                }

                socketWriter.flush();
                // Cancellation is noticed only after a chunk has been read and saved.
                if (!isConnecting) {
                    if (mOnDownloadProgressListener != null) {
                        Log.d("downloader123456789", "downloadFile:  ----------有整数变化-------------  取消下载了");
                        mOnDownloadProgressListener.onItemClick(-1, null);
                    }
                    break;
                }
            } catch (IOException e) {
                Log.d("downloader123456", "run:  ------7-----------   进入线程   " + e);
                e.printStackTrace();
                break;
            }

        }
        Log.d("downloader123456", "run:  ------9-----------   进入线程");
        // this.file is whatever file saveData last stored in the field.
        if (isConnecting) {
            Uri uri = Uri.fromFile(this.file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            mContext.sendBroadcast(intent);
            Log.d("41541321333333", "downloadFile:  ------------------------------     下载完成啦  存储的路径是   " + savePath);
        }
    }

    private File file;

    /**
     * Overwrites savePath, so bytes already in that file are replaced by the new data. Stops at
     * end of stream, on a read error, on cancel, or once the header's byte count is reached.
     */
    private void downloadFile2(MessageFileInfor mMessageFileInfor, Thread t) {
        // One 10 MiB buffer is reused for every read; each read returns however many bytes are
        // available, up to that size.
        byte[] picStr = new byte[1024 * 1024 * 10]; //10M 字节缓存
        long total = mMessageFileInfor.DATA_LENTH;
        long lenAll = 0; //总共长度
        int len; //当前接收长度
        Log.d("downloader123456", "run:  ------10-----------   进入线程  total=" + total);

        long readTime = 0; //最后一次更新读取时间
        float progressTem = 0; //记录中间过程变量
        File file = new File(savePath);
        FileOutputStream os;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            file.setLastModified(System.currentTimeMillis());
            if (!file.exists()) {  //如果文件不存在
                file.createNewFile(); //创建新文件
            }

            os = new FileOutputStream(file, false);
            bufferedOutputStream = new BufferedOutputStream(os);
            while (lenAll < total) {

                //循环读取流
                try {
                    len = socketReader.read(picStr);
                    if (len == -1) {
                        break;
                    }

                    // Only the len bytes just read are written; the rest of the buffer still holds
                    // data from earlier reads.
                    bufferedOutputStream.write(picStr, 0, len);

                    lenAll += len;
                    long nowTime = System.currentTimeMillis();
                    float progress = (float) (lenAll * 1.0 / (total * 1.0) * 100);
                    Log.d("downloader123456846546", "downloadFile:  ---------------------    len=" + len + "  " + lenAll + "           " + total);
                    if (progress != progressTem) {

                        Log.d("downloader123456", "downloadFile:  -----------------------   正在下载  进度为" + progress + "%");
                        // 300ms 内不重复回调进度，最后一块除外
                        if (readTime != 0 && (nowTime - readTime) <= 300 && lenAll != total) {
                            // A skipped update still records progressTem, so the same percent on
                            // the next chunk is not reported either, unlike in downloadFile.
                            progressTem = progress;
                        } else {
                            if (mOnDownloadProgressListener != null) {
                                Log.d("downloader123456789", "downloadFile:  ----------有整数变化-------------   正在下载        进度为" + progress + "%");
                                mOnDownloadProgressListener.onItemClick(progress, file);
                            }

                            readTime = nowTime;
                            progressTem = progress;
                        }
                    }

                    socketWriter.flush();
                    // The flag is checked after each chunk. A cancel reports -1 with a null file,
                    // and the bytes written so far stay in the file.
                    if (!isConnecting) {
                        if (mOnDownloadProgressListener != null) {
                            Log.d("downloader123456789", "downloadFile:  ----------有整数变化-------------  取消下载了");
                            mOnDownloadProgressListener.onItemClick(-1, null);
                        }
                        break;
                    }
                } catch (IOException e) {
                    Log.d("downloader123456", "run:  ------7-----------   进入线程   " + e);
                    e.printStackTrace();
                    if (mOnDownloadProgressListener != null) {
                        // A read error reports -1, and disConnect closing the socket leads here
                        // too. The file is passed only when the flag is still set.
                        mOnDownloadProgressListener.onItemClick(-1, isConnecting ? file : null);
                    }
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes its remaining bytes into the file before the
            // scan request below.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("downloader123456", "run:  ------9-----------   进入线程");
        // The scan is requested only when the download was not cancelled and every byte was
        // received.
        if (isConnecting && lenAll == total) {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            mContext.sendBroadcast(intent);
            Log.d("41541321333333", "downloadFile:  ------------------------------     下载完成啦  存储的路径是   " + savePath);
        }
    }

    /**
     * Reads the reply header in this order: 4-byte command, 4-byte length, 64-byte info text. It
     * returns null if the header cannot be read in full. If parsing fails, fields that were not
     * reached stay unset.
     */
    private MessageFileInfor getDataFromSer() {
        MessageFileInfor mFileInfoC = new MessageFileInfor();
        Log.d("downloader123456", "run:  ------a-----------   进入线程");
        try {
            socketReader = socket.getInputStream();
            // DataInputStream adds no buffer of its own, so it consumes nothing past the 72-byte
            // header. readFully blocks until each count arrives and throws EOFException if the
            // stream ends first, which makes this method return null.
            DataInputStream headerReader = new DataInputStream(socketReader);
            byte[] cmdBytes = new byte[4]; //用来存放CMD号的字节数组
            headerReader.readFully(cmdBytes, 0, 4);
            byte[] lengthBytes = new byte[4]; //用来存放长度的字节数组
            headerReader.readFully(lengthBytes, 0, 4);
            byte[] dataStrLen = new byte[64];
            headerReader.readFully(dataStrLen, 0, 64);
            Log.d("downloader123456", "run:  ------b-----------   进入线程");
            Log.d("multipleSyncDownload", "Filelength=" + bytesToInt(lengthBytes, 0) + "  cmd=" + bytesToInt(cmdBytes, 0) + "  infor=" + byteArrayToStr(dataStrLen));
            long lThirty;

            try {
                int lengthValue = bytesToInt(lengthBytes, 0);
                Log.d("downloader123456", "run:  ------d-----------   进入线程");
                // 按无符号数处理长度
                long l = 0;
                long lft;
                boolean tip;
                // Reads the length as unsigned: halve with >>>, widen to long, double, then add
                // back the low bit. For lengthValue -1 (0xFFFFFFFF), >>> 1 gives 2147483647 and <<
                // 1 gives 4294967294. Since -1 % 2 is -1, 1 is added, giving 4294967295.
                if (lengthValue < 0) {
                    lft = lengthValue >>> 1;
                    tip = lengthValue % 2 != 0;
                    lft <<= 1;

                    if (tip) {
                        lft++;
                    }
                    l = lft;
                }


                // A non-negative length is used as it is, so lThirty lies between 0 and
                // 4294967295.
                long it2l = lengthValue;
                if (it2l >= 0) {
                    lThirty = it2l;
                } else {
                    lThirty = l;
                }

                String dataStr = byteArrayToStr(dataStrLen);
                mFileInfoC.setCMD(bytesToInt(cmdBytes, 0));
                mFileInfoC.setDATA_LENTH(lThirty);
                mFileInfoC.setDATA(dataStr);
                Log.d("downloader123456", "run:  ------c-----------   进入线程");

            } catch (Exception e) {
                Log.d("downloader123456", "getDataFromSer:  ------------444------------   " + e);

                e.printStackTrace();
            }

        } catch (IOException e) {
            Log.d("downloader123456", "getDataFromSer:  -----------5555-------------   " + e);
            e.printStackTrace();
            return null;
        }

        return mFileInfoC;
    }

    /**
     * Decodes with the platform default charset, then trims. Trimming strips the NUL padding of a
     * fixed-size field as well as spaces, so "a.mp4" followed by zero bytes gives "a.mp4".
     */
    public static String byteArrayToStr(byte[] byteArray) {
        if (byteArray == null) {
            return null;
        }
        return new String(byteArray).trim();
    }

    /**
     * Assembles four bytes little-endian, lowest byte first: {0x10, 0x00, 0x00, 0x00} gives 16 and
     * {0x00, 0x01, 0x00, 0x00} gives 256. A top byte of 0x80 or more yields a negative int, and
     * src needs at least offset + 4 bytes.
     */
    public int bytesToInt(byte[] src, int offset) {
        return ((src[offset] & 0xFF) | ((src[offset + 1] & 0xFF) << 8) | ((src[offset + 2] & 0xFF) << 16) | ((src[offset + 3] & 0xFF) << 24));
    }


    /**
     * Appends len bytes of data to savePath2, creating the file if needed. It stores the file in
     * the field that downloadFile uses for its media scan. Errors are only logged, and the file is
     * returned either way.
     */
    public File saveData(byte[] data, String savePath2, int len) {
        file = new File(savePath2);
        file.setLastModified(System.currentTimeMillis());
        FileOutputStream os = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            if (!file.exists()) {  //如果文件不存在
                file.createNewFile(); //创建新文件
            }

            os = new FileOutputStream(file, true);
            bufferedOutputStream = new BufferedOutputStream(os);

            bufferedOutputStream.write(data, 0, len);
            bufferedOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

}
