/*
 * Keeps one shared command-channel wrapper per process and turns each camera command into an
 * asynchronous task. getInstance lazily builds the instance together with a static single-thread
 * executor, and every later call replaces the channel listener. Each command method queues a
 * lambda on that executor. The lambda calls one CmdChannelWIFI method and reports its boolean
 * outcome through the optional AmbaRequestCallback, so commands run one at a time in submission
 * order and callbacks fire on the worker thread. startSession is the only method that opens the
 * connection, and disConnect tears down the executor and channel and clears the singleton.
 */
package com.ralvelix.model;

import com.ralvelix.socket.AmbaRequestCallback;
import com.ralvelix.socket.CmdChannelWIFI;
import com.ralvelix.socket.IChannelListener;
import com.selnelor.dv.biz.G;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Instances come only from getInstance because the constructor is private, and the shared one is
 * held in ambaCmdModel.
 */
@SuppressWarnings("unused")
public class AmbaCmdModel {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads; disConnect sets it back to null.
     */
    private static volatile AmbaCmdModel ambaCmdModel;
    /**
     * Created together with the instance. A single thread means queued commands never overlap and
     * run in submission order. It still refers to the shut-down executor after disConnect until a
     * new instance is created.
     */
    private static ExecutorService worker;

    // wifi
    private CmdChannelWIFI cmdChannelWIFI;


    /**
     * The listener and address are only handed to the channel here; no connection is made until
     * startSession runs on the worker.
     */
    private AmbaCmdModel(String ip, int port, IChannelListener channelListener) {
        // wifi
        cmdChannelWIFI = new CmdChannelWIFI(channelListener);
        cmdChannelWIFI.setIP(ip, port);
    }

    /**
     * ip and port only take effect when this call creates the instance; if one exists they are
     * ignored and only the listener is replaced. Example: getInstance("a", 1, l1) then
     * getInstance("b", 2, l2) keeps address a:1, but the channel now reports to l2.
     */
    public static AmbaCmdModel getInstance(
            String ip, int port,
            IChannelListener channelListener) {
        if (ambaCmdModel == null) {
            synchronized (AmbaCmdModel.class) {
                // The second null check inside the lock stops two racing threads from both
                // creating an executor and a channel.
                if (ambaCmdModel == null) {
                    worker = Executors.newSingleThreadExecutor();
                    ambaCmdModel = new AmbaCmdModel(ip, port, channelListener);
                }
            }
        }

        // Runs on every call, so the most recent caller's listener replaces any earlier one.
        ambaCmdModel.setChannelListener(channelListener);
        return ambaCmdModel;
    }

    /**
     * Falls back to G.DEFAULTE_IP with the fixed port 7878. When no instance exists yet and that
     * address is null, nothing is created and null is returned, so callers must handle a null
     * result.
     */
    public static AmbaCmdModel getInstance(
            IChannelListener channelListener) {
        if (ambaCmdModel == null) {
            synchronized (AmbaCmdModel.class) {
                if (ambaCmdModel == null && G.DEFAULTE_IP != null) {
                        worker = Executors.newSingleThreadExecutor();
                        ambaCmdModel = new AmbaCmdModel(G.DEFAULTE_IP, 7878,
                                channelListener);
                }
            }
        }

        // This guard is needed because the branch above may leave the instance null.
        if (ambaCmdModel != null) {
            ambaCmdModel.setChannelListener(channelListener);
        }

        return ambaCmdModel;
    }

    /**
     * shutdownNow drops commands still queued and interrupts the running one, so their callbacks
     * may never fire. After this, command calls on this same reference hit a shut-down executor
     * and are rejected with RejectedExecutionException, so a fresh instance must be fetched
     * through getInstance.
     */
    public void disConnect(){
        if (worker != null) {
            worker.shutdownNow();
        }

        // wifi
        if (cmdChannelWIFI != null) {
            cmdChannelWIFI.disConnect();
        }

        // Clearing the singleton makes the next getInstance build a new channel and executor.
        ambaCmdModel = null;
    }

    public void reLoad(){
        // Runs directly on the caller's thread, not on the worker, so it is not ordered with
        // queued commands.
        cmdChannelWIFI.reConnect();
    }

    /**
     * getInstance also calls this each time, replacing whatever listener was set before.
     */
    public void setChannelListener(IChannelListener channelListener) {
        // wifi
        cmdChannelWIFI.setmListener(channelListener);
    }

