/*
 * Reports a command's outcome as success or failure, with no result data.
 */
package com.callario.actioncam.selnelor.dv.live.mode;

/**
 * 命令回调接口
 */
public interface CameraStatusCallback {
    void success();
    void failure();
}
