/*
 * Adapts an iCatch-based camera, reached through IcatchProtocol at a fixed IP address, to the
 * app's Case interface. Most calls forward to protocol and wrap boolean results in Result. The
 * class keeps state the device does not report back: the current work mode, the custom mode pairs,
 * SD card presence, rotation and the firmware-update callback. Camera events arrive through
 * IcathEventHandler at onEventCallback, which picks shutter results and messages based on
 * currentWorkMode. connectTo has to run first, because it fills workModeStringList and
 * currentCustomMode, which getDeviceWorkState, getParameterList and setWorkModeSync later read.
 */
package m.mifan.acase.icatch

import android.content.Context
import android.util.Log

import com.icatchtek.control.customer.ICatchCameraControl
import com.icatchtek.control.customer.ICatchCameraPlayback
import com.icatchtek.pancam.customer.ICatchIPancamControl
import com.icatchtek.pancam.customer.ICatchIPancamPreview
import com.icatchtek.pancam.customer.ICatchIPancamVideoPlayback
import com.icatchtek.reliant.customer.type.ICatchFile
import com.icatchtek.reliant.customer.type.ICatchFrameBuffer

import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import m.mifan.acase.R
import m.mifan.acase.core.BatteryInfo
import m.mifan.acase.core.Case
import m.mifan.acase.core.Chip
import m.mifan.acase.core.DeviceInfo
import m.mifan.acase.core.LiveViewPlayer
import m.mifan.acase.core.logD
import m.mifan.acase.core.Media
import m.mifan.acase.core.Parameter
import m.mifan.acase.core.Result
import m.mifan.acase.core.WorkMode
import m.mifan.acase.core.WorkState
import m.mifan.acase.core.preferences.Preference
import m.mifan.acase.log.LogEx
import m.mifan.acase.player.HisiPlayerDelegate

/**
 * Custom mode numbers. getDeviceWorkState maps these same values 0 to 3 onto the work mode keys
 * 42, 3, 8 and 7.
 */
const val CUSTOM_MODE_VIDEO = 0
const val CUSTOM_MODE_PHOTO = 1
const val CUSTOM_MODE_LAPSE_VIDEO = 2
const val CUSTOM_MODE_LAPSE_PHOTO = 3

const val CARD_STATE_REMOVE = 0
const val CARD_STATE_INSERTED = 1
const val CARD_STATE_LOCKED = 2


/**
 * Same address that protocol below uses as its fallback when the xtugo.dashcam.ip system property
 * is not set.
 */
const val API_HOST_ICATCH = "192.168.1.1"

class IcatchCase : Case(), IcathEventHandler.Callback {

    /**
     * Maps a "<width>x<height> <fps>" key to its menu label. The two portrait sizes include a
     * localized vertical-screen label. Both preference loaders pass this map to
     * HisiPreferenceBuilder.
     */
    override fun supportResolutionMap(context: Context): HashMap<String, String> {
        val resHashMap = hashMapOf<String, String>()
        resHashMap.put("5120x2880 30", "5k30 5120X2880 30fps")
        resHashMap.put("3840x2160 30", "4k30 3840X2160 30fps")
        resHashMap.put("3840x2160 60", "4k60 3840X2160 60fps")
        resHashMap.put("2560x1440 30", "2k30 2560X1440 30fps")
        resHashMap.put("1920x1080 30", "FHD30 1920X1080 30fps")
        resHashMap.put("1920x1080 60", "FHD60 1920X1080 60fps")
        resHashMap.put("1920x1080 120", "FHD120 1920X1080 120fps")
        resHashMap.put("1280x720 60", "HD60 1280X720 60fps")
        resHashMap.put("1280x720 120", "HD120 1280X720 120fps")
        resHashMap.put("1280x720 240", "HD240 1280X720 240fps")
        resHashMap.put("1088x1920 30", "1088p 1088X1920(" + context.getString(R.string.pref_res_vertical_screen) + ") 30fps")
        resHashMap.put("1440x2560 30", "2k30 1440X2560(" + context.getString(R.string.pref_res_vertical_screen) + ") 30fps")
        return resHashMap
    }

    /**
     * Work mode strings are numeric keys, so a non-numeric string throws NumberFormatException.
     */
    override fun workModeToShutterMode(mode: String): Int {
        return mode.toInt()
    }

