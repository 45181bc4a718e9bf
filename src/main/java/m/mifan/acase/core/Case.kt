/*
 * Defines the base contract each camera backend implements: suspend calls for connecting,
 * switching modes, capturing, parameters, media and Wi-Fi, plus non-suspend defaults that
 * subclasses may override. The shared state is the current work mode, kept in step with
 * workModeList through the protected sync methods, and one bound Event listener. Subclasses report
 * outcomes through the protected helpers. These build ShutterResult values, taking action codes
 * from getShutterAction, and forward them to the listener. Every helper forwards only when a
 * listener is bound, so reports made before bindEvent or after unBindEvent are lost.
 */
package m.mifan.acase.core

import android.content.Context
import m.mifan.acase.core.preferences.Preference

abstract class Case {

    /**
     * The one listener that all notification helpers forward to. bindEvent replaces it and
     * unBindEvent clears it; while it is null, each helper does nothing.
     */
    private var caseEvent: Event? = null
    var videoLength = 0
    /**
     * Holds WorkMode(-1, "") until a subclass syncs it. The protected setter leaves outside code
     * able only to read it.
     */
    var currentWorkMode = WorkMode(-1, "")
        protected set
    var workModeStringList = mutableListOf<Pair<String, String>>()
    var currentCustomMode = -1

    /**
     * Looks for the entry in workModeList whose value equals modeValue. If none matches, the elvis
     * return leaves currentWorkMode as it was, so an unknown value never resets it. Because
     * workModeList is abstract, a subclass must have it ready before calling this.
     */
    protected fun syncCurrentWorkMode(modeValue: String) {
        currentWorkMode = workModeList.firstOrNull { it.value == modeValue } ?: return
    }

    protected fun syncCurrentWorkMode(mode: WorkMode) {
        currentWorkMode = mode
    }

    abstract val chip: Chip

    abstract fun getRtspPreviewUrl(): String

    abstract fun getVideoPreviewUrl(): String

    /**
     * The open members give fallbacks for optional capabilities: an empty string, -1, 0, false or
     * an empty collection, returned without contacting the device.
     */
    open fun getPropertyValueById(id: Int): String = ""

    abstract suspend fun getPropertyStringValueSync(id: Int): String

    abstract suspend fun getPropertyStringValuesSync(id: Int): List<String>

    abstract suspend fun getWorkModelByNet(): WorkMode

    abstract val workModeList: Array<WorkMode>

    abstract suspend fun connectTo(): DeviceInfo?

    abstract suspend fun refreshDeviceWorkState(): WorkState?

    abstract suspend fun formatSDCard(): Result

    abstract fun release()

    abstract suspend fun getBatteryInfo(): BatteryInfo

    abstract suspend fun getBatteryStatus(): Int

    abstract suspend fun capture(mode: WorkMode, work: Boolean): Boolean

    abstract suspend fun timeLapse(mode: WorkMode, work: Boolean): Boolean

    abstract suspend fun record(mode: WorkMode, work: Boolean): Boolean

    abstract suspend fun zoomOut(): Boolean

    abstract suspend fun zoomIn(): Boolean

    open fun getFwVersion(): String = ""

    /**
     * The default returns false and never calls callback, so a caller gets no code from a backend
     * that doesn't override this.
     */
    open suspend fun fwUpdate(filePath: String, callback: FwCallback): Boolean = false

    abstract fun isResolutionParameter(name: String): Boolean

    open fun getProductName() = ""

    open fun supportResolutionMap(context: Context) = hashMapOf<String, String>()

    abstract fun isPhotoMode(mode: String): Boolean

    open fun workModeToCaseMode(mode: String) = -1

    open fun workModeToShutterMode(mode: String) = -1

    abstract suspend fun setParameterValue(name: String, value: String): Result

    abstract suspend fun setParameterValue(mode: String, name: String, value: String): Result

    abstract suspend fun setParameterValueById(id: Int, value: String): Result

    abstract suspend fun setWifiName(name: String): Result

    abstract suspend fun setWifiPassword(password: String): Result

