/*
 * Runs a camera control screen. User actions such as work-mode switches, zoom, shutter and
 * voice-recording toggles go to the bound case device as coroutines in the view model's scope, and
 * the results come back to the page through the Event it supplies. init must run first: it sets
 * the lateinit event that nearly every method calls, and it registers this object as the device's
 * Case.Event listener. Device notifications for shutter results, battery, resolution and session
 * loss then arrive in the overrides and are passed on to the page. Lifecycle events start and stop
 * the live-view player and battery polling, while two timers push recording and countdown ticks to
 * the same Event.
 */
package cn.renvofen.qscase.ui.camera

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.renvofen.qscase.App
import cn.renvofen.qscase.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import m.mifan.acase.core.Case
import m.mifan.acase.core.DiminishingTimer
import m.mifan.acase.core.LiveViewPlayer
import m.mifan.acase.core.Timer
import m.mifan.acase.core.WorkMode
import m.mifan.acase.core.WorkState
import m.mifan.acase.core.logE
import m.mifan.acase.core.viewmodel.CaseViewModel
import m.mifan.acase.icatch.IcatchLanguageUtils

/**
 * Serves both as the screen's view model and as the device listener; the listener that init binds
 * is unbound again in release.
 */
class ControlViewModel(lifecycleOwner: LifecycleOwner, context: Context) :
    CaseViewModel(lifecycleOwner, context),
    Case.Event {

    //最大缩放级别
    var maxZoomRate = MutableLiveData<Int>()

    /**
     * Starts at 0 and changes only after a zoom batch finishes, taking the ratio the device
     * reports.
     */
    var currentZoomRate = MutableLiveData<Int>(0)

    //当前缩放级别二
    var currentZoomRateNum = 0

    var batteryEvent: ((Int) -> Unit)? = null

    /**
     * Polls battery level inside scope and forwards each level to event, so it must not run before
     * init; resume starts it and pause stops it.
     */
    private val batteryStatus: CameraBatteryStatus =
        CameraBatteryStatus(scope) {
            event.onBatteryLevelChange(it)
        }

    /** 录像计时器 */
    internal val recTimer: Timer by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first use without synchronization (LazyThreadSafetyMode.NONE), so it should
        // only be touched from one thread; it ticks every 1000 ms and passes the elapsed time and
        // the recording flag to the page.
        Timer({ time, isRec -> event.onRecTimeChange(time, isRec) }, 1000L)
    }

    /** 延时拍摄倒计时器 */
    internal val delayTimer: DiminishingTimer by lazy(LazyThreadSafetyMode.NONE) {
        // Countdown timer stepping every 1000 ms; each remaining value goes to onDelayTimeChange.
        DiminishingTimer({ event.onDelayTimeChange(it) }, 1000L)
    }

    private var _actionSound: ActionSound? = null

    private var isFirst = true //是否第一次创建VIewModel

    //是否有声音资源
    var isSupportVoiceRes: Boolean = false

    /**
     * Creates the sound player on first access and reuses it afterwards; there is no locking, so
     * callers share one thread.
     */
    internal val actionSound: ActionSound
        get() {
            if (_actionSound == null) {
                _actionSound = ActionSound()
            }
            return _actionSound!!
        }

    /**
     * Runs base cleanup first, then undoes the bindEvent made in init so device callbacks stop
     * reaching this object.
     */
    override fun release() {
        super.release()
        case.unBindEvent()
    }

    /**
     * Maps a drawable icon id to its work mode and is filled by getModeListIcon. Every mode
     * without an icon shares the key -1, so only the last such mode stays stored.
     */
    private val mapCaseMode: MutableMap<Int, WorkMode> = mutableMapOf()

    /** liveview渲染view */
    private var liveViewPlayer: LiveViewPlayer? = null

    /**
     * Keys take the form "width x height fps", for example "1920x1080 60"; the two portrait
     * entries build their labels from a localized resource string.
     */
    private fun supportResolutionMap(context: Context): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("5120x2880 30", "5k30 5120X2880 30fps")
            put("3840x2160 30", "4k30 3840X2160 30fps")
            put("3840x2160 60", "4k60 3840X2160 60fps")
            put("2560x1440 30", "2k30 2560X1440 30fps")
            put("1920x1080 30", "FHD30 1920X1080 30fps")
            put("1920x1080 60", "FHD60 1920X1080 60fps")
            put("1920x1080 120", "FHD120 1920X1080 120fps")
            put("1280x720 60", "HD60 1280X720 60fps")
            put("1280x720 120", "HD120 1280X720 120fps")
            put("1280x720 240", "HD240 1280X720 240fps")

            //竖屏视频
            put("1088x1920 30", "1088p 1088X1920(" + context.getString(m.mifan.acase.R.string.pref_res_vertical_screen) + ") 30fps")
            put("1440x2560 30", "2k30 1440X2560(" + context.getString(m.mifan.acase.R.string.pref_res_vertical_screen) + ") 30fps")
        }
    }

    /** 页面回调，在 init 中设置 */
    internal lateinit var event: Event

    /** 分辨率编号转换为显示文字 */
    private fun getResolutionString(keyString: String?): String {
        // Parses the raw resolution as an index into the language list; for example "3" selects
        // entry 3, whose English text is localized. Null or non-numeric input yields "", and the
        // number must lie within the list bounds.
        val index = keyString?.toIntOrNull() ?: return ""
        return IcatchLanguageUtils.replaceLocaleString(
            IcatchLanguageUtils.getLanguageList()[index].en
        )
    }

    fun init(event: Event) {
        this.event = event
        case.bindEvent(this)
        event.initModeStringList(
            workModeStringList = case.workModeStringList,
            currentCustomMode = case.currentCustomMode
        )
        // The loading indicator is cleared in invokeOnCompletion, so it is hidden whether the job
        // succeeds, returns early or fails.
        event.onShowLoading(true)
        scope.launch {
            // Without a device state the page gets an error, is told init ended with error = true,
            // and is shown a placeholder mode with key -1.
            val workState = case.getDeviceWorkState() ?: run {
                event.onShowMessage(R.string.case_ui_core_sync_state_error)
                event.onInitFinish(working = false, error = true)
                event.onWorkModeChange(WorkMode(-1, ""))
                return@launch
            }
            event.onResolutionChange(getResolutionString(workState.res))
            isSupportVoiceRes = case.isSupportVoiceRes()
            // Device capabilities are read only here during init; initRefresh leaves them
            // unchanged.
            maxZoomRate.value = case.getMaxZoomRatio()
            event.onInitWorkMode(workState)
            // 获取录像/录音计时作为启动
            if (workState.recording) {
                // A recording in mode value 7 restarts the timer with false as its third argument
                // and reports action 5; any other mode reports action 1. Both resume from the
                // device's recTime instead of zero.
                if (workState.modeValue.toInt() == 7) {
                    recTimer.start(workState.recTime, Int.MAX_VALUE, false)
                    event.onShutterResult(Case.ShutterResult(5, true, workState.modeValue.toInt(), true))
                } else {
                    recTimer.start(workState.recTime, Int.MAX_VALUE)
                    event.onShutterResult(Case.ShutterResult(1, true, workState.modeValue.toInt(), true))
                }
            }
            event.onInitFinish(working = workState.recording, error = false)
        }.invokeOnCompletion {
            event.onShowLoading(false)
        }
    }

    /**
     * Repeats init's state sync without binding the listener or re-reading the voice and zoom
     * capabilities.
     */
    private fun initRefresh() {
        event.onShowLoading(true)
        scope.launch {
            val workState = case.getDeviceWorkState() ?: run {
                event.onShowMessage(R.string.case_ui_core_sync_state_error)
                event.onInitFinish(working = false, error = true)
                event.onWorkModeChange(WorkMode(-1, ""))
                return@launch
            }
            event.onResolutionChange(getResolutionString(workState.res))
            event.onInitWorkMode(workState)
            // 获取录像/录音计时作为启动
            if (workState.recording) {
                if (workState.modeValue.toInt() == 7) {
                    recTimer.start(workState.recTime, Int.MAX_VALUE, false)
                    event.onShutterResult(Case.ShutterResult(5, true, workState.modeValue.toInt(), true))
                } else {
                    recTimer.start(workState.recTime, Int.MAX_VALUE)
                    event.onShutterResult(Case.ShutterResult(1, true, workState.modeValue.toInt(), true))
                }
            }
            event.onInitFinish(working = workState.recording, error = false)
        }.invokeOnCompletion {
            event.onShowLoading(false)
        }
    }

    fun isPhotoMode(mode: String): Boolean {
        return case.isPhotoMode(mode)
    }

    /**
     * 设置Liveview
     */
    fun setUpLiveViewPlayer(viewGroup: ViewGroup) {
        // If no delegate is available, liveViewPlayer stays null and the lifecycle calls below do
        // nothing through ?.
        val playerDelegate = case.createPlayerDelegate() ?: run {
            return
        }
        val player = LiveViewPlayer(scope, playerDelegate)
        player.attach(viewGroup)
        this.liveViewPlayer = player
    }

    /** 页面展示管理 */
    override fun onLifecycleChange(event: Lifecycle.Event) {
        super.onLifecycleChange(event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START -> {

                Log.d("123->", "Lifecycle.Event.ON_START liveViewPlayer?.play")
                println("===========player start 0")
                // Restarts preview for the device's current mode each time the page becomes
                // visible.
                this.liveViewPlayer?.play(case.currentWorkMode.value, true)
            }

            Lifecycle.Event.ON_RESUME -> resume()
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_STOP -> {
                // 后台停止显示liveview
                liveViewPlayer?.stop(true)
            }

            // Detaches the player view and stops camera events; release handles the listener
            // separately.
            Lifecycle.Event.ON_DESTROY -> {
                liveViewPlayer?.detach()
                case.stopCameraEvent()
            }

            Lifecycle.Event.ON_ANY -> {}
        }
    }

    /**
     * The first resume skips the resolution refresh because init already reported it; later
     * resumes re-read it for the current mode.
     */
    private fun resume() {
        scope.launch {
            if (isFirst) {
                isFirst = false
            } else {
                val currentMode = case.currentWorkMode.value
                event.onResolutionChange(getResolutionString(case.getResolution(currentMode)))
            }
            event.onRotate(case.getRotate())

            // Battery polling starts only after the rotation query returns, since it runs in the
            // same coroutine.
            batteryStatus.start()
        }
    }

    private fun pause() {
        batteryStatus.stop()
    }

    /**
     * Returns a default WorkMode for icons that getModeListIcon has not registered.
     */
    fun getCaseMode(icon: Int): WorkMode = mapCaseMode[icon] ?: WorkMode()

    fun getModeIcon(mode: WorkMode): Int {
        // Reverse lookup that matches on mode key and returns the icon id, or -1 when no entry
        // matches.
        return mapCaseMode.entries.firstOrNull { it.value.key == mode.key }?.key ?: -1
    }

    fun getCurrentMode(): WorkMode {
        return case.currentWorkMode
    }

    /** 放大 */
    fun zoomIn(num: Int = 1) {
        // Sends num single zoom steps in sequence and then reads the ratio once; for example num =
        // 3 gives three zoomIn calls and one read. If num is 0 or below, the ratio is only
        // re-read.
        var remainingSteps = num
        scope.launch {
            event.onShowLoading(true)

            while (remainingSteps > 0) {
                remainingSteps--
                case.zoomIn()
            }
            currentZoomRate.value = case.getCurrentZoomRatio()
            event.onShowLoading(false)
        }
    }

    /** 缩小 */
    fun zoomOut(num: Int = 1) {
        // Mirrors zoomIn: steps out num times, then publishes the resulting ratio.
        var remainingSteps = num
        scope.launch {
            event.onShowLoading(true)

            while (remainingSteps > 0) {
                remainingSteps--
                case.zoomOut()
            }
            currentZoomRate.value = case.getCurrentZoomRatio()
            event.onShowLoading(false)
        }
    }

    /** 获取底部模式栏图标 */
    fun getModeListIcon(): Array<Int> {
        // Mode key 1 maps to the video icon, key 5 to the capture icon and anything else to -1,
        // and each pair is stored in mapCaseMode. For example, keys [1, 5, 3] give [video,
        // capture, -1]. This must run before getCaseMode or setWorkMode(icon) can resolve icons.
        return case.workModeList.map {
            val icon = when (it.key) {
                1 -> R.drawable.ic_mode_video
                5 -> R.drawable.ic_mode_capture
                else -> -1
            }
            mapCaseMode[icon] = it
            icon
        }.toTypedArray()
    }

    /** 底部模式栏切换 */
    fun setWorkMode(icon: Int) {
        val mode = getCaseMode(icon)
        // Modes whose key is -1 are ignored, so no switch is attempted for them.
        if (mode.key != -1) {
            setWorkMode(mode)
        }
    }

    fun setRecordVoiceState(state: Boolean) {
        scope.launch {
            event.onShowLoading(true)
            // On failure the page receives the opposite of the requested state, which puts the
            // toggle back.
            if (case.setRecordVoiceState(state)) {
                event.onRecordVoiceStateChange(state)
            } else {
                event.onRecordVoiceStateChange(!state)
            }
            // Keeps the loading indicator up for 500 ms more after the device replies.
            delay(500)
            event.onShowLoading(false)
        }
    }

    /**
     * Switches mode with no loading indicator or failure handling, then re-enables preview 300 ms
     * later.
     */
    internal fun setCheckWorkMode(mode: WorkMode) {
        scope.launch {
            case.setWorkMode(mode)
            delay(300)
            event.safeCall { it.onPreviewPlayerEvent(true) }
        }
    }

    fun setWorkMode2(basicMode: Int, customMode: Int) {
        println("===== setWorkMode2   basicMode=$basicMode  customMode=$customMode")
        event.onShowLoading(true)

        // basicMode values 0 to 3 select fixed modes; any other value becomes WorkMode(-1, "-1")
        // and is still sent to the device.
        val mode = when (basicMode) {
            0 -> WorkMode(42, "42")
            1 -> WorkMode(3, "3")
            2 -> WorkMode(8, "8")
            3 -> WorkMode(7, "7")
            else -> WorkMode(-1, "-1")
        }
        scope.launch {
            // Preview is paused, then 300 ms pass before the switch and 300 ms after it before
            // preview resumes. Both delays sit between the player calls and the device command.
            event.safeCall { it.onPreviewPlayerEvent(false) }
            delay(300)

            val result = case.setWorkMode2(mode, customMode)
            delay(300)
            event.safeCall { it.onPreviewPlayerEvent(true) }
            if (!result.success) {
                // On failure the page is reset to the mode the device still reports instead of the
                // requested one.
                event.onWorkModeChange(case.currentWorkMode)
                event.onShowMessage(R.string.case_ui_core_operation_failed)
            } else {
                event.onResolutionChange(getResolutionString(case.getResolution(mode.value)))
                event.onWorkModeChange(mode)
                actionSound.rec(App.instance)
            }
            event.onShowLoading(false)
        }
    }

    /** 设置模式 */
    fun setWorkMode(mode: WorkMode) {
        event.onShowLoading(true)
        scope.launch {
            // Same pause, switch and resume sequence as setWorkMode2, but the requested mode goes
            // to the device unchanged.
            event.safeCall { it.onPreviewPlayerEvent(false) }
            delay(300)
            val result = case.setWorkMode(mode)
            delay(300)

            event.safeCall { it.onPreviewPlayerEvent(true) }
            if (!result.success) {
                event.onWorkModeChange(case.currentWorkMode)
                event.onShowMessage(R.string.case_ui_core_operation_failed)
            } else {
                event.onResolutionChange(getResolutionString(case.getResolution(mode.value)))

                event.onWorkModeChange(mode)
                actionSound.rec(App.instance)
            }
            event.onShowLoading(false)
        }
    }

    // 回调中的异常只打印，不向外抛出
    internal fun Event?.safeCall(block: (Event) -> Unit) {
        if (this != null) {
            try {
                // Catching here lets a throwing page callback be logged without cancelling the
                // surrounding coroutine, so the later steps still run.
                block(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun refreshDeviceStates() {
        val state = case.refreshDeviceWorkState()
        Log.d("123->", "刷新workMode" + state)
        // A null state shows the -1 placeholder mode; a recording state is reported as action 1
        // for the current mode key.
        if (state == null) {
            event.onWorkModeChange(WorkMode(-1, ""))
        } else {
            event.onResolutionChange(getResolutionString(state.res))
            if (state.recording) {
                event.onShutterResult(Case.ShutterResult(1, true, case.currentWorkMode.key, true))
            }
        }
    }

    fun shutter(mode: WorkMode, work: Boolean, isCapture: Boolean) {
        // Checks the SD card before anything else, so a missing card only shows a message and no
        // loading indicator appears.
        if (!case.checkSdcard()) {
            event.onShowMessage(R.string.case_ui_core_no_scard)
            return
        }
        // Passed by reference so that the shutter job can set it while it runs.
        val withVoice = Ref.BooleanRef()
        event.onShowLoading(true)
        event.onShutter(true)
        scope.launch {
            runShutter(isCapture, work, mode)
        }.invokeOnCompletion { cause ->
            if (cause != null) {
                logE(cause)
                recTimer.stop()
                delayTimer.stop()
                event.onShowMessage(R.string.text_error_refresh)
                event.onShutterResult(Case.ShutterResult(9, true, mode.key, work))
            }
            // The shutter animation and loading indicator are cleared on every completion path.
            event.onShutter(false)
            event.onShowLoading(false)
        }
    }

    internal suspend fun checkCameraMode(mode: WorkMode): Boolean {
        val cameraMode = case.getCurrentCameraMode()
        // Mode keys in the same group accept any camera mode from that group; for example key 9
        // with camera mode 7 returns true. Keys outside the groups return false.
        return when (mode.key) {
            42, 1, 17 -> cameraMode == 42 || cameraMode == 1 || cameraMode == 17
            3 -> cameraMode == 3
            7, 9 -> cameraMode == 7 || cameraMode == 9
            8, 10 -> cameraMode == 8 || cameraMode == 10
            else -> false
        }
    }

    //Case.Event
    override fun onShutterResult(result: Case.ShutterResult) {
        // Any action other than 3 restarts preview for the current mode with false; action 3 plays
        // the capture sound, and all others play the record sound.
        if (result.action != 3) {
            liveViewPlayer?.play(case.currentWorkMode.value, false)
        }

        when (result.action) {
            3 -> actionSound.capture(App.instance)
            else -> actionSound.rec(App.instance)
        }
        scope.launch {
            handleShutterResult(result)
        }
    }

    override fun onShowMessage(msg: Int) {
        event.onShowMessage(msg)
    }

    override fun onSDCardFull() {
        // Recording time stops before the page is told the card is full.
        recTimer.stop()
        event.onSDCardFull()
    }

    override fun onBurstPhotoEnd() {
        // Hides the burst count and reports action 8 with work = false for the current mode.
        event.onShowBurstNumber(false, 0)
        event.onShutterResult(Case.ShutterResult(8, true, case.currentWorkMode.key, false))
    }

    override fun onDelayPhotoEnd() {
        // Stops the countdown before hiding its display, so no further tick re-shows it.
        delayTimer.stop()
        event.onShowDelayPhoto(false, 0)
        event.onShutterResult(Case.ShutterResult(8, true, case.currentWorkMode.key, false))
    }

    override fun onDelayBurstPhotoEnd() {
        delayTimer.stop()
        event.onShowBurstNumber(false, 0)
        event.onShowDelayPhoto(false, 0)
        event.onShutterResult(Case.ShutterResult(8, true, case.currentWorkMode.key, false))
    }

    internal fun postMessage(result: Case.ShutterResult) {
        // An empty message falls back to the error code; for example errorCode 2 maps to the
        // storage-full string and unknown codes map to operation failed.
        if (result.msg.isEmpty()) {
            event.onShowMessage(getErrorMsg(result.errorCode))
        } else {
            event.onShowMessage(result.msg)
        }
    }

    private fun getErrorMsg(code: Int): Int {
        return when (code) {
            1 -> R.string.case_ui_core_no_scard
            2 -> R.string.case_ui_core_storage_FULL
            else -> R.string.case_ui_core_operation_failed
        }
    }

    override fun onResolutionChange(resolution: String, mode: Int) {
        // Resolution updates for any mode other than the current one are dropped.
        if (case.currentWorkMode.key == mode) {
            event.onResolutionChange(getResolutionString(resolution))
        }
    }

    val rtspPreviewUrl: String
        get() = case.getRtspPreviewUrl()

    override fun onBatteryLevelChange(level: Int) {
        println("=========onBatteryLevelChange:" + level)
        // Launches on Dispatchers.Main so the page is updated on the main thread.
        scope.launch(Dispatchers.Main) {
            event.onBatteryLevelChange(level = level)
        }
    }

    override fun onSessionException() {
        scope.launch(Dispatchers.Main) {
            event.onICatchLost()
        }
    }

    /**
     * Implemented by the page; onShowMessage accepts either literal text or a string resource id.
     */
    interface Event {
        /** 初始化工作模式字符串列表 */
        fun initModeStringList(workModeStringList: List<Pair<String, String>>, currentCustomMode: Int)

        /** 显示toast */
        fun onShowMessage(msg: String)

        fun onShowMessage(msg: Int)

        /** 设置刷新动画效果 */
        fun onShowLoading(working: Boolean)

        /** 设置快门动画效果 */
        fun onShutter(working: Boolean)

        /** 唯一入口处理结果 */
        fun onShutterResult(result: Case.ShutterResult)

        /** 设置录制时间 */
        fun onRecTimeChange(currentTime: Int, isRec: Boolean)

        /** 设置延时时间 */
        fun onDelayTimeChange(currentTime: Int)

        /** 显示倒计时拍摄 */
        fun onShowDelayPhoto(show: Boolean, time: Int)

        /** 显示连拍数量 */
        fun onShowBurstNumber(show: Boolean, number: Int)

        /** 设置录制声音状态 */
        fun onRecordVoiceStateChange(state: Boolean)

        /** 设置工作模式 */
        fun onWorkModeChange(mode: WorkMode)

        fun onPreviewPlayerEvent(work: Boolean)

        /** 更新电池电量 */
        fun onBatteryLevelChange(level: Int)

        /** 设置分辨率 */
        fun onResolutionChange(resolution: String)

        /** 初始化工作状态 */
        fun onInitWorkMode(state: WorkState)

        /** 初始化工作状态完成 */
        fun onInitFinish(working: Boolean, error: Boolean)

        /** 失败快门 */
        fun onFailedShutter(working: Boolean)

        fun onRotate(rotate: Int)

        /** 设备SessionException */
        fun onICatchLost()

        fun onSDCardFull()
    }
}