    /**
     * Time in milliseconds when the SD-full message was last shown, used by showSDCardFullMsg to
     * throttle it.
     */
    var lastShowTime = 0L
    /**
     * Event codes come from IcathEventHandler. Work mode keys follow setWorkMode's groups: 42, 17
     * and 1 are video, 3 is photo, 7 and 9 are timelapse photo, and 8 and 10 are timelapse video.
     */
    override fun onEventCallback(event: Int, value: Int) {
        when (event) {
            // Event 5 marks the end of a video. It warns when no recording time remains, then
            // reports shutter result 2 for every video or timelapse-video mode.
            5 -> {
                Log.d("123->", "SDKEvent.EVENT_VIDEO_OFF")
                logD("onEventCallback  SDKEvent.EVENT_VIDEO_OFF  currentWorkMode=" + currentWorkMode.key)
                if (protocol.getSpaceRecordingTime() <= 0){
                    showSDCardFullMsg()
                }
                if (currentWorkMode.key == 42 || currentWorkMode.key == 17 || currentWorkMode.key == 1 || currentWorkMode.key == 8
                    || currentWorkMode.key == 10) {
                    logD("onEventCallback  SDKEvent.EVENT_VIDEO_OFF  setShutterResult")
                    setShutterResult(2, false, true, false, currentWorkMode.value)
                }
            }
            // Event 1, photo taken. In mode 3 the result depends on the settings. For example,
            // burst 5 with delay 3 calls delayBurstPhotoEnd, burst 5 with delay 0 calls
            // burstPhotoEnd, and burst 1 with delay 3 calls delayPhotoEnd. With neither, a nonzero
            // property 55150 gives code 11, otherwise code 3. The success message is shown in
            // every mode.
            1 -> {
                if (currentWorkMode.key == 7) {
                    setShutterResult(3, true, true, true, currentWorkMode.value)
                } else if (currentWorkMode.key == 3) {
                    val burstNumber = protocol.getCurrentBurstNumber()
                    val delay = protocol.getCaptureDelay()
                    // An empty or non-numeric property string counts as 0.
                    val voice = protocol.getPropertyValueById(55150).toIntOrNull()?: 0
                    if (burstNumber > 1 && delay > 0){
                        delayBurstPhotoEnd()
                        setShutterResult(true, true, false, currentWorkMode.value)
                    } else if (burstNumber > 1){
                        burstPhotoEnd()
                        setShutterResult(true, true, false, currentWorkMode.value)
                    } else if (delay > 0){
                        delayPhotoEnd()
                        setShutterResult(true, true, false, currentWorkMode.value)
                    } else if (voice > 0){
                        setShutterResult(11, true, true, false, currentWorkMode.value)
                    } else {
                        setShutterResult(3, true, true, false, currentWorkMode.value)
                    }
                }
                setShowMessage(R.string.success_photo)
            }
            // Event 9, timelapse stopped. Photo timelapse (7, 9) checks the remaining image count
            // and then reports code 6. Every other mode checks the remaining recording time and
            // then reports code 2.
            9 -> {
                Log.d("123->", "EVENT_TIME_LAPSE_STOP")
                if (currentWorkMode.key == 7 || currentWorkMode.key == 9) {
                    if (protocol.getFreeSpaceInImages() <= 0){
                        showSDCardFullMsg()
                    }
                } else {
                    if (protocol.getSpaceRecordingTime() <= 0){
                        showSDCardFullMsg()
                    }
                }
                if (currentWorkMode.key == 7 || currentWorkMode.key == 9) {
                    setShutterResult(6, true, true, false, currentWorkMode.value)
                } else if (currentWorkMode.key == 8 || currentWorkMode.key == 10){
                    setShutterResult(2, false, true, false, currentWorkMode.value)
                } else{
                    setShutterResult(2, false, true, false, currentWorkMode.value)
                }
            }
            110 -> {
                setShowMessage(R.string.pref_res_shoot)
            }
            // Event 4, SD card full. Shows the throttled message and also calls the base class's
            // onSDCardFull.
            4 -> {
                showSDCardFullMsg()
                onSDCardFull()
            }
            // Events 16 and 17 update hasSdcard, which checkSdcard returns.
            16 -> {
                hasSdcard = false
                setShowMessage(R.string.pref_sdcard_removed)
            }
            17 -> {
                hasSdcard = true
                setShowMessage(R.string.pref_sdcard_insert)
            }
            // Event 18 is forwarded to the firmware callback without tearing anything down.
            18 -> {
                fwUpdateCallback?.onResult(18)
            }
            // Events 13, 14, 19 and 20 end a firmware update. The listener is removed and the
            // handler is unbound before the callback hears the code, so a later bindEvent can
            // create a fresh handler.
            13 -> {
                eventHandler?.delFwUpdateListener()
                unBindEvent()
                fwUpdateCallback?.onResult(13)
            }
            14 -> {
                eventHandler?.delFwUpdateListener()
                unBindEvent()
                fwUpdateCallback?.onResult(14)
            }
            19 -> {
                eventHandler?.delFwUpdateListener()
                unBindEvent()
                fwUpdateCallback?.onResult(19)
            }
            20 -> {
                eventHandler?.delFwUpdateListener()
                unBindEvent()
                fwUpdateCallback?.onResult(20)
            }
        }
    }