    abstract suspend fun setWifiInfo(name: String, password: String): Result

    abstract suspend fun getParameterList(mode: String, context: Context): List<Preference>

    abstract suspend fun getParameterValues(mode: String): Map<String, String>

    open suspend fun getParameterEnableStateList(mode: String): Map<String, Boolean> = mapOf()

    abstract fun createPlayerDelegate(): LiveViewPlayer.Delegate

    abstract suspend fun getGeneralParameterList(mode: String): List<Parameter>

    abstract suspend fun getProfessionParameterList(mode: String): List<Parameter>

    abstract suspend fun reset(): Result

    abstract suspend fun getDeviceWorkState(): WorkState?

    abstract suspend fun setWorkMode(mode: WorkMode): Result

    /**
     * The default ignores mode and customMode and returns a newly built Result.
     */
    open suspend fun setWorkMode2(mode: WorkMode, customMode: Int): Result = Result()

    abstract suspend fun getResolution(mode: String): String?

    abstract suspend fun setLightFrequency(type: Int): Result

    abstract suspend fun getCurrentZoomRatio(): Int

    abstract suspend fun getMaxZoomRatio(): Int

    abstract suspend fun setTimeLapseDuration(type: Int): Result

    abstract suspend fun setTimeLapseInterval(type: Int): Result

    abstract suspend fun setTimeLapseIntervalDefault(): Result

    abstract suspend fun setBurstNumber(num: Int): Result

    abstract suspend fun getBurstNumber(): Int

    abstract suspend fun getCaptureDelayNumber(): Int

    abstract suspend fun setWhiteBalance(type: Int): Result

    abstract suspend fun setSlowMotion(captureDelay: Int, value: Int, second: Int): Result

    abstract suspend fun getMediaFiles(type: Int, page: Int): List<Media>

    abstract suspend fun getCurrentTimeLapseDuration(): Int

    abstract suspend fun getCurrentTimeLapseInterval(): Int

    abstract suspend fun getRemainRecordingTime(): Int

    abstract suspend fun deleteMediaFile(path: String): Boolean

    abstract suspend fun deleteMediaFiles(paths: List<String>): Map<String, Boolean>

    open fun getFreeSpaceInImages() = -1

    open fun getFileCount() = 0

    /**
     * Binding replaces any earlier listener, so only one Event receives notifications at a time.
     */
    open fun bindEvent(event: Event) {
        this.caseEvent = event
    }

    open fun unBindEvent() {
        this.caseEvent = null
    }

    open suspend fun startCameraEvent() {}

    open fun stopCameraEvent() {}

    abstract fun checkSdcard(): Boolean

    abstract suspend fun getCurrentCameraMode(): Int

    open fun getRotate() = 0

    abstract suspend fun setRecordVoiceState(state: Boolean): Boolean

    abstract suspend fun getRecordVoiceState(): Result

    abstract suspend fun isSupportVoiceRes(): Boolean

    abstract suspend fun setDateStamp(type: Int): Result

    abstract suspend fun syncTime(): Result

    open fun getSwitchOnValue(): String = ""

    open fun getSwitchOffValue(): String = ""

    open fun isSwitchOn(value: String): Boolean = false

    protected fun setShutterResult(isCapture: Boolean, result: ShutterResult) {
        caseEvent?.onShutterResult(result)
    }

    /**
     * Builds a ShutterResult with action fixed at 0 and the mode key taken from
     * workModeToShutterMode, which is -1 unless overridden. value is -1 when omitted.
     */
    protected fun setShutterResult(isCapture: Boolean, success: Boolean, work: Boolean, mode: String, value: Int = -1) {
        caseEvent?.onShutterResult(ShutterResult(
                0,
                success,
                workModeToShutterMode(mode),
                work,
                value))
    }

    /**
     * Works like the overload above, except the caller supplies the action code.
     */
    protected fun setShutterResult(action: Int, isCapture: Boolean, success: Boolean, work: Boolean, mode: String, value: Int = -1) {
        caseEvent?.onShutterResult(ShutterResult(action, success, workModeToShutterMode(mode), work, value))
    }