    /**
     * This is the only command that calls connect first. If connect returns false, the session
     * start is skipped and failure is reported. The other commands call the channel without
     * connecting.
     */
    public void startSession(AmbaRequestCallback callback) {
        worker.execute(() -> {
            boolean result = false;
            // wifi
            if (cmdChannelWIFI.connect()) {
                result = cmdChannelWIFI.startSession();
            }


            // Every command below uses the same pattern: true from the channel maps to success,
            // false to failure, and a null callback discards the result.
            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }

    /**
     * Queued like the others, so it runs only after every command submitted before it has
     * finished.
     */
    public void stopSession(AmbaRequestCallback callback) {
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.stopSession();

            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }


    /**
     * The callback carries no payload, only whether the channel call returned true.
     */
    public void getDeviceInfo(AmbaRequestCallback callback) {
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.getDeviceInfo();

            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }

    /**
     * Same queue-and-report pattern, delegating to xtuGetAllWorkMode.
     */
    public void getAllWorkMode(AmbaRequestCallback callback){
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.xtuGetAllWorkMode();

            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to xtuGetCurWorkMode; the callback again only signals true or false.
     */
    public void getCurWorkMode(AmbaRequestCallback callback){
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.xtuGetCurWorkMode();

            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * workMode is passed to the channel unchanged, with no validation here.
     */
    public void setCurWorkMode(String workMode,AmbaRequestCallback callback){
        worker.execute(() -> {
            boolean result =false;
            //wifi
            result = cmdChannelWIFI.xtuSetCurWorkMode(workMode);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to stopPhoto on the worker thread.
     */
    public void stopPhoto(AmbaRequestCallback callback) {
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.stopPhoto();
            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }

    /**
     * A takePhoto queued right after setCurWorkMode executes only once the mode change has
     * returned, because both share the single worker.
     */
    public void takePhoto(AmbaRequestCallback callback) {
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.takePhoto();
            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }

    /**
     * If record_start and record_stop are queued back to back, they still execute strictly in that
     * order on the single worker thread.
     */
    public void record_start(AmbaRequestCallback callback) {
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.startRecord();

            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to stopRecord and reports its boolean result.
     */
    public void record_stop(AmbaRequestCallback callback) {
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.stopRecord();

            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }
    /**
     * Delegates to xtuGetSystemWorkState.
     */
    public void getSystemWorkState(AmbaRequestCallback callback){

        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.xtuGetSystemWorkState();

            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }
    /**
     * Delegates to xtuGetSdState.
     */
    public void getSDState(AmbaRequestCallback callback){
        worker.execute(() -> {
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.xtuGetSdState();

            if (result) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }

    /**
     * workMode is forwarded as given to select which mode's menu the channel queries.
     */
    public void getPrimaryMenuItem(String workMode,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuGetPrimaryMenuItem(workMode);

            if (result){
                if (callback != null) {
                    callback.success();
                }
            }else {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to xtuGetFileCount.
     */
    public void getFileCount(AmbaRequestCallback callback){
        worker.execute(() ->{
            boolean result = false;
            result = cmdChannelWIFI.xtuGetFileCount();
            if (result){
                if(callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * start and end are forwarded unchanged as the requested range; no bounds checking happens
     * here.
     */
    public void getFileInfoList(int start, int end, AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuGetFileInfoList(start, end);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Same range forwarding as getFileInfoList, but delegating to xtuGetFilePathList.
     */
    public void getFileList(int start, int end, AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuGetFilePathList(start,end);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * path is forwarded unchanged to xtuGetFileInfo.
     */
    public void getFileInfo(String path ,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuGetFileInfo(path);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Runs on this model's executor. AmbaDataModel has its own separate static executor, so tasks
     * queued on the two models are not ordered relative to each other.
     */
    public void getFile(String dtsPath, AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.getFile(dtsPath);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Always sends the fixed transport string "TCP" along with the caller's dst.
     */
    public void setClientInfo(String dst, AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.setClntInfo("TCP",dst);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * fileName is forwarded unchanged to xtuDeleteFile.
     */
    public void deleteFile(String fileName, AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuDeleteFile(fileName);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * type is forwarded as an int to xtuDeleteAllTypeFile, with no range check here.
     */
    public void deleteAllTypeFile(int type, AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuDeleteAllTypeFile(type);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * syncTime is passed through as given to xtuSyncSystemTime.
     */
    public void syncSystemTime(String syncTime,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuSyncSystemTime(syncTime);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to xtuSyncGetSecondMenuItem with both workMode and itemName.
     */
    public void getSecondMenuItem(String workMode, String itemName,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuSyncGetSecondMenuItem(workMode,itemName);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Still follows the queue-and-report pattern, delegating to resetViewfinder.
     */
    @Deprecated
    public void resetVF(AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.resetViewfinder();
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }


    /**
     * Still follows the queue-and-report pattern, delegating to stopViewfinder.
     */
    @Deprecated
    public void stopVF(AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.stopViewfinder();
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }


    /**
     * All three strings are forwarded unchanged to xtuSetCurParameter.
     */
    public void setCurParameter(String workMode,String itemName,String itemValue,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuSetCurParameter(workMode,itemName,itemValue);
            if (result){
                if (callback != null){
                    callback.success();
                }
            }else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Always passes the fixed drive argument "C:", so the caller cannot choose another target.
     */
    public void formatSD(AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.formatSD("C:");
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }



    /**
     * Sends only the target path, md5 and size through the command channel; no file content is
     * read in this method.
     */
    public void putFile(String to,String md5,long size,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.putFile(to,md5,size);
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to xtuResetFactory.
     */
    public void resetFactory(AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.xtuResetFactory();
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to xtuGetBatteryInfo.
     */
    public void getBatteryInfo(AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.xtuGetBatteryInfo();
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * dstPath and type are forwarded unchanged to getThumb.
     */
    public void getThumb(String dstPath,String type,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.getThumb(dstPath,type);
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to getAmbaWifiSettings.
     */
    public void getWifiSetting(AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.getAmbaWifiSettings();
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }
    /**
     * ssid and password are passed straight to setWifiSettings.
     */
    public void setWifiSetting(String ssid,String password,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.setWifiSettings(ssid,password);
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Waits behind any earlier queued command like every other method, so the cancel is not sent
     * immediately.
     */
    public void cancelPutFile(String srcFileName,int size,AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            // wifi
            result = cmdChannelWIFI.cancelPutFile(srcFileName,size);
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

    /**
     * Delegates to xtuQSAddTime.
     */
    public void qsAddTime(AmbaRequestCallback callback){
        worker.execute(()->{
            boolean result = false;
            result = cmdChannelWIFI.xtuQSAddTime();
            if (result){
                if (callback != null){
                    callback.success();
                }
            } else {
                if (callback != null){
                    callback.failure();
                }
            }
        });
    }

}