    /**
     * Shows at most one message per 3 seconds. For example, events at 0 ms and 2500 ms show one
     * message, and a third event at 3100 ms shows another.
     */
    private fun showSDCardFullMsg() {
        if (System.currentTimeMillis() - lastShowTime > 3000L) {
            lastShowTime = System.currentTimeMillis()
            setShowMessage(R.string.pref_sdcard_full)
        }
    }

    val singleThreadPool = Executors.newSingleThreadExecutor()
    /**
     * Camera address comes from the xtugo.dashcam.ip system property, falling back to 192.168.1.1.
     * This one protocol object serves every call in this case.
     */
    val protocol = IcatchProtocol(System.getProperty("xtugo.dashcam.ip", "192.168.1.1"))

    override fun getPropertyValueById(id: Int): String {
        return protocol.getPropertyValueById(id)
    }

    override fun release() {
        protocol.release()
    }

    /**
     * The base class is bound before the check, so a second bind throws only after super.bindEvent
     * has run. Call unBindEvent before binding again.
     */
    override fun bindEvent(event: Case.Event) {
        super.bindEvent(event)
        if (eventHandler != null) {
            throw IllegalStateException("bindEvent failed!")
        }
        val handler = IcathEventHandler(this)
        handler.run(protocol.getCameraControl())
        eventHandler = handler
    }

    /**
     * Releases the handler and drops it, so that bindEvent can succeed again.
     */
    override fun unBindEvent() {
        super.unBindEvent()
        eventHandler?.release()
        eventHandler = null
    }

    override val chip: Chip get() = Chip.Icatch

    override fun getVideoPreviewUrl(): String {
        TODO("Not yet implemented")
    }

    override val workModeList: Array<WorkMode> get() {
        TODO("Not yet implemented")
    }

    private var eventHandler: IcathEventHandler? = null

    private var currentRotate = 0
    /**
     * Returns the value cached by the last refreshRotate, which is 0 until then.
     */
    override fun getRotate(): Int {
        return currentRotate
    };

    /**
     * Maps the rotate property 1, 2 and 3 to 90, 180 and 270 degrees. Any other value, including
     * -1, gives 0.
     */
    override fun refreshRotate() {
        val angle = protocol.getPropertyValueSync(GKU_SYS_VIDEO_PV_ROTATE)
        currentRotate = when(angle) {
            1 -> 90
            2 -> 180
            3 -> 270
            else -> 0
        }
    }

    override fun getProductName(): String {
        return protocol.getProductName()
    }

    override fun getRtspPreviewUrl(): String {
        return ""
    }

    override suspend fun getRemainRecordingTime(): Int {
        return protocol.getRemainRecordingTime()
    }

    override suspend fun getBatteryStatus(): Int {
        return protocol.getBatteryStatus()
    }

    /**
     * Returns null and leaves the mode list untouched when the connection fails. On success it
     * parses the GET_MODE list: index 1 is the current custom mode, and each odd index from 3 on
     * starts a pair with the next element. For example, ["x","5","x","0","5","1","6"] gives
     * currentCustomMode 5 and the pairs ("0","5") and ("1","6"). Index 1 must be numeric.
     */
    override suspend fun connectTo(): DeviceInfo? {
        if (protocol.connectTo()) {
            val items = protocol.getPropertyStringValuesSync(GET_MODE)
            println("123 ====  GET_MODE  items=$items")
            println("123 ====  SDK GET_MODE  mode=${protocol.getCurrentMode()}")
            workModeStringList.clear()
            currentCustomMode = -1
            if (items.isNotEmpty()){
                for (i in items.indices) {
                    if (i > 2){
                        if (i%2 == 1){
                            workModeStringList.add(Pair(items[i], items[i + 1]))
                        }
                    } else {
                        if (i == 1) {
                            currentCustomMode = items[i].toInt()
                        }
                    }
                }
            }
            // Caches the rotation right after connecting, so getRotate is valid from then on.
            refreshRotate()
            return DeviceInfo(protocol.getFwVersion(), "", Chip.Icatch)
        }
        return null
    }

    override fun getFwVersion(): String {
        return protocol.getFwVersion()
    }

    /**
     * Blocks the calling thread until the refresh finishes on the IO dispatcher.
     */
    override fun refreshSession(): Boolean {
        return runBlocking(Dispatchers.IO) {
            protocol.refreshSession()
        }
    }

    override suspend fun isSupportVoiceRes(): Boolean {
        return protocol.isSupportVoiceRes()
    }

    override suspend fun getBatteryInfo(): BatteryInfo {
        TODO("Not yet implemented")
    }

    /**
     * 缩略图处理
     */
    @Volatile
    var stopLoadImage = false
    /**
     * While stopLoadImage is set, both thumbnail calls return null without contacting the camera,
     * so pending loads can be stopped cheaply.
     */
    fun getThumbnail(fileId: Int): ByteArray? {
        if (stopLoadImage) return null
        return protocol.getThumbnail(fileId)
    }