    fun setShutterResult(result: ShutterResult) {
        caseEvent?.onShutterResult(result)
    }

    /**
     * Derives the action from modeKey and work through getShutterAction, leaving value and
     * errorCode at -1. For example, modeKey 8 with work false gives action 6.
     */
    fun setShutterResult(modeKey: Int, work: Boolean, success: Boolean) {
        val action = getShutterAction(modeKey, work)
        setShutterResult(ShutterResult(action, success, modeKey, work))
    }

    /**
     * Converts modeValue to a case mode key first. With the default workModeToCaseMode that key is
     * -1, which is stored as modeKey and which getShutterAction maps to action 2.
     */
    fun setShutterResult(modeValue: String, work: Boolean, success: Boolean) {
        val workMode = workModeToCaseMode(modeValue)
        val action = getShutterAction(workMode, work)
        setShutterResult(ShutterResult(action, success, workMode, work))
    }

    protected fun setShowMessage(resId: Int) {
        caseEvent?.onShowMessage(resId)
    }

    protected fun onSDCardFull() {
        caseEvent?.onSDCardFull()
    }

    protected fun burstPhotoEnd() {
        caseEvent?.onBurstPhotoEnd()
    }

    protected fun delayBurstPhotoEnd() {
        caseEvent?.onDelayBurstPhotoEnd()
    }

    protected fun delayPhotoEnd() {
        caseEvent?.onDelayPhotoEnd()
    }

    protected fun onSessionException() {
        caseEvent?.onSessionException()
    }

    fun resolutionChange(new: String, mode: Int) {
        caseEvent?.onResolutionChange(new, mode)
    }

    /**
     * The base version forwards level to the listener unchanged.
     */
    open fun setBatteryLevel(level: Int) {
        caseEvent?.onBatteryLevelChange(level)
    }

    /**
     * refreshSession, hasBatteryEvent and hasRecordTimeChangeEvent all answer false here; only an
     * override changes that.
     */
    open fun refreshSession(): Boolean {
        return false
    }

    open fun hasBatteryEvent(): Boolean {
        return false
    }

    open fun hasRecordTimeChangeEvent(): Boolean {
        return false
    }

    // Maps a case mode key and its working state to a shutter action code.
    fun getShutterAction(modeKey: Int, work: Boolean): Int {
        // Keys 1 to 4 give 1 while working and 2 when stopped. Keys 5 and 7 give 3, and key 6
        // gives 4, whatever the value of work. Key 8 gives 5 or 6. Any other key, -1 included,
        // gives 2. For example, (3, true) gives 1.
        return when (modeKey) {
            1, 2, 3, 4 -> if (work) 1 else 2
            5, 7 -> 3
            6 -> 4
            8 -> if (work) 5 else 6
            else -> 2
        }
    }

    open fun refreshRotate() {}

    /**
     * Each method is reached only through the matching Case helper, and only while this listener
     * is bound.
     */
    interface Event {
        fun onShutterResult(result: ShutterResult)
        fun onShowMessage(resId: Int)
        fun onSDCardFull()
        fun onBurstPhotoEnd()
        fun onDelayBurstPhotoEnd()
        fun onDelayPhotoEnd()
        fun onSessionException()
        fun onResolutionChange(resolution: String, mode: Int)
        fun onBatteryLevelChange(level: Int)
    }

    /**
     * Receives the code that an fwUpdate override reports.
     */
    interface FwCallback {
        fun onResult(code: Int)
    }

    /**
     * value and errorCode are -1 when not supplied.
     */
    class ShutterResult(
            val action: Int,
            val success: Boolean,
            val modeKey: Int,
            val work: Boolean,
            val value: Int = -1,
            val errorCode: Int = -1
    ) {
        /**
         * Empty until assigned after construction.
         */
        var msg = ""

        /**
         * Prints only action, success and modeKey; work, value, errorCode and msg are left out of
         * the text.
         */
        override fun toString(): String {
            return "ShutterResult[action=$action,success=$success,mode=$modeKey]"
        }
    }
}
