/*
 * Switches the camera preview to photo mode with code 1, logs before and after, and returns false
 * instead of throwing.
 */
package m.mifan.acase.icatch

import m.mifan.acase.core.logD

/**
 * 设置 相机模式
 */
suspend fun IcatchProtocol.captureModeSafeAsync(): Boolean = try {
    logD("1 captureMode ICatchCamMode.ICH_CAM_MODE_CAMERA")
    //参数 1 为相机模式
    val changed = controlClient.changePreviewMode(1)
    logD("2 captureMode ICatchCamMode.ICH_CAM_MODE_CAMERA  r=$changed")
    changed
} catch (e: Exception) {
    log("=========safeAsync:$e")
    e.printStackTrace()
    false
}