    /**
     * When stopped, block receives null synchronously on the caller's thread. Otherwise
     * protocol.getThumbnail2 decides when block is called, and it receives this case.
     */
    fun getThumbnail2(fileId: Int, isQuick: Boolean, block: (ByteArray?) -> Unit) {
        if (stopLoadImage) {
            block(null)
        } else {
            protocol.getThumbnail2(fileId, this, isQuick, block)
        }
    }

    fun getThumbnailRequestCount() = protocol.thumbnailLoadCount
    fun getThumbnailBuff(fileId: Int): ICatchFrameBuffer? = protocol.getThumbnailBuff(fileId)
    override fun checkSdcard(): Boolean = hasSdcard

    fun getPreviewClient(): ICatchIPancamPreview? = protocol.getPreviewClient()

    fun getPvPlayback(): ICatchIPancamVideoPlayback? = protocol.getPvPlayback()

    fun getPlaybackClient(): ICatchCameraPlayback? = protocol.getPlaybackClient()

    /**
     * The protocol returns "-1" when it fails. That is reported through onSessionException and
     * turned into an empty string, so callers never see "-1".
     */
    fun getPreviewStreamInfo(): String {
        val streamInfo = protocol.getStreamInfo()
        println("=================  protocol.getStreamInfo r=$streamInfo ")
        if (streamInfo == "-1") {
            onSessionException()
            return ""
        }
        return streamInfo
    }

    fun getCameraControl(): ICatchCameraControl? = protocol.getCameraControl()

    fun getPvControl(): ICatchIPancamControl? = protocol.getPvControl()

    fun getWhiteBalance(): Int = protocol.getWhiteBalance()

    override suspend fun getCurrentZoomRatio(): Int {
        return protocol.getCurrentZoomRatio()
    }

    override suspend fun getMaxZoomRatio(): Int {
        return protocol.getMaxZoomRatio()
    }

    override suspend fun zoomIn(): Boolean {
        return protocol.zoomIn()
    }

    override suspend fun zoomOut(): Boolean {
        return protocol.zoomOut()
    }

    /**
     * This and the setters below wrap the protocol's boolean as Result(it, 0), so the second
     * argument is 0 whether or not the write succeeded.
     */
    override suspend fun setDateStamp(type: Int): Result {
        return protocol.setDateStamp(type)
            .let { Result(it, 0) }
    }

    override suspend fun setWhiteBalance(whiteBalance: Int) = protocol.setWhiteBalance(whiteBalance)
        .let { Result(it, 0) }

    override suspend fun setLightFrequency(type: Int) = protocol.setLightFrequency(type)
        .let { Result(it, 0) }

    override suspend fun setBurstNumber(num: Int) = protocol.setCurrentBurstNumber(num)
        .let { Result(it, 0) }

    override suspend fun getBurstNumber() = protocol.getCurrentBurstNumber()

    override suspend fun getCaptureDelayNumber() = protocol.getCaptureDelay()

    override suspend fun setTimeLapseDuration(type: Int) = protocol.setTimeLapseDuration(type)
        .let { Result(it, 0) }

    override suspend fun getCurrentTimeLapseDuration() = protocol.getCurrentTimeLapseDuration()

    override suspend fun getCurrentTimeLapseInterval() = protocol.getCurrentTimeLapseInterval()

    override suspend fun setTimeLapseInterval(type: Int) = protocol.setTimeLapseInterval(type)
        .let { Result(it, 0) }

    override suspend fun setTimeLapseIntervalDefault() = protocol.setTimeLapseIntervalDefault()
        .let { Result(it, 0) }

    override suspend fun setRecordVoiceState(state: Boolean): Boolean {
        return protocol.setPropertyValue(VOICE_REC, if (state) 1 else 0)
    }

    /**
     * A read of -1 counts as failure and gives Result(false, -1). Otherwise it gives Result(true,
     * value), for example 1 after setRecordVoiceState(true).
     */
    override suspend fun getRecordVoiceState(): Result {
        return protocol.getPropertyValueSync(VOICE_REC)
            .let { if (it == -1) Result(false, -1) else Result(true, it) }
    }

    override suspend fun setSlowMotion(captureDelay: Int, value: Int, second: Int): Result {
        protocol.setSlowMotion(captureDelay, value, second)
        return Result()
    }

    override suspend fun syncTime(): Result {
        return protocol.syncTime().let { Result(true, 0) }
    }

    var hasSdcard = false

    /**
     * Stores the raw device mode as currentWorkMode, with its number as the label, for
     * onEventCallback to use.
     */
    override suspend fun getWorkModelByNet(): WorkMode {
        val mode = protocol.getCurrentMode()
        currentWorkMode = WorkMode(mode, "$mode")
        return currentWorkMode
    }

