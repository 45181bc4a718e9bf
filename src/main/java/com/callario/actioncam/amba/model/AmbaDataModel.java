/*
 * Keeps one process-wide wrapper around a DataChannelWIFI, built lazily by getInstance together
 * with a static cached thread pool. Connect and file-transfer calls are queued onto that pool, so
 * they return at once, and the channel work and callbacks run on pool threads. Every getInstance
 * call that finds or builds the instance rebinds the channel listener. release drops the channel
 * and singleton but keeps the pool, while disConnect also shuts the pool down.
 */
package com.callario.actioncam.amba.model;

import android.content.Context;
import android.util.Log;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.DataChannel;
import com.callario.actioncam.amba.socket.DataChannelWIFI;
import com.callario.actioncam.amba.socket.IChannelListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AmbaDataModel {
    private static final String TAG = "AmbaDataModel";
    private DataChannelWIFI dataChannelWIFI;
    private static ExecutorService worker;
/**
 * Volatile so the unsynchronized first null check sees a fully built instance published inside the
 * lock.
 */
private static volatile AmbaDataModel ambaDataModel;
    private AmbaDataModel(String ip, int port, IChannelListener mlistener) {
        dataChannelWIFI = new DataChannelWIFI(mlistener);
        dataChannelWIFI.setIP(ip, port);
    }

    public void setChannelListener(IChannelListener mlistener) {
        dataChannelWIFI.setmListener(mlistener);
    }

    /**
     * The ip and port apply only when the instance is first built; with an existing instance they
     * are ignored, so updateIp is needed to retarget.
     */
    public static AmbaDataModel getInstance(String ip, int port, IChannelListener mlistener) {
        if (ambaDataModel == null) {
            synchronized (AmbaDataModel.class) {
                if (ambaDataModel == null) {
                    // The pool is replaced whenever a new instance is made, which brings back a
                    // pool that disConnect shut down.
                    worker = Executors.newCachedThreadPool();
                    ambaDataModel = new AmbaDataModel(ip, port, mlistener);
                }
            }
        }
        if (ambaDataModel != null) {
            ambaDataModel.setChannelListener(mlistener);
        }
        return ambaDataModel;
    }

    /**
     * Returns null when no instance exists and G.DEFAULTE_IP is null, since nothing can be built
     * without an address.
     */
    public static AmbaDataModel getInstance(IChannelListener mlistener) {

        if (ambaDataModel == null) {
            synchronized (AmbaDataModel.class) {
                if (ambaDataModel == null && G.DEFAULTE_IP != null) {
                    worker = Executors.newCachedThreadPool();
                    ambaDataModel = new AmbaDataModel(G.DEFAULTE_IP, AmbaConstant.AMBA_DATA_PORT, mlistener);
                }
            }
        }
        if (ambaDataModel != null) {
            ambaDataModel.setChannelListener(mlistener);
        }
        return ambaDataModel;
    }
    /**
     * Never creates an instance; returns null before any creating getInstance call, or after
     * release or disConnect.
     */
    public static AmbaDataModel getInstance(){return ambaDataModel;}

    /**
     * Has no effect after release or disConnect, once the channel is null.
     */
    public void updateIp(String ip, int port) {
        if (dataChannelWIFI != null) {
            dataChannelWIFI.setIP(ip, port);
        }
    }

    /**
     * 添加获取文件时出错异常监听
     */
    public void setDataChannelErrorListener(DataChannel.DataChannelErrorListener l) {
        if (dataChannelWIFI != null) {
            dataChannelWIFI.setDataChannelErrorListener(l);
        }
    }

    /**
     * Returns at once; the callback runs on a pool thread with the result of the blocking connect.
     */
    public void connect(final AmbaRequestCallback ambaRequestCallback) {
        Log.d(TAG, "123->  ambaDataModel  socket connect");
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = dataChannelWIFI.connect();
                if (success) {
                    ambaRequestCallback.success();
                    Log.d(TAG, "connect: data channel wifi connect on success");
                } else {
                    ambaRequestCallback.failure();
                    Log.d(TAG, "connect: data channel wifi connect on failure");
                }
            }
        });


    }

    /**
     * 判断去socket连接状态
     *
     * @return true 连接  false 断开
     */
    public boolean isConnected() {
        return dataChannelWIFI.isConnected();
    }


    /**
     * Closes the socket but keeps the channel, singleton and pool, so connect can be called again.
     */
    public void disConnect2() {
        if (dataChannelWIFI != null) {
            dataChannelWIFI.disConnect();
        }
        Log.d(TAG, "123->  ambaDataModel disConnect2");

    }

    /**
     * 断开数据通道并清除单例，线程池保留
     */
    public void release() {
        if (dataChannelWIFI != null) {
            dataChannelWIFI.disConnect();
            dataChannelWIFI = null;
        }
        ambaDataModel = null;
        Log.d(TAG, "123->  ambaDataModel release");
    }

    /**
     * 关闭线程池，断开数据通道并清除单例
     */
    public void disConnect() {
        if (worker != null) {
            // shutdownNow interrupts running tasks and discards queued ones, so transfers
            // submitted earlier may never run.
            worker.shutdownNow();
        }
        if (dataChannelWIFI != null) {
            dataChannelWIFI.disConnect();
            dataChannelWIFI = null;
        }
        ambaDataModel = null;
        Log.d(TAG, "123->  ambaDataModel disconnect");
    }


    @Deprecated
    public void getFile(final String dtsPath, final long size) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                dataChannelWIFI.getFile(dtsPath, size);
            }
        });
}
    /**
     * Same as the listener form below, but passes null as the result listener.
     */
    public void getFileAsync(final String dtsPath, final long size) {
        // The field is captured now so the queued task uses this channel even if release or
        // disConnect nulls the field before the task runs.
        final DataChannelWIFI channel = dataChannelWIFI;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                channel.getFileAsync(dtsPath, size,null);
            }
        });
    }
    public void getFileAsync(final String dtsPath, final long size, final DataChannel.GetFileResultListener getFileResultListener) {
        final DataChannelWIFI channel = dataChannelWIFI;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                channel.getFileAsync(dtsPath, size,getFileResultListener);
            }
        });


    }

    /**
     * The cached pool starts a new thread when none is idle, so this cancel can run while a
     * transfer task is still running.
     */
    public void cancelGetFile(){
        final DataChannelWIFI channel = dataChannelWIFI;
        worker.execute(new Runnable() {
            @Override
            public void run() {
              channel.cancelGetFile();
            }
        });

}
    public void putFile(final Context mContext, final String srcPath) {
        final DataChannelWIFI channel = dataChannelWIFI;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                channel.putFile(mContext, srcPath);
            }
        });
    }
}
