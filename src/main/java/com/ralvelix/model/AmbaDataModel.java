/*
 * Keeps one shared DataChannelWIFI and its own static single-thread executor, both created lazily
 * by getInstance with double-checked locking. connect reports its result through a callback. The
 * file transfer and cancel methods are queued fire-and-forget tasks that return nothing to the
 * caller. All tasks share the one worker thread, so they run strictly in submission order.
 * disConnect stops the executor, closes the channel and clears the singleton.
 */
package com.ralvelix.model;

import android.content.Context;
import android.util.Log;

import com.ralvelix.socket.AmbaRequestCallback;
import com.ralvelix.socket.DataChannelWIFI;
import com.ralvelix.socket.IChannelListener;
import com.selnelor.dv.biz.G;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public class AmbaDataModel {

    /**
     * Volatile so the double-checked locking publishes a fully constructed instance; disConnect
     * resets it to null.
     */
    private static volatile AmbaDataModel ambaDataModel;
    private static volatile ExecutorService worker;

    // data channel
    // wifi
    private DataChannelWIFI dataChannelWIFI;

    private AmbaDataModel(String ip, int port, IChannelListener channelListener) {
        // wifi
        dataChannelWIFI = new DataChannelWIFI(channelListener);
        dataChannelWIFI.setIP(ip, port);
    }

    public void setChannelListener(IChannelListener channelListener) {
        // wifi
        dataChannelWIFI.setmListener(channelListener);
    }

    /**
     * ip and port only apply when this call creates the instance; later calls just replace the
     * listener.
     */
    public static AmbaDataModel getInstance(String ip, int port, IChannelListener channelListener) {
        if (ambaDataModel == null) {
            synchronized (AmbaDataModel.class) {
                if (ambaDataModel == null) {
                    worker = Executors.newSingleThreadExecutor();
                    ambaDataModel = new AmbaDataModel(ip, port, channelListener);
                }
            }
        }

        if (ambaDataModel != null) {
            ambaDataModel.setChannelListener(channelListener);
        }

        return ambaDataModel;
    }

    /**
     * Uses G.DEFAULTE_IP with the fixed port 8787. It returns null when no instance exists and
     * that address is null.
     */
    public static AmbaDataModel getInstance(IChannelListener channelListener) {
        if (ambaDataModel == null) {
            synchronized (AmbaDataModel.class) {
                if (ambaDataModel == null && G.DEFAULTE_IP!=null) {
                        worker = Executors.newSingleThreadExecutor();
                        ambaDataModel = new AmbaDataModel(G.DEFAULTE_IP, 8787,
                                channelListener);
                }
            }
        }

        if (ambaDataModel != null) {
            ambaDataModel.setChannelListener(channelListener);
        }

        return ambaDataModel;
    }

    /**
     * callback is invoked without a null check, so a non-null callback is required. It fires on
     * the worker thread.
     */
    public void connect(AmbaRequestCallback callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (dataChannelWIFI.connect()) {
                    callback.success();
                    Log.d("yunqi_debug", "connect: data channel wifi connect on success");
                } else{
                    callback.failure();
                    Log.d("yunqi_debug", "connect: data channel wifi connect on failure");
                }
            }
        });
    }

    /**
     * shutdownNow discards queued transfers and interrupts the running one. Later calls on this
     * reference are then rejected, so a new instance must come from getInstance.
     */
    public void disConnect(){
        if (worker != null) {
            worker.shutdownNow();
        }

        // wifi
        if (dataChannelWIFI != null) {
            dataChannelWIFI.disConnect();
        }
        ambaDataModel = null;
    }

    @Deprecated
    public void getFile(final String dtsPath,final long size){
        worker.execute(new Runnable() {
            @Override
            public void run() {
                dataChannelWIFI.getFile(dtsPath,size);
            }
        });
    }
    /**
     * Queued with no callback; this method returns before the transfer starts.
     */
    public void getFileAsync(final String dtsPath, final long size){
        worker.execute(new Runnable() {
            @Override
            public void run() {
                dataChannelWIFI.getFileAsync(dtsPath,size);
            }
        });
    }

    /**
     * Queued like everything else, so it only runs after the tasks ahead of it on the single
     * worker have finished.
     */
    public void cancelGetFile(){
        worker.execute(new Runnable() {
            @Override
            public void run() {
                dataChannelWIFI.cancelGetFile();
            }
        });
    }

    /**
     * context is captured and used later on the worker thread, not on the caller's thread.
     */
    public void putFile(final Context context,final String srcPath){
        worker.execute(new Runnable() {
            @Override
            public void run() {
                dataChannelWIFI.putFile(context,srcPath);
            }
        });
    }

}