    /**
     * Returns null when the mode read gives -1. When the pair for currentCustomMode names the mode
     * the device reports, the values 0 to 3 become 42, 3, 8 and 7. For example, currentCustomMode
     * 5 with pair ("0","5") and device mode 0 gives 42. It also refreshes hasSdcard and sets
     * currentWorkMode.
     */
    override suspend fun getDeviceWorkState(): WorkState?{
        val workModeList = listOf(WorkMode(42, "录像"), WorkMode(3, "拍照"))
        var mode = protocol.getCurrentMode()
        if (mode == -1) return null
        val currentCustomModePair = workModeStringList.firstOrNull { it.second == currentCustomMode.toString() }
        if (currentCustomModePair != null){
            currentCustomModePair.first.toIntOrNull()?.let {
                if (it == mode) {
                    // 自定义模式编号映射为工作模式
                    when(it){
                        0 -> {
                            mode = 42
                        }
                        1 -> {
                            mode = 3
                        }
                        2 -> {
                            mode = 8
                        }
                        3 -> {
                            mode = 7
                        }
                    }
                }
            }
        }
        val recTime = protocol.getRecordingTime()
        videoLength = 0
        // Counts as recording only when the device reports a positive recording time.
        val isRecording = recTime > 0
        hasSdcard = protocol.hasSdcard()
        val res = getResolution(mode.toString())
        val state = WorkState(
            mode.toString(),
            isRecording,
            recTime,
            hasSdcard,
            res
        )
        Log.d("123->", "getDeviceWorkState mode=" + mode + "  recTime=" + recTime + "  hasSdcard=" + hasSdcard + "  curRes=" + res)
        state.workModeList = workModeList
        currentWorkMode = WorkMode(mode, "" + mode)
        return state
    }

    override fun getFreeSpaceInImages(): Int = protocol.getFreeSpaceInImages()

    override suspend fun capture(mode: WorkMode, work: Boolean) = protocol.triggerCapturePhoto()

    /**
     * Waits 500 ms before sending the record command.
     */
    override suspend fun record(mode: WorkMode, work: Boolean) = run {
        delay(500)
        protocol.record(work)
    }

    override suspend fun timeLapse(mode: WorkMode, work: Boolean) = protocol.timeLapse(work)

    override suspend fun refreshDeviceWorkState(): WorkState? {
        TODO("Not yet implemented")
    }

    /**
     * These are the keys that getProfessionParameterList uses for video size and photo size.
     */
    override fun isResolutionParameter(name: String): Boolean {
        return name == "54789" || name == "20483"
    }

    override suspend fun getResolution(mode: String): String {
        println("===== getResolution  mode=$mode")
        // Photo modes (3, 7, 9) read the image size property; every other mode reads the video
        // size property.
        val propertyId = if (isPhotoMode(mode)){
            CUSTOM_IMAGE_SIZE
        } else {
            CUSTOM_VIDEO_SIZE
        }
        val items = protocol.getPropertyStringValuesSync(propertyId)
        println("===========  getResolution  items=${items}")
        // An empty list gives an empty string, and otherwise the second element is returned, or
        // the property's current string value when there is no second element.
        return if (items.isEmpty()) "" else items.getOrNull(1) ?: protocol.getPropertyStringValueSync(propertyId)
    }

    /**
     * The photo modes are plain photo (3) and the timelapse-photo keys 7 and 9.
     */
    override fun isPhotoMode(mode: String): Boolean {
        return mode == "3" || mode == "7" || mode == "9"
    }

    /**
     * Built on the IO dispatcher, and mode is ignored. Power frequency is always included, date
     * stamp only when supported, and a format entry with uiType 4 that carries no value is always
     * added last.
     */
    override suspend fun getGeneralParameterList(mode: String): List<Parameter> {
        return withContext(Dispatchers.IO) {
            val parameterList = mutableListOf<Parameter>()

            //电源频率
            val freqParameter = Parameter()
            freqParameter.value = protocol.getPropertyValueSync(LIGHT_FREQUENCY).toString()
            // Keys are numeric strings because setParameterValue turns a key back into a property
            // id with toIntOrNull.
            freqParameter.key = "54790"
            freqParameter.title = "电源频率"
            freqParameter.uiType = 1
            freqParameter.items = mutableListOf(
                Parameter.Item("0", "50HZ"),
                Parameter.Item("1", "60HZ")
            )
            parameterList.add(freqParameter)

            if (protocol.isSupport(DATE_STAMP)) {
                //日期戳记
                val dateStampParameter = Parameter()
                dateStampParameter.value = protocol.getPropertyValueSync(DATE_STAMP).toString()
                dateStampParameter.items = mutableListOf(
                    Parameter.Item("1", "关闭"),
                    Parameter.Item("2", "日期"),
                    Parameter.Item("3", "时间和日期")
                )
                dateStampParameter.key = "54791"
                dateStampParameter.title = "日期戳记"
                dateStampParameter.uiType = 1
                parameterList.add(dateStampParameter)
            }

            val formatSDCard = Parameter()
            formatSDCard.key = "111111113"
            formatSDCard.title = "格式化"
            formatSDCard.uiType = 4
            parameterList.add(formatSDCard)

            parameterList
        }
    }

