package com.callario.actioncam.amba.socket;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Data channel over TCP (port 8787). It carries raw file bytes with no framing: after the camera
 * has answered getFile (event 7) or getThumb (event 37) with a size, it writes exactly that many
 * bytes here, files in the order their requests arrived; after it has answered putFile (event 19),
 * it reads the announced number of bytes from here. Transfers are serialised in call order.
 */
public class DataChannelWIFI extends DataChannel {
    private static final String TAG = "DataChannelWIFI";
    private static final int CONNECT_TIMEOUT = 3000;
    private static final int READ_TIMEOUT = 10000;
    private static final int BUFFER = 8192;

    private String host;
    private int port;
    private volatile Socket socket;
    private volatile boolean cancel;
    /** Fair, so transfers run in the order they were asked for. */
    private final ReentrantLock transferLock = new ReentrantLock(true);

    public DataChannelWIFI(IChannelListener listener) {
        super(listener);
    }

    public void setIP(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public synchronized boolean connect() {
        if (isConnected()) {
            return true;
        }
        if (host == null) {
            return false;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            s.setSoTimeout(READ_TIMEOUT);
            socket = s;
            cancel = false;
            return true;
        } catch (IOException e) {
            Log.e(TAG, "connect " + host + ":" + port + " failed: " + e);
            return false;
        }
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    public synchronized void disConnect() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Stops the transfer in progress. The rest of that file is still on its way, so the socket is
     * closed too: the caller reconnects before the next transfer.
     */
    public void cancelGetFile() {
        cancel = true;
        disConnect();
    }

    @Deprecated
    public void getFile(String localPath, long size) {
        getFileAsync(localPath, size, null);
    }

    /**
     * Reads size bytes into localPath. Events: 512 at the start, 513 with the percent, 514 with the
     * local path at the end. A failure calls the error listener; the result listener (may be null)
     * gets the outcome.
     */
    public void getFileAsync(String localPath, long size, GetFileResultListener resultListener) {
        transferLock.lock();
        boolean ok = false;
        try {
            Socket s = socket;
            if (s == null || s.isClosed()) {
                Log.e(TAG, "getFile " + localPath + ": not connected");
            } else {
                cancel = false;
                File file = new File(localPath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                postEvent(IChannelListener.DATA_CHANNEL_EVENT_GET_START, null);
                InputStream in = s.getInputStream();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[BUFFER];
                    long done = 0;
                    int lastPercent = -1;
                    while (done < size && !cancel) {
                        int n = in.read(buf, 0, (int) Math.min(buf.length, size - done));
                        if (n < 0) {
                            break;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        int percent = (int) (done * 100 / Math.max(size, 1));
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postEvent(IChannelListener.DATA_CHANNEL_EVENT_GET_PROGRESS, percent);
                        }
                    }
                    ok = done == size && !cancel;
                } finally {
                    if (!ok) {
                        file.delete();
                    }
                }
                if (ok) {
                    postEvent(IChannelListener.DATA_CHANNEL_EVENT_GET_FINISH, localPath);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "getFile " + localPath + " failed: " + e);
            ok = false;
        } finally {
            transferLock.unlock();
        }
        if (!ok && !cancel) {
            postError();
        }
        if (resultListener != null) {
            resultListener.onResult(ok);
        }
    }

    /**
     * Writes the file at srcPath to the camera. Events: 515 at the start, 516 with the percent, 517
     * when all bytes are sent. The camera confirms on the command channel (event 4).
     */
    public void putFile(Context context, String srcPath) {
        transferLock.lock();
        try {
            Socket s = socket;
            if (s == null || s.isClosed()) {
                Log.e(TAG, "putFile " + srcPath + ": not connected");
                postError();
                return;
            }
            File file = new File(srcPath);
            long size = file.length();
            postEvent(IChannelListener.DATA_CHANNEL_EVENT_PUT_START, null);
            OutputStream out = s.getOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buf = new byte[BUFFER];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / Math.max(size, 1));
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postEvent(IChannelListener.DATA_CHANNEL_EVENT_PUT_PROGRESS, percent);
                    }
                }
                out.flush();
            }
            postEvent(IChannelListener.DATA_CHANNEL_EVENT_PUT_FINISH, null);
        } catch (IOException e) {
            Log.e(TAG, "putFile " + srcPath + " failed: " + e);
            postError();
        } finally {
            transferLock.unlock();
        }
    }
}
