/*
 * Keeps one process-wide command channel to the camera and runs each camera command on a shared
 * cached thread pool, turning the channel's boolean answer into an AmbaRequestCallback success or
 * failure. The getInstance variants create the instance lazily under a class lock, and every call
 * that finds an instance rebinds the channel listener. disConnect stops the pool and the channel,
 * release frees only the channel, and both clear the singleton so the next creating getInstance
 * builds a fresh one. Callbacks run on pool threads, and commands sent back to back may run at
 * once and finish in any order.
 */
package com.callario.actioncam.amba.model;

import android.util.Log;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.CmdChannel;
import com.callario.actioncam.amba.socket.CmdChannelWIFI;
import com.callario.actioncam.amba.socket.IChannelListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AmbaCmdModel {

    /**
     * Volatile so a thread that sees a non-null reference outside the lock also sees the fully
     * built instance.
     */
    private static volatile AmbaCmdModel ambaCmdModel;
    /**
     * Static and shared by every instance; each creating getInstance call replaces it with a fresh
     * pool.
     */
    private static ExecutorService worker;
    /**
     * Null after release, and every command then reports failure.
     */
    private CmdChannelWIFI cmdChannelWIFI;

    /**
     * Private, so instances come only from getInstance; the address is set once here.
     */
    private AmbaCmdModel(String host, int commandPort, IChannelListener listener) {
        cmdChannelWIFI = new CmdChannelWIFI(listener);
        cmdChannelWIFI.setIP(host, commandPort);
        Log.d("123->", "new AmbaCmdModel host=" + host + " port=" + commandPort);
    }

    /**
     * host and commandPort matter only when this call creates the instance. A later call with a
     * different host still uses the first address unless updateIp is called.
     */
    public static AmbaCmdModel getInstance(String host, int commandPort, IChannelListener listener) {

        if (ambaCmdModel == null) {
            synchronized (AmbaCmdModel.class) {
                if (ambaCmdModel == null) {
                    // Created inside the same lock, pool first, so the instance and its pool always
                    // appear together.
                    worker = Executors.newCachedThreadPool();
                    ambaCmdModel = new AmbaCmdModel(host, commandPort, listener);
                }
            }
        }
        // Runs on every call, so the listener passed last replaces any earlier one on the shared
        // channel.
        ambaCmdModel.setChannelListener(listener);
        return ambaCmdModel;
    }

    /**
     * Builds the instance from G.DEFAULTE_IP and the command port. If none exists and that IP is
     * null, nothing is built and null is returned, so callers must check.
     */
    public static AmbaCmdModel getInstance(IChannelListener listener) {

        if (ambaCmdModel == null) {
            synchronized (AmbaCmdModel.class) {
                if (ambaCmdModel == null&&G.DEFAULTE_IP!=null) {
                    worker = Executors.newCachedThreadPool();
                    ambaCmdModel = new AmbaCmdModel(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, listener);
                }
            }
        }
        if (ambaCmdModel != null) {
            ambaCmdModel.setChannelListener(listener);
        }
        return ambaCmdModel;
    }

    /**
     * Never creates an instance; returns null before the first creating call and after disConnect
     * or release.
     */
    public static AmbaCmdModel getInstance() {
        return ambaCmdModel;
    }

    /**
     * 更新IP和PORT
     *
     * @param host
     * @param commandPort
     */
    public void updateIp(String host, int commandPort) {
        // Does nothing after release, since the channel is then null.
        if (cmdChannelWIFI != null) cmdChannelWIFI.setIP(host, commandPort);
    }

    /**
     * 设置socket错误监听
     *
     * @param errorListener
     */
    public void setErrorListener(CmdChannel.CmdChannelErrorListener errorListener) {
        // Like updateIp, ignored once the channel is released.
        if (cmdChannelWIFI != null) {
            cmdChannelWIFI.setErrorListener(errorListener);
        }
    }

    /**
     * 断开socket通道，并删除实例
     */
    public void disConnect() {
        // shutdownNow interrupts commands that are running and drops queued ones, whose callbacks
        // then never fire.
        if (worker != null) {
            worker.shutdownNow();
        }
        if (cmdChannelWIFI != null) {
            cmdChannelWIFI.disConnect();
        }

        // Only the static reference is cleared; the next creating getInstance builds a new channel
        // and replaces the shut-down pool.
        ambaCmdModel = null;
    }

    /**
     * 断开socket连接 ，并且释放socket连接
     */
    public void release() {

        // Unlike disConnect, this leaves the worker pool running. After the channel is nulled,
        // every command still queued or sent later reports failure; reLoad and setChannelListener
        // expect it to be set.
        if (cmdChannelWIFI != null) {
            cmdChannelWIFI.release();
            cmdChannelWIFI = null;
        }

        ambaCmdModel = null;
        Log.d("123->", " ambaCmdModel release");
    }

    public void reLoad() {

        // Runs directly on the caller's thread rather than on the worker.
        cmdChannelWIFI.reConnect();

    }

    public void setChannelListener(IChannelListener listener) {

        cmdChannelWIFI.setmListener(listener);
    }

    //连接socket,并且开启socket
    public void startSession(final AmbaRequestCallback requestCallback) {
        // Connects, then opens the session. If the first connect fails, it waits 300 ms and tries
        // connect once more before startSession, and success needs both calls to return true.
        // Example: connect false, then true, then startSession true gives success; connect false
        // twice gives failure, and startSession is never called.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.connect()) {
                try {
                    // An interrupt here, for example from shutdownNow, ends the task without a
                    // second attempt.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
                // Short-circuit order matters: startSession is reached only after the second
                // connect succeeds.
                if (cmdChannelWIFI == null || !cmdChannelWIFI.connect() || !cmdChannelWIFI.startSession()) {
                    if (requestCallback != null) {
                        requestCallback.failure();
                    }
                } else {
                    if (requestCallback != null) {
                        requestCallback.success();
                    }
                }
            } else if (cmdChannelWIFI == null || !cmdChannelWIFI.startSession()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //关闭socket
    public void stopSession(final AmbaRequestCallback requestCallback) {
        // Only ends the session through the channel; the pool and this instance stay in place.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.stopSession()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //获取设备信息
    public void getDeviceInfo(final AmbaRequestCallback requestCallback) {
        // This and the commands below all follow one rule. The call runs on the worker, and the
        // channel's boolean result maps to success or failure; a missing channel is a failure. A
        // null callback is allowed, and the result is then dropped.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.getDeviceInfo()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });

    }


    //获取所有摄像头工作模式
    public void getAllWorkMode(final AmbaRequestCallback requestCallback) {
        // The callback carries no data; success only means the channel call returned true.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetAllWorkMode()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });

    }

    //获取当前工作模式
    public void getCurWorkMode(final AmbaRequestCallback requestCallback) {
        // Runs as its own task, so if it is sent right after setCurWorkMode it may reach the
        // channel first; the pool keeps no order.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetCurWorkMode()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //设置系统当前工作模式
    public void setCurWorkMode(String workMode, final AmbaRequestCallback requestCallback) {
        // workMode is passed to the channel as given, with no check here.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuSetCurWorkMode(workMode)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //开始照相
    public void takePhoto(final AmbaRequestCallback requestCallback) {

        // takePhoto and stopPhoto are separate tasks; a stopPhoto sent right after may run before
        // or alongside this one.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.takePhoto()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //停止照相
    public void stopPhoto(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.stopPhoto()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //开始录像
    public void record_start(final AmbaRequestCallback requestCallback) {
        // Pairs with record_stop, and each reports only its own channel result.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.startRecord()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //结束录像
    public void record_stop(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.stopRecord()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //获取系统当前工作状态
    public void getSystemWorkState(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetSystemWorkState()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //获取SD的存储情况
    public void getSDState(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetSdState()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //查询主级菜单项
    public void getPrimaryMenuItem(String curWorkMode, final AmbaRequestCallback requestCallback) {
        // curWorkMode is forwarded as given.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetPrimaryMenuItem(curWorkMode)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //获取文件个数
    public void getFileCount(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetFileCount()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });

    }

    //获取文件详细信息列表
    public void getFileInfoList(int fileStartIndex, int fileEndIndex, final AmbaRequestCallback requestCallback) {
        // Both indexes go to the channel unchanged; no order or range check happens here, so an
        // end below the start is passed on as it is.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetFileInfoList(fileStartIndex, fileEndIndex)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });

    }

    //获取文件路径列表
    public void getFileList(int fileStartIndex, int fileEndIndex, final AmbaRequestCallback requestCallback) {
        // Uses the same index handling as getFileInfoList, but calls the channel's path-list
        // request.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetFilePathList(fileStartIndex, fileEndIndex)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //获取文件信息
    public void getFileInfo(String fileFullPath, final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetFileInfo(fileFullPath)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //下载file数据
    public void getFile(String name, final AmbaRequestCallback requestCallback) {
        // The whole channel call runs on one pool thread, and the callback fires only after it
        // returns.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.getFile(name)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //设置网络客户端ip
    public void setClientInfo(String host, final AmbaRequestCallback requestCallback) {
        // The transport is fixed to "TCP"; only the host varies.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.setClntInfo("TCP", host)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //删除文件
    public void deleteFile(String path, final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuDeleteFile(path)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //删除全部类型的文件
    public void deleteAllTypeFile(int fileType, final AmbaRequestCallback requestCallback) {
        // fileType is an int passed through without validation.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuDeleteAllTypeFile(fileType)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //同步系统时间
    public void syncSystemTime(String curTime, final AmbaRequestCallback requestCallback) {
        // curTime is sent exactly as the caller formatted it.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuSyncSystemTime(curTime)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //获取子级菜单项
    public void getSecondMenuItem(String workMode, String secondMenuIndex, final AmbaRequestCallback requestCallback) {
        // workMode and secondMenuIndex are both Strings, passed through unchanged.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuSyncGetSecondMenuItem(workMode, secondMenuIndex)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    /**
     * Deprecated but still callable, and it follows the same callback rule.
     */
    @Deprecated
    public void resetVF(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.resetViewfinder()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    @Deprecated
    public void stopVF(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.stopViewfinder()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //设置当前系统参数
    public void setCurParameter(String workMode, String parameterIndex, String parameterValueIndex, final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuSetCurParameter(workMode, parameterIndex, parameterValueIndex)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //格式化SD卡
    public void formatSD(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            // The drive is fixed to "C:", so callers cannot choose another.
            if (cmdChannelWIFI == null || !cmdChannelWIFI.formatSD("C:")) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //上传文件
    public void putFile(String to, String md5, long size, final AmbaRequestCallback requestCallback) {
        // md5 and size are sent along with the destination path, and the pool thread is held until
        // the channel call returns.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.putFile(to, md5, size)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }
    //恢复出厂设置

    public void resetFactory(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuResetFactory()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //获取电池信息
    public void getBatteryInfo(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuGetBatteryInfo()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //获取缩略图
    public void getThumb(String path, String type, final AmbaRequestCallback requestCallback) {
        // type is passed through along with the path, unchanged.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.getThumb(path, type)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //获取wifi配置
    public void getWifiSetting(final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.getAmbaWifiSettings()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

    //设置新的wifi名称和密码
    public void setWifiSetting(String wifiSSID, String wifiPwd, final AmbaRequestCallback requestCallback) {
        worker.execute(() -> {
            // Both values are forwarded without checks, so empty or null values reach the channel
            // as given.
            if (cmdChannelWIFI == null || !cmdChannelWIFI.setWifiSettings(wifiSSID, wifiPwd)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    //取消上传文件
    public void cancelPutFile(String path, int size, final AmbaRequestCallback requestCallback) {
        // size is an int here, unlike the long size in putFile.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.cancelPutFile(path, size)) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }


    /**
     * addTime指令
     *
     * @param requestCallback
     */
    public void qsAddTime(final AmbaRequestCallback requestCallback) {
        // Follows the same rule as the other commands, and the callback gets no data.
        worker.execute(() -> {
            if (cmdChannelWIFI == null || !cmdChannelWIFI.xtuQSAddTime()) {
                if (requestCallback != null) {
                    requestCallback.failure();
                }
            } else {
                if (requestCallback != null) {
                    requestCallback.success();
                }
            }
        });
    }

}