    /**
     * Photo modes get the image size list, where each value is also its label, plus burst when it
     * is supported. Other modes get only the video size list.
     */
    override suspend fun getProfessionParameterList(mode: String): List<Parameter> {
        return withContext(Dispatchers.IO) {
            val parameterList = mutableListOf<Parameter>()
            if (isPhotoMode(mode)){
                //拍照尺寸
                val parameter = Parameter()
                parameter.value = protocol.getPropertyStringValueSync(IMAGE_SIZE)
                val items = protocol.getPropertyStringValuesSync(IMAGE_SIZE)
                parameter.items = items.map { Parameter.Item(it, it) }
                parameter.key = "20483"
                parameter.title = "照片尺寸"
                parameter.uiType = 1
                parameterList.add(parameter)

                if (protocol.isSupport(BURST_PHOTO)) {
                    val burstNumber = Parameter()
                    burstNumber.value = protocol.getPropertyValueSync(BURST_PHOTO).toString()
                    val texts = arrayOf("关闭", "5连拍", "10连拍", "15连拍")
                    val burstItem = protocol.getPropertyStringValuesSync(BURST_PHOTO)
                    // Labels are matched to the camera's values by position, so a fifth value or
                    // later gets an empty label.
                    burstNumber.items = burstItem.mapIndexed { index, s -> Parameter.Item(s, texts.getOrNull(index) ?: "") }
                    burstNumber.key = "20504"
                    burstNumber.title = "连拍"
                    burstNumber.uiType = 1
                    parameterList.add(burstNumber)
                }
            } else {
                //视频尺寸
                val parameter = Parameter()
                parameter.value = protocol.getPropertyStringValueSync(VIDEO_SIZE)
                val items = protocol.getPropertyStringValuesSync(VIDEO_SIZE)
                parameter.items = items.map { Parameter.Item(it, it) }
                parameter.key = "54789"
                parameter.title = "视频尺寸"
                parameter.uiType = 1
                parameterList.add(parameter)
            }
            parameterList
        }
    }

    /**
     * Page 0 requests files 1 to 500. Any positive page returns an empty list without contacting
     * the camera.
     */
    override suspend fun getMediaFiles(type: Int, page: Int): List<Media> = if (page <= 0) protocol.getMediaFiles(type, page * 500 + 1, (page + 1) * 500) else emptyList()

    override fun getFileCount() = protocol.getFileCount()

    override suspend fun deleteMediaFile(path: String): Boolean {
        return protocol.deleteMediaFile(path)
    }

    override suspend fun deleteMediaFiles(paths: List<String>): Map<String, Boolean> {
        return protocol.deleteMediaFile(paths.toTypedArray())
    }

    /**
     * name must parse as an integer property id, otherwise the result is Result(false). Numeric
     * values are sent as Int and others as the original string, for example "2" becomes 2 while
     * "4K" stays "4K". mode is ignored.
     */
    override suspend fun setParameterValue(mode: String, name: String, value: String): Result {
        val id = name.toIntOrNull() ?: return Result(false)
        return protocol.setPropertyValue(id, value.toIntOrNull() ?: value).let { Result(it) }
    }

    override suspend fun setParameterValue(name: String, value: String): Result {
        val id = name.toIntOrNull() ?: return Result(false)
        return protocol.setPropertyValue(id, value.toIntOrNull() ?: value).let { Result(it) }
    }

    /**
     * The local videoLength is updated only when a write to VIDEO_FILE_LENGTH succeeds. In that
     * case value must be numeric, because toInt throws otherwise.
     */
    override suspend fun setParameterValueById(id: Int, value: String): Result {
        val written = protocol.setPropertyValue(id, value.toIntOrNull() ?: value)
        if (written && id == VIDEO_FILE_LENGTH) {
            videoLength = value.toInt()
        }
        return Result(written)
    }

    /**
     * Reads exposure compensation and white balance into the map on the IO dispatcher. mode is
     * ignored.
     */
    override suspend fun getParameterValues(mode: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        withContext(Dispatchers.IO){
            val ids = arrayOf(EXPOSURE_COMPENSATION, WHITE_BALANCE)

            fillParameterValues(ids, this@IcatchCase, map)
        }
        return map
    }

    override suspend fun getPropertyStringValuesSync(id: Int): List<String>{
        return protocol.getPropertyStringValuesSync(id)
    }

    override suspend fun getPropertyStringValueSync(id: Int): String{
        return protocol.getPropertyStringValueSync(id)
    }

