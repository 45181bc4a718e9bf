/*
 * Handles a shutter press for the camera controller by choosing between photo capture and video
 * recording, then reporting the outcome through the view model's event callbacks. It checks free
 * space through case before anything else. If the camera is not already in the requested mode, it
 * switches the work mode and waits briefly. It then calls case.capture, case.record or
 * case.timeLapse, depending on capture and the mode key. On success it starts or stops recTimer or
 * delayTimer and sends a Case.ShutterResult whose status number depends on capture, working, burst
 * count and capture delay. It always ends by updating the loading indicator, unless storage was
 * full.
 */
package cn.renvofen.qscase.ui.camera

import android.util.Log
import cn.renvofen.qscase.App
import cn.renvofen.qscase.R
import kotlinx.coroutines.delay
import m.mifan.acase.core.Case
import m.mifan.acase.core.Result
import m.mifan.acase.core.WorkMode

/**
 * capture selects the photo path over the recording path, and working tells whether this press
 * starts or stops the action.
 */
internal suspend fun ControlViewModel.runShutter(capture: Boolean, working: Boolean, mode: WorkMode) {
    var showLoading = false
    if (capture) {
        val freeImageSpace = case.getFreeSpaceInImages()
        if (freeImageSpace < 1) {
            event.onShowMessage(R.string.case_ui_core_storage_FULL)
            if (!working) {
                // capture is always true here, so the branch turns on the mode key alone: key 7
                // stops recTimer and reports status 2, while any other key stops delayTimer and
                // reports status 8.
                if (capture && mode.key != 7) {
                    delayTimer.stop()
                    event.onShutterResult(Case.ShutterResult(8, true, mode.key, false))
                } else {
                    recTimer.stop()
                    event.onShutterResult(Case.ShutterResult(2, true, mode.key, false))
                }
            }
            // Returning early skips the camera call and also the loading and shutter events at the
            // end.
            return
        }
    } else {
        val remainTime = case.getRemainRecordingTime()
        if (remainTime <= 0) {
            event.onShowMessage(R.string.case_ui_core_storage_FULL)
            if (!working) {
                recTimer.stop()
                event.onShutterResult(Case.ShutterResult(2, true, mode.key, false))
            }
            return
        }
    }
    if (!checkCameraMode(mode)) {
        setCheckWorkMode(mode)
        // The 300 ms pause gives the mode switch time before the capture or record call that
        // follows.
        delay(300)
    }
    // This stays at -1 unless the mode key is in the list below, so a recording stop in any other
    // mode never turns on the loading indicator.
    var timeLapseInterval = -1
    if (mode.key == 7 || mode.key == 9
        || mode.key == 8 || mode.key == 10
        || mode.key == 42 || mode.key == 1 || mode.key == 17) {
        timeLapseInterval = case.getCurrentTimeLapseInterval()
    }
    val actionResult = if (capture) {
        if (mode.key == 7) {
            Log.d("123->", "timeLapse image  mode=${mode.key}  working=${working}")
            Result(case.timeLapse(mode, working), 0)
        } else {
            Log.d("123->", " case.capture start=${System.currentTimeMillis()}")

            val captured = case.capture(mode, working)
            Log.d("123->", " case.capture  stop=${System.currentTimeMillis()}")
            Result(captured, 0)
        }
    } else {
        if (mode.key == 8) {
            Log.d("123->", "timeLapse video  mode=${mode.key}  working=${working}\"")
            Result(case.timeLapse(mode, working), 0)
        } else
            Result(case.record(mode, working), 0)
    }
    // A failure touches no timer and sends no ShutterResult; only a message appears before the
    // closing events run.
    if (!actionResult.success) {
        if (actionResult.code == 1024) {
            event.onShowMessage(R.string.timeLapse_not_allow)
        } else {
            event.onShowMessage(R.string.failed)
        }
    } else {
        if (!capture) {
            if (working) {
                recTimer.start(0, Integer.MAX_VALUE)
            } else {
                recTimer.stop()
            }

            // Stopping a recording that has a positive interval shows loading instead of sending a
            // result, unless the mode key is 42. For example, interval 5 with key 8 sets
            // showLoading, while the same values with key 42 report status 2.
            if (!working && timeLapseInterval > 0 && mode.key != 42) {
                showLoading = true
            } else {
                event.onShutterResult(Case.ShutterResult(
                        if (working) 1 else 2,
                        true,
                        mode.key, working))
            }
            // The record sound plays on every recording start, and on stops only for mode key 42.
            if(working || mode.key == 42)
                actionSound.rec(App.instance)
        } else {
            if (mode.key == 7) {
                if (working) {
                    recTimer.start(0, Integer.MAX_VALUE, false)
                } else {
                    recTimer.stop()
                }
                event.onShutterResult(Case.ShutterResult(
                    if (working) 5 else 6,
                    true,
                    mode.key, working))
            } else{
                Log.d("123->", " getBurstNumber getCaptureDelayNumber start=${System.currentTimeMillis()}")
                val burstNumber = case.getBurstNumber()
                var captureDelay = case.getCaptureDelayNumber()
                Log.d("123->", " getBurstNumber=$burstNumber  getCaptureDelayNumber=$captureDelay  currentCustomMode=${case.currentCustomMode}")
                // Delays longer than 20 seconds are ignored
                if (captureDelay / 1000 > 20 )
                {
                    // The check uses integer division, so 20999 ms gives 20 and is kept, while
                    // 21000 ms gives 21 and becomes 0.
                    captureDelay  = 0
                }
                // For example, burst 3 with delay 5000 starts a 5 s delayTimer, shows both the
                // delay and the burst count, and reports status 7.
                if (burstNumber > 1 && captureDelay > 0) {
                    val delay = captureDelay / 1000
                    delayTimer.start(delay)
                    event.onShowDelayPhoto(true, delay)
                    event.onShowBurstNumber(true, burstNumber)
                    event.onShutterResult(Case.ShutterResult(
                        7,
                        true,
                        mode.key, working))
                } else {
                    if (burstNumber > 1) {
                        event.onShutterResult(Case.ShutterResult(
                            3,
                            true,
                            mode.key, working))
                    } else {
                        if (captureDelay > 0) {
                            // Only a single delayed shot waits one second before the countdown and
                            // status 7 are issued.
                            delay(1000)
                            val delay = captureDelay / 1000
                            event.onShowDelayPhoto(true, delay)
                            delayTimer.start(delay)
                            event.onShutterResult(Case.ShutterResult(
                                7,
                                true,
                                mode.key, working))
                        } else {
                            event.onShutterResult(Case.ShutterResult(
                                3,
                                true,
                                mode.key, working))
                        }
                    }
                }
            }
        }
    }
    // When showLoading is false, this call hides the indicator, so it runs on failure as well as
    // success.
    event.onShowLoading(showLoading)
    // After any successful or failed start outside mode key 3, onShutter(false) is sent.
    if (working && mode.key != 3) {
        event.onShutter(false)
    }
    event.safeCall { }

}