    override suspend fun getCurrentCameraMode(): Int{
        return protocol.getCurrentCameraMode()
    }

    /**
     * Last mode set successfully through setWorkMode or setWorkModeSync; it is -1 until then.
     */
    var workMode = -1
        private set

    /**
     * Reads the mode live from the device, unlike the cached workMode.
     */
    fun currentWorkMode(): Int = protocol.getCurrentMode()

    /**
     * The custom mode is written only after a successful switch and only when customMode is not
     * -1. That write's result is just logged, and currentCustomMode is updated regardless of it.
     */
    override suspend fun setWorkMode2(mode: WorkMode, customMode: Int): Result {
        val result = setWorkMode(mode)
        delay(200)
        if (result.success && customMode != -1) {
            val customModeSet = protocol.setPropertyValue(GET_MODE, customMode)
            currentCustomMode = customMode
            println("======= setWorkMode2  自定义模式切换 $customModeSet")
        }
        return result
    }

    /**
     * Sends the mode command, waits 800 ms, then reads the mode back. It succeeds only when the
     * device lands in the expected group: 3 to 3, 42 to 42, 1 or 17, 7 or 9 to 7 or 9, and 8 to 8
     * or 10. Keys without a command here, including 10, return Result(false, -1) after the wait.
     */
    override suspend fun setWorkMode(mode: WorkMode): Result {
        val switched = when (mode.key) {
            42 -> {
                logD("changeMode ICatchCamMode.ICH_CAM_MODE_VIDEO")
                protocol.recodMode()
            }
            8 -> {
                logD("changeMode ICatchCamMode.ICH_CAM_MODE_TIMELAPSE_VIDEO")
                protocol.timeLapseVideoMode()
            }
            3 -> {
                logD("changeMode ICatchCamMode.ICH_CAM_MODE_CAMERA")
                // Leaving timelapse photo (7) for photo goes through video mode first, with a 300
                // ms gap.
                if (currentWorkMode.key == 7) {
                    protocol.recodMode()
                    delay(300)
                    protocol.captureMode()
                } else {
                    protocol.captureMode()
                }
            }
            7, 9 -> {
                logD("changeMode ICatchCamMode.ICH_CAM_MODE_TIMELAPSE_STILL")
                // Burst and capture delay are turned off, each given its current value, before
                // entering timelapse photo.
                val burstNumber = protocol.getCurrentBurstNumber()
                protocol.closeBurstNumber(burstNumber)
                val captureDelay = protocol.getCaptureDelay()
                protocol.closeCaptureDelay(captureDelay)
                protocol.timeLapseImageMode()
            }
            else -> {
                false
            }
        }
        // The wait happens even when the command failed.
        delay(800)
        if (!switched) {
            return Result(false, -1)
        }
        val deviceMode = protocol.getCurrentCameraMode()
        logD("changeMode getCurrentCameraMode=$deviceMode")
        var isExpectedMode = false
        when (mode.key) {
            3 -> isExpectedMode = deviceMode == 3
            42 -> isExpectedMode = deviceMode == 42 || deviceMode == 1 || deviceMode == 17
            7, 9 -> isExpectedMode = deviceMode == 7 || deviceMode == 9
            8, 10 -> isExpectedMode = deviceMode == 8 || deviceMode == 10
        }
        if (isExpectedMode) {
            workMode = mode.key
            currentWorkMode = WorkMode(mode.key, mode.value)
            return Result(isExpectedMode, 0)
        }
        return Result(false, -1)
    }


    /**
     * A mode of "-1" keeps the current mode and sends no command. Any other mode must be numeric.
     * After a 500 ms wait, the work mode picks a raw file: image for 3, video for 1, 17 and 42,
     * timelapse for anything else.
     */
    override suspend fun getParameterList(mode: String, context: Context): List<Preference> {
        if (mode != "-1") {
            // 模式与当前不同时切换相机模式
            if (mode.toInt() != currentWorkMode.key) {
                // currentWorkMode changes before any command is sent. For example, mode 9 updates
                // it without switching the camera at all.
                currentWorkMode = WorkMode(mode.toInt(), mode)
                when (currentWorkMode.key) {
                    3 -> {
                        protocol.captureMode()
                    }
                    42 -> {
                        protocol.recodMode()
                    }
                    7 -> {
                        protocol.timeLapseImageMode()
                    }
                    8 -> {
                        Log.d("123->", "changeMode ICatchCamMode.ICH_CAM_MODE_TIMELAPSE_VIDEO")
                        protocol.timeLapseVideoMode()
                    }
                }
            } else {
                // For the same mode, only the timelapse modes 7 and 8 have their command sent
                // again.
                when (currentWorkMode.key) {
                    7 -> {
                        protocol.timeLapseImageMode()
                    }
                    8 -> {
                        Log.d("123->", "changeMode ICatchCamMode.ICH_CAM_MODE_TIMELAPSE_VIDEO")
                        protocol.timeLapseVideoMode()
                    }
                }
            }
        }
        delay(500);

        val resId: Int = when (currentWorkMode.key) {
            3 -> R.raw.hisi_qs_icatch_image_preferences
            1, 17, 42 -> R.raw.hisi_qs_icatch_video_preferences
            else -> R.raw.hisi_qs_icatch_time_lapse_preferences
        }

        // With fewer than eight custom mode pairs the static raw file is used; with eight or more,
        // custom properties are probed below.
        if (workModeStringList.size < 8) {
            return withContext(Dispatchers.IO) {
                loadRawPreferences(context, resId)
            }
        }

        // 逐个读取自定义设置项, 遇到两个不支持的 id 后停止
        var currentCustomId = 55089
        // The counter is never reset, so the two unsupported ids need not be adjacent. For
        // example, 55089 supported, 55090 not, 55091 supported, 55092 not ends the loop after
        // 55092.
        var unsupportedCount = 0
        val customItems = linkedMapOf<Int, List<String>>()
        while (unsupportedCount < 2) {
            val isSupport = protocol.isSupport(currentCustomId)
            if (isSupport){
                val items = protocol.getPropertyStringValuesSync(currentCustomId)
                // A list where every value is 255 is skipped, and so is an empty list, because all
                // is true on an empty list. Any non-numeric value throws.
                if (items.all { it.toInt() == 255 }) {
                    println("======== 自定义设置项 currentCustomId=$currentCustomId  items=$items  跳过")
                } else {
                    customItems[currentCustomId] = items
                    println("======== 自定义设置项  currentCustomId=$currentCustomId  items=$items  isSupport=$isSupport")
                }
            } else unsupportedCount++
            currentCustomId++
        }
        return withContext(Dispatchers.IO) {
            loadMenuPreferences(context, customItems)
        }
    }

    /**
     * Only after a successful switch does it re-apply currentCustomMode, and only when more than
     * six pairs exist and a custom mode is known. It then caches the mode.
     */
    fun setWorkModeSync(mode: Int): Boolean {
        val changed = protocol.changePreviewMode(mode)
        if (changed){
            if (workModeStringList.size > 6 && currentCustomMode != -1) {
                protocol.setPropertyValue2(GET_MODE, currentCustomMode)
            }
            workMode = mode
            currentWorkMode = WorkMode(mode, "$mode")
        }
        return changed
    }

    /**
     * Returns Result(false, -1) without formatting when the device reports no SD card.
     */
    override suspend fun formatSDCard(): Result {
        return if (!protocol.hasSdcard()) {
            Result(false, -1)
        } else {
            Result(protocol.format(), 0)
        }
    }

    override suspend fun reset(): Result = protocol.reset().let { Result(it, 0) }

    override suspend fun setWifiInfo(name: String, password: String): Result {
        TODO("Not yet implemented")
    }

    override suspend fun setWifiName(name: String): Result {
        return protocol.setWifiSSID(name)
            .let { Result(it, 0) }
    }

    override suspend fun setWifiPassword(name: String): Result {
        return protocol.setWifiPassword(name)
            .let { Result(it, 0) }
    }

    override fun createPlayerDelegate(): LiveViewPlayer.Delegate {
        return HisiPlayerDelegate("liveViewUrl")
    }

    /**
     * Called from ICatchMediaFileDownloader's worker thread for each queued file.
     */
    fun download(path: String, save: String): Boolean = protocol.download(path, save)

    /**
     * Called by ICatchMediaFileDownloader.cancel.
     */
    fun cancelDownload(): Boolean = protocol.cancelDownload()

    fun parseIcatchFileForPath(path: String): ICatchFile? = protocol.parseIcatchFileForPath(path)

    /**
     * Set by fwUpdate. onEventCallback passes the event codes 13, 14, 18, 19 and 20 to it.
     */
    private var fwUpdateCallback: Case.FwCallback? = null

    /**
     * The handler and listener are set up on the Main dispatcher before the update starts, so
     * progress events reach fwUpdateCallback. Unlike bindEvent, an existing handler is reused and
     * run again. updateFW's result is returned, and the outcome arrives separately through
     * onEventCallback.
     */
    override suspend fun fwUpdate(filePath: String, callback: Case.FwCallback): Boolean {
        withContext(Dispatchers.Main) {
            if (eventHandler == null) {
                eventHandler = IcathEventHandler(this@IcatchCase)
            }
            eventHandler?.run(protocol.getCameraControl())
            eventHandler?.addFwUpdateListener()
            fwUpdateCallback = callback
        }
        return protocol.updateFW(filePath).also {
            LogEx.logD("fwUpdate  filePath=$filePath  r=$it", true)
        }
    }
}
