/*
 * Drives one networked camera through two sessions on one transport: a control session for
 * properties, modes, capture and files, and a pancam session for preview and video playback. A
 * successful connectTo must come first, because it fills the lateinit clients, the
 * supported-property list and the assist object. Calls made before that usually fail inside their
 * own try and return a default such as -1, "", false or null. File listing turns each camera file
 * into a Media whose path packs the file's fields between "|" marks, and download and delete
 * rebuild the file from that string with parseIcatchFileForPath. The two getFileList overloads
 * share cacheMediaFiles, so video entries found by one scan can be returned by a later call
 * without another camera read.
 */
package m.mifan.acase.icatch

import android.content.res.Resources
import android.util.Log
import com.icatchtek.control.customer.ICatchCameraAssist
import com.icatchtek.control.customer.ICatchCameraControl
import com.icatchtek.control.customer.ICatchCameraInfo
import com.icatchtek.control.customer.ICatchCameraPlayback
import com.icatchtek.control.customer.ICatchCameraProperty
import com.icatchtek.control.customer.ICatchCameraSession
import com.icatchtek.control.customer.exception.IchCameraModeException
import com.icatchtek.control.customer.exception.IchDevicePropException
import com.icatchtek.pancam.customer.ICatchIPancamControl
import com.icatchtek.pancam.customer.ICatchIPancamPreview
import com.icatchtek.pancam.customer.ICatchIPancamVideoPlayback
import com.icatchtek.pancam.customer.ICatchPancamSession
import com.icatchtek.pancam.customer.type.ICatchGLColor
import com.icatchtek.pancam.customer.type.ICatchGLDisplayPPI
import com.icatchtek.reliant.customer.exception.IchInvalidSessionException
import com.icatchtek.reliant.customer.exception.IchSocketException
import com.icatchtek.reliant.customer.transport.ICatchINETTransport
import com.icatchtek.reliant.customer.type.ICatchFile
import com.icatchtek.reliant.customer.type.ICatchFrameBuffer
import com.icatchtek.reliant.customer.type.ICatchVideoFormat
import java.io.File
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import m.mifan.acase.core.BaseProtocol
import m.mifan.acase.core.Media
import m.mifan.acase.core.toTimestamp

/**
 * One instance serves the camera at ip, and each connect passes that same ip as both arguments of
 * ICatchINETTransport. The client fields below are only valid after a connectTo that returned
 * true.
 */
class IcatchProtocol(private val ip: String) : BaseProtocol() {

    /**
     * Set only by initSupportCapabilities from propertyClient.numberOfSensors, so it stays 0 until
     * that method completes.
     */
    var sensorsNum = 0
    /**
     * Set together with supportSetFileListAttribute in initSupportCapabilities. Both are true only
     * when 0xD83F is supported and checkCameraCapabilities(2) returns true.
     */
    var supportSegmentedLoading = false//是否能够分段加载
    var supportSetFileListAttribute = false//是否设置文件属性
    var isSessionError = false  // 会话出错标志
    /**
     * Starts true and is replaced on each successful connect by whether 0xD763 appears in
     * supportProperties. isSupportVoiceRes returns it.
     */
    private var hasSupportVoiceRes = true//是否支持录音视频分辨率设置


    /**
     * These clients are assigned only in the success branch of connectTo. Before that, reading one
     * throws UninitializedPropertyAccessException, which most methods catch and turn into a
     * default value. The get…Client accessors check isInitialized so they can return null instead.
     */
    internal lateinit var controlClient: ICatchCameraControl
    private lateinit var previewClient: ICatchIPancamPreview
    private lateinit var pvPlaybackClient: ICatchIPancamVideoPlayback
    private lateinit var playbackClient: ICatchCameraPlayback
    internal lateinit var propertyClient: ICatchCameraProperty
    private lateinit var infoClient: ICatchCameraInfo
    private lateinit var cameraAssist: ICatchCameraAssist

    /**
     * Property ids captured from the camera at connect time. The list is empty until then, so
     * isSupport and setPropertyValueSync return false before a connection exists.
     */
    private var supportProperties = listOf<Int>()


    /**
     * connectTo replaces this object in its retry path. getCameraControl and getDeviceName read it
     * directly, so they see the current session rather than the cached clients.
     */
    private var session =
        ICatchCameraSession.createSession()
    /**
     * connectTo replaces this with a fresh pancam session on each attempt that gets past the
     * control-session step.
     */
    private var preSession = ICatchPancamSession.createSession()

    /**
     * Each destroy is in its own try, so a failure on the control session still lets the pancam
     * session be destroyed. The lateinit clients and supportProperties keep their old values.
     */
    override fun release() {

        println("123->  icatch release")
        try {
            session.destroySession()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            preSession.destroySession()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the preview client from the last successful connect, or null if there never was one.
     * The same pattern applies to getPvPlayback and getPlaybackClient.
     */
    fun getPreviewClient(): ICatchIPancamPreview? {
        if (::previewClient.isInitialized) {
            return previewClient
        }
        return null
    }

    fun getPvPlayback(): ICatchIPancamVideoPlayback? {
        if (::pvPlaybackClient.isInitialized) {
            return pvPlaybackClient
        }
        return null
    }

    fun getPlaybackClient(): ICatchCameraPlayback? {
        if (::playbackClient.isInitialized) {
            return playbackClient
        }
        return null
    }

    /**
     * Asks the live session each time instead of returning the cached controlClient. Any exception
     * becomes null.
     */
    fun getCameraControl(): ICatchCameraControl? {
        return try {
            session.controlClient
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getPvControl(): ICatchIPancamControl? {
        return try {
            preSession.control
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Runs on the IO dispatcher. It builds a transport, sets PTPIP by the flag and prepares the
     * control session. If that fails it destroys both, waits 400 ms and tries once more with a new
     * session and transport. It then prepares a new pancam session on the same transport. The
     * result is true only if that last step returns true, and only then are the clients and
     * supportProperties captured.
     */
    suspend fun connectTo(enablePTPIP: Boolean = true) = withContext(Dispatchers.IO) {
        try {
            // Old sessions are torn down only when the current one reports an info client.
            // Exceptions from this teardown are swallowed so the connect can still go ahead.
            if (session.infoClient != null) {
                session.destroySession()
                preSession.destroySession()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var  result = false
        var transport = ICatchINETTransport(ip, ip)
        try {
            transport.prepareTransport()
           // The PTPIP choice is applied to the transport before prepareSession. The retry repeats
           // it because it uses a new transport object.
           if (enablePTPIP){
                ICatchCameraSession.getCameraConfig(transport).enablePTPIP()

            }else{
               ICatchCameraSession.getCameraConfig(transport).disablePTPIP()
           }
            if (!session.prepareSession(transport)) {
                session.destroySession()
                transport.destroyTransport()
                // The pause gives the camera time before the second attempt. A second failure ends
                // the call with false.
                delay(400)
                session = ICatchCameraSession.createSession()
                transport = ICatchINETTransport(ip, ip)
                transport.prepareTransport()
                if (enablePTPIP){
                    ICatchCameraSession.getCameraConfig(transport).enablePTPIP()
                }else{
                    ICatchCameraSession.getCameraConfig(transport).disablePTPIP()
                }
                if (!session.prepareSession(transport)){
                    session.destroySession()
                    transport.destroyTransport()
                    return@withContext false
                }
            }
            try {
                preSession = ICatchPancamSession.createSession()
                // The pancam session is prepared with black as the color and the system display's
                // x and y dpi.
                val metrics = Resources.getSystem().displayMetrics
                val disPPI = ICatchGLDisplayPPI(metrics.xdpi, metrics.ydpi)
                result = preSession.prepareSession(
                    transport, ICatchGLColor.BLACK, disPPI
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (result) {
            controlClient = session.controlClient
            propertyClient = session.propertyClient
            supportProperties = session.propertyClient.supportedProperties
            playbackClient = session.playbackClient
            previewClient = preSession.getPreview()
            infoClient = session.infoClient
            // The assist object comes from the transport rather than the session. updateFW uses
            // it.
            cameraAssist = ICatchCameraSession.getCameraAssist(transport)
            pvPlaybackClient = preSession.videoPlayback
            preSession.control
            hasSupportVoiceRes = supportProperties.contains(0xD763)
        }
        // This is logged even after a failed connect, in which case it shows the list from the
        // previous connection, or an empty list.
        log("supportProperties:" + supportProperties.toString())
        return@withContext result
    }

    fun bindCameraEvent() {

    }

    /**
     * Passes the current control session together with the file path to the assist object. Returns
     * false on any exception, including a call made before any connect.
     */
    fun updateFW(filePath: String): Boolean {
        return try {
            cameraAssist.updateFw(session, filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getRecordingTime(): Int {
        return try {
            propertyClient.getCurrentPropertyValue(VIDEO_RECORDING_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 0xD725 is in an int branch of getPropertyValueById, so the string is an int that parses
     * back. A read failure comes through as -1.
     */
    fun getVideoLength(): Int {
        return try {
            getPropertyValueById(0xD725).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Returns "-1" only for IchInvalidSessionException. It returns "" for other exceptions, a null
     * format or any codec other than 41 or 64. With 0xD7AE supported, codec 41 at 1920x1080,
     * bitrate 5000000 and 30 fps gives "H264?W=1920&H=1080&BR=5000000&FPS=30&". Without 0xD7AE it
     * gives "H264?W=1920&H=1080&BR=5000000".
     */
    fun getStreamInfo(): String {
        var format: ICatchVideoFormat? = null
        try {
            format = propertyClient.currentStreamingInfo
        } catch (e: Exception) {
            e.printStackTrace()
            println("================= getStreamInfo  Exception e=" + e.javaClass.simpleName + " ")
            if (e is IchInvalidSessionException) {
                return "-1"//用来判断连接是否断开了
            }
        }
        // Reached with a null format after any exception other than IchInvalidSessionException.
        if (format == null) {
            return ""
        }
        Log.d("123->", "getStreamInfo=$format")
        if (supportProperties.contains(0xD7AE)) {
            return if (format.codec == 41) {
                "H264?W=" + format.videoW + "&H=" + format.videoH + "&BR=" + format.bitrate + "&FPS=" + format.frameRate + "&"
            } else if (format.codec == 64) {
                "MJPG?W=" + format.videoW + "&H=" + format.videoH + "&BR=" + format.bitrate + "&FPS=" + format.frameRate + "&"
            } else {
                ""
            }
        } else {
            return if (format.codec == 41) {
                "H264?W=" + format.videoW + "&H=" + format.videoH + "&BR=" + format.bitrate
            } else if (format.codec == 64) {
                "MJPG?W=" + format.videoW + "&H=" + format.videoH + "&BR=" + format.bitrate
            } else {
                ""
            }
        }
    }

    /**
     * A missing client or a camera error reads as no card.
     */
    fun hasSdcard(): Boolean {
        return try {
            controlClient.isSDCardExist
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    fun getFreeSpaceInImages(): Int {
        try {
            return controlClient.freeSpaceInImages
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Reads the same value as getSpaceRecordingTime. It does not switch dispatcher, so the camera
     * call runs on the caller's context. It returns -1 on failure.
     */
    suspend fun getRemainRecordingTime(): Int {
        try {
            return controlClient.remainRecordingTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    fun getSpaceRecordingTime(): Int {
        try {
            return controlClient.remainRecordingTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Uses the cached infoClient and maps a null version to "". getDeviceName reads the live
     * session's info client instead.
     */
    fun getFwVersion(): String {
        try {
            return infoClient.cameraFWVersion ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getDeviceName(): String {
        try {
            return session.infoClient.cameraProductName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * -1 marks failure here and in getCaptureDelay.
     */
    fun getCurrentBurstNumber(): Int {
        try {
            return propertyClient.currentBurstNumber
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    fun getCaptureDelay(): Int {
        try {
            return propertyClient.currentCaptureDelay
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Resets the burst number to the first supported value when the current one differs. With
     * supported [1,3,5], a current value of 3 sets 1. A current value of 1, an empty list or an
     * exception returns true without a change.
     */
    suspend fun closeBurstNumber(currentNum: Int): Boolean {
        try {
            val numbers = propertyClient.supportedBurstNumbers
            if (!numbers.isNullOrEmpty() && (currentNum != numbers[0])) {
                return propertyClient.setBurstNumber(numbers[0])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Only a positive current delay triggers a write of the first supported delay on IO. A value
     * of 0 or -1, such as a failed getCaptureDelay, returns true with no camera call. Exceptions
     * inside the write reach the caller.
     */
    suspend fun closeCaptureDelay(currentNum: Int): Boolean {
        if (currentNum > 0) {
            return safeAsync {
                propertyClient.setCaptureDelay(propertyClient.supportedCaptureDelays[0])
            }
        } else {
            return true
        }
    }

    /**
     * Same read as getCurrentCameraMode, but blocking and on the caller's thread.
     */
    fun getCurrentMode(): Int {
        try {
            return controlClient.currentCameraMode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Incremented just before a thumbnail or quickview request and decremented after it. Volatile
     * makes the count visible to other threads, and only this class changes it.
     */
    @Volatile
    var thumbnailLoadCount = 0
        private set


    fun getThumbnail(id: Int): ByteArray? {
        try {
            // The lock is the class object, so it is shared by every instance. It serializes this
            // fetch with getThumbnailBuff and with task submission in getThumbnail2.
            synchronized(IcatchProtocol::class) {
                Log.d("123->", "protocol getThumbnail" + "currentTime=" + System.currentTimeMillis() + "  ")
                thumbnailLoadCount++
                val buff =  playbackClient.getThumbnail(ICatchFile(id))
                thumbnailLoadCount--
                return buff?.buffer
            }
        } catch (e: Exception) {
            e.printStackTrace()
            thumbnailLoadCount--
        }
        return null
    }

    /**
     * A single worker thread, so queued getThumbnail2 jobs run one at a time in submission order.
     */
    private val threadPool =  Executors.newFixedThreadPool(1)

   /**
    * Returns at once and delivers bytes or null to block on the pool thread. The lock covers only
    * the submission. The fetch is ordered by the single-thread pool, not by the lock. isQuick
    * chooses getQuickview over getThumbnail.
    */
   fun getThumbnail2(id: Int, ic: IcatchCase, isQuick: Boolean, block: (ByteArray?) -> Unit) {
        synchronized(IcatchProtocol::class) {
            threadPool.execute {
                try {
                    Log.d("123->", "protocol getThumbnail" + "currentTime=" + System.currentTimeMillis() + "  ")
                    thumbnailLoadCount++
                    val buff = if(!ic.stopLoadImage) {

                        if (isQuick){
                            playbackClient.getQuickview(ICatchFile(id))
                        }else{
                            playbackClient.getThumbnail(ICatchFile(id))
                        }
                    } else {
                        null
                    }
                    thumbnailLoadCount--
                    block(buff?.buffer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    thumbnailLoadCount--
                    block(null)
                }
            }
        }
    }


    /**
     * Returns the whole frame buffer under the class lock and leaves thumbnailLoadCount unchanged.
     */
    fun getThumbnailBuff(id: Int): ICatchFrameBuffer? {
        try {
            synchronized(IcatchProtocol::class) {
                return playbackClient.getThumbnail(ICatchFile(id))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sends local time as "yyyyMMdd'T'HHmmss.0" followed by a zone offset such as +0800, both
     * formatted with the default time zone. The Boolean result of the write is not returned.
     */
    suspend fun syncTime() {
        val currentDate: String = SimpleDateFormat("yyyyMMdd'T'HHmmss'.0'").format(System.currentTimeMillis())
        val offsetTime = SimpleDateFormat("Z").format(System.currentTimeMillis())
        safeAsync {
            propertyClient.setStringPropertyValue(CAMERA_DATE, currentDate + offsetTime)
        }
    }

    fun isSupport(id: Int): Boolean {
        return supportProperties.contains(id)
    }

    fun isSupportVoiceRes(): Boolean {
        return hasSupportVoiceRes
    }


     /**
      * Returns false for ids missing from supportProperties. Six known ids go to typed setters,
      * which need an Int. For other ids a String uses the string setter and an Int uses the int
      * setter. Any other value, including null, gives false, and so does any exception.
      */
     internal fun setPropertyValueSync(id: Int, value: Any?): Boolean {
        try {
            val isSupport = supportProperties.contains(id)
            log("setPropertyValueSync id=" + id + " ,value=" + value + " ,support=" + isSupport)
            if (!isSupport) {
                return false
            }
            var result = false
            when (id) {
                DATE_STAMP -> return if (value is Int) propertyClient.setDateStamp(value) else false
                SLOW_MOTION -> return if (value is Int) propertyClient.setSlowMotion(value) else false
                LIGHT_FREQUENCY -> return if (value is Int) propertyClient.setLightFrequency(value) else false
                BURST_PHOTO -> return if (value is Int) propertyClient.setBurstNumber(value) else false
                DELAYED_PHOTO -> return if (value is Int) propertyClient.setCaptureDelay(value) else false
                WHITE_BALANCE -> return if (value is Int) propertyClient.setWhiteBalance(value) else false
                else -> {
                    if (value is String) {
                        result = propertyClient.setStringPropertyValue(id, value)
                    } else if (value is Int) {
                        result = propertyClient.setPropertyValue(id, value)
                    }
                }
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            println("============ setPropertyValueSync error e=" + e.javaClass.simpleName + " ")
            return false
        }
    }

    /**
     * Known ids, including the two time-lapse ids, use typed getters, and any other id uses the
     * generic int read. supportProperties is not checked. Any exception gives -1.
     */
    fun getPropertyValueSync(id: Int): Int {
        var current = -1
        try {
            current = when (id) {
                SLOW_MOTION -> propertyClient.currentSlowMotion
                DATE_STAMP -> propertyClient.currentDateStamp
                LIGHT_FREQUENCY -> propertyClient.currentLightFrequency
                BURST_PHOTO -> propertyClient.currentBurstNumber
                DELAYED_PHOTO -> propertyClient.currentCaptureDelay
                WHITE_BALANCE -> propertyClient.currentWhiteBalance
                0x17ED1 -> propertyClient.currentTimeLapseInterval
                0x17ED2 -> propertyClient.currentTimeLapseDuration
                else -> propertyClient.getCurrentPropertyValue(id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("======= getCurrentPropertyValue error=$e")
            current = -1
        }
        return current

    }


    /**
     * Listed ids are read as ints and turned into strings, so a failure shows as "-1". Every other
     * id is read as a string property, where a failure gives "".
     */
    fun getPropertyValueById(id: Int): String {
        return when (id) {
            0x5012, 0x5018, 0xD720, 0xD723, 0xD730, 0xD766 -> getPropertyValueSync(id).toString()  // int 类型的property参数，需要其他定制的参数继续添加到这里
            0xD725, 0xD726 -> getPropertyValueSync(id).toString()
            0xD768, 0xD769, 0xD76B, 0xD76C, 0xD76D, 0xD76E, 0xD76F, 0xD770 -> getPropertyValueSync(id).toString()
            0xD76A -> getPropertyValueSync(id).toString()
            0x17ED1 , 0x17ED2 -> getPropertyValueSync(id).toString()
            else -> getPropertyStringValueSync(id)
        }
    }


    /**
     * Returns "" when the read throws.
     */
    fun getPropertyStringValueSync(id: Int): String {
        var current = ""
        try {
            current = propertyClient.getCurrentStringPropertyValue(id)
        } catch (e: Exception) {
            e.printStackTrace()
            println("======= getCurrentStringPropertyValue error=$e")
            current = ""
        }
        return current

    }



    /**
     * Returns the allowed values for id as strings. Fixed ids use typed getters. Unlisted ids fall
     * to the range rule below, so 0xD76F goes to the int branch and 0xD72A to the string branch.
     * Any exception gives an empty list.
     */
    fun getPropertyStringValuesSync(id: Int): List<String> {
        try {
           return when (id) {
               IMAGE_SIZE -> propertyClient.supportedImageSizes
               DELAYED_PHOTO -> propertyClient.supportedCaptureDelays.map { it.toString() }
               BURST_PHOTO -> propertyClient.supportedBurstNumbers.map { it.toString() }
               VIDEO_SIZE -> propertyClient.supportedVideoSizes
               LIGHT_FREQUENCY -> propertyClient.supportedLightFrequencies.map { it.toString() }
               DATE_STAMP -> propertyClient.supportedDateStamps.map { it.toString() }
               0xD720 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD723 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD724 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD725 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD726 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD728 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD729 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD730 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }

               0xD766 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }

               0xD768 -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD76A -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD76B -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD76C -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD76D -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0xD76E -> propertyClient.getSupportedPropertyValues(id).map { it.toString() }
               0x17ED1 -> propertyClient.getSupportedTimeLapseIntervals().map { it.toString() }
               0x17ED2 -> propertyClient.getSupportedTimeLapseDurations().map { it.toString() }
               else -> {
                   // id > 0xD730 的参数为 int 类型
                   if(id > 0xD730) {
                       propertyClient.getSupportedPropertyValues(id).map { it.toString() }
                   }else{
                       propertyClient.getSupportedStringPropertyValues(id)
                   }
               }
           }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listOf()
    }

    /**
     * Runs setPropertyValueSync on IO. The same support and type checks apply.
     */
    suspend fun setPropertyValue(id: Int, value: Any?): Boolean {
        log("======setPropertyValue:" + id + " = " + value + "      0xD730=" + 0xD730)
        return safeAsync {
            setPropertyValueSync(id, value)
        }
    }

    /**
     * Blocking version for callers that are not in a coroutine. It runs on the caller's thread.
     */
    fun setPropertyValue2(id: Int, value: Any): Boolean {
        log("======setPropertyValue2:" + id + " = " + value + "  ")
        return setPropertyValueSync(id, value)
    }

    /**
     * Writes the capture delay first, then value to 0xD766. Only the 0xD766 result is returned,
     * and supportProperties is not checked.
     */
    suspend fun setSlowMotion(captureDelay: Int, value: Int, second: Int): Boolean {
        log("======setSlowMotion:id = " + 0xD766)
        return safeAsync {
            propertyClient.setCaptureDelay(captureDelay)
            propertyClient.setPropertyValue(0xD766, value)
        }
    }

    /**
     * A reported -1 or any exception gives 40 as the maximum.
     */
    suspend fun getMaxZoomRatio(): Int {
        try {
            return if (propertyClient.maxZoomRatio != -1) propertyClient.maxZoomRatio else 40
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 40
    }

    suspend fun getCurrentZoomRatio(): Int {
        try {
            return propertyClient.currentZoomRatio
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    suspend fun getCurrentCameraMode(): Int {
        try {
            return controlClient.currentCameraMode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * The mode read for the log happens before safeAsync. An exception from it reaches the caller,
     * and neither start nor stop is sent.
     */
    suspend fun timeLapse(work: Boolean): Boolean {
         Log.d("123->", "currentMode=" + controlClient.currentCameraMode)
        return safeAsync {
            if (work) controlClient.startTimeLapse() else controlClient.stopTimeLapse()
        }
    }

    fun changePreviewMode(video: Boolean): Boolean {
        // Preview mode 2 for video and 1 for photo. Exceptions give false.
        val mode = if (video) 2 else 1
        return try {
            controlClient.changePreviewMode(mode)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Maps an app mode to a preview mode: 3 gives 1, 7 and 9 give 3, 8 gives 4, and anything else
     * gives 2. For example, mode 9 sends 3, the same value setTimeLapseImageMode sends.
     */
    fun changePreviewMode(mode: Int): Boolean {
      val  changePreviewMode = when (mode) {
            3 -> 1
            7 -> 3
            8 -> 4
            9 -> 3
            else -> 2
        }
        try {
            return controlClient.changePreviewMode(changePreviewMode)
        }  catch (e: Exception) {
            e.printStackTrace()
            println("============ changePreviewMode error e=" + e.javaClass.simpleName + " ")
        }
        return false
    }

    @Throws(IchCameraModeException::class)
    fun setTimeLapseVideoMode(): Boolean {
        return controlClient.changePreviewMode(4)
    }

    @Throws(IchCameraModeException::class)
    fun setTimeLapseImageMode(): Boolean {
        return controlClient.changePreviewMode(3)
    }


    /**
     * Buckets the level: 0–10 gives 0, 11–40 gives 3, 41–70 gives 2, 71–100 gives 1 and above 100
     * gives 4. Negative levels and exceptions give 0. For example, 55 gives 2, 85 gives 1 and 5
     * gives 0.
     */
    suspend fun getBatteryStatus() = withContext(Dispatchers.IO) {
        try {
            val level = controlClient.currentBatteryLevel
            Log.d("123->", "BatteryLevel:level:${level}")
            return@withContext if (level in 0..10) {
                0
            } else if (level in 11..40) {
                3
            } else if (level in 41..70) {
                2
            } else if (level in 71..100) {
                1
            } else if (level > 100) {
                4
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext 0
    }


    /**
     * Uses the cached infoClient and returns the name as the SDK gives it. It returns "" only when
     * the read throws.
     */
    fun getProductName(): String {
        try {
            val name = infoClient.cameraProductName
            println("===== icatch cameraProductName=$name")
            return name
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getCurrentDateStamp(): Int {
        try {
            return propertyClient.currentDateStamp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    fun getCurrentTimeLapseInterval(): Int {
        try {
            return propertyClient.currentTimeLapseInterval
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    fun setTimeLapseInterval(type: Int): Boolean {
        return try {
            propertyClient.setTimeLapseInterval(type)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Picks the second supported interval, index 1. A list shorter than two throws inside the try,
     * so the result is false.
     */
    fun setTimeLapseIntervalDefault(): Boolean {
        return try {
            val intervals = propertyClient.supportedTimeLapseIntervals
            propertyClient.setTimeLapseInterval(intervals[1])
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getCurrentTimeLapseDuration(): Int {
        try {
            return propertyClient.currentTimeLapseDuration
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }


    fun getCurrentLightFrequency(): Int {
        try {
            return propertyClient.currentLightFrequency
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }


    fun getWhiteBalance(): Int {
        try {
            return propertyClient.currentWhiteBalance
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Returns an empty list on any failure.
     */
    fun getSupportWhiteBalance(): List<Int> {
        try {
            return propertyClient.supportedWhiteBalances
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arrayListOf()
    }

    /**
     * The SSID and the password in getWifiPassword are string properties. Either read gives "" on
     * failure.
     */
    fun getWifiSSID(): String {
        try {
            return propertyClient.getCurrentStringPropertyValue(CAMERA_ESSID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getWifiPassword(): String {
        try {
            return propertyClient.getCurrentStringPropertyValue(CAMERA_PASSWORD)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @Throws(
        IchCameraModeException::class,
        IchDevicePropException::class,
        IchInvalidSessionException::class,
        IchSocketException::class
    )
    /**
     * Must run after connectTo, because it reads supportProperties and propertyClient. Exceptions
     * from the camera calls are not caught. If one is thrown, the flags keep their earlier values
     * and sensorsNum is not updated.
     */
    fun initSupportCapabilities() {
        val supportsCapabilityCheck = supportProperties.contains(0xD83F)
        if (supportsCapabilityCheck) {
            val isSegmentedLoading =
                propertyClient.checkCameraCapabilities(2)
            //分段加载和设置文件属性同时设置
            if (isSegmentedLoading) {
                supportSegmentedLoading = true
                supportSetFileListAttribute = true
            } else {
                supportSegmentedLoading = false
                supportSetFileListAttribute = false
            }
        } else {
            supportSegmentedLoading = false
            supportSetFileListAttribute = false
        }
        sensorsNum = propertyClient.numberOfSensors
    }

    /**
     * Sends filterType and sensorsType with 1 in the middle. Unlike the one-argument overload, it
     * does not check supportSetFileListAttribute.
     */
    fun setFileListAttribute(filterType: Int, sensorsType: Int): Boolean {
        return try {
            playbackClient.setFileListAttribute(
                filterType,
                1,
                sensorsType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns false unless initSupportCapabilities set supportSetFileListAttribute. File type 1
     * maps to 18, 2 to 17, -1 to 33 and anything else to 18, always with sensor 0.
     */
    fun setFileListAttribute(fileType: Int): Boolean {
        if (!supportSetFileListAttribute) {
            return false
        }
        val mediaType = when (fileType) {
            1 -> 18
            2 -> 17
            -1 -> 33
            else -> 18
        }
        try {
            return playbackClient.setFileListAttribute(
                mediaType, 1, 0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Any failure reads as zero files and prints no stack trace.
     */
    fun getFileCount(): Int {
        return try {
            playbackClient.fileCount
        } catch (e: Exception) {
            0
        }

    }

    /**
     * Type -1 maps to 15, 1 to 1 and 2 to 2. Any other type throws IllegalArgumentException before
     * the IO switch, outside the try. When 0xD83F is supported, files come from getFileList(type,
     * 500) and from/end are not used. Otherwise only the first page (from <= 1, from is 1-based) gets files, and
     * later pages are empty.
     */
    suspend fun getMediaFiles(type: Int, from: Int, end: Int): List<Media> {
        val mediaType: Int = when (type) {
            -1 -> 15
            1 -> 1
            2 -> 2
            else -> throw IllegalArgumentException("暂不支持 type:$type")
        }
        return withContext(Dispatchers.IO) {

            try {
                val files: List<ICatchFile>;

                if (supportProperties.contains(0xD83F)) {
                    // With 0xD83F supported, type -1 gets an empty list, because getFileList
                    // returns files only for types 1 and 2.
                    files = this@IcatchProtocol.getFileList(type, 500)
                } else {
                    if (from > 1) {
                        return@withContext mutableListOf()
                    }
                    // Reads every file of mediaType in one call.
                    files = this@IcatchProtocol.playbackClient.listFiles(mediaType)
                }
                val list: MutableList<Media> = mutableListOf()
                for (iCatchFile in files) {
                    val media = Media()
                    // The leading "|" makes field 0 empty, so fields 1–5 line up with what
                    // parseIcatchFileForPath reads. For example, handle 7, type 2, name V1.MP4,
                    // size 1024 and path /x give "|7|2|V1.MP4|1024|/x".
                    media.path =
                        "|" + iCatchFile.fileHandle + "|" + iCatchFile.fileType +
                                "|" + iCatchFile.fileName + "|" + iCatchFile.fileSize +
                                "|" + iCatchFile.filePath
                    media.fileName = iCatchFile.fileName
                    media.type = iCatchFile.fileType
                    media.fid = iCatchFile.fileHandle
                    media.size = iCatchFile.fileSize
                    // Integer division, so 12345 becomes 12.
                    media.duration = iCatchFile.fileDuration / 1000
                    media.source = media.path
                    // The time comes from the file name first. The camera's fileDate is parsed
                    // only when the name gives 0.
                    var time = getTimestampForName(iCatchFile.fileName)
                    if (time == 0L) {
                        time = iCatchFile.fileDate.toTimestamp("yyyyMMdd'T'HHmmss")
                    }
                    media.date = time
                    media.thumbUrl = "icatch" + iCatchFile.fileHandle // 标记icatch
                    list.add(media)
                }
                // Sorted with the newest date first.
                if (list.size > 1) {
                    list.sortByDescending { it.date }
                }
                log("=====icath media list $list")
                list
            } catch (e: Exception) {
                e.printStackTrace()
                log("=====icath media error")
                emptyList()
            }
        }
    }


    /**
     * Holds video entries from a full type-1 scan, so a later type-2 call can return them without
     * reading the camera. The paged overload also clears and appends to it. Neither method
     * synchronizes access.
     */
    private val cacheMediaFiles: MutableList<ICatchFile> = mutableListOf()

    /**
     * Type 1 clears the cache, scans every file, returns the photos and caches the videos. Type 2
     * returns the cache list object itself when it is not empty, and scans otherwise. Other types
     * scan but return an empty list.
     */
    private fun getFileList(type: Int, maxNum: Int): MutableList<ICatchFile> {
        if (type == 1) {
            cacheMediaFiles.clear()
        }
        if (type == 2 && cacheMediaFiles.isNotEmpty()) {
            return cacheMediaFiles
        }
        val photoList: MutableList<ICatchFile> = LinkedList()
        val videoList: MutableList<ICatchFile> = LinkedList()
        var count = 0
        try {
            count = playbackClient.fileCount
        } catch (e: Exception) {
        }
        // A failed or zero file count returns an empty list before any paging.
        if (count <= 0) {
            return mutableListOf()
        }
        // Pages are 1-based and inclusive. With count 1200 and maxNum 500 the ranges are 1–500,
        // 501–1000 and 1001–1200, after which start is 1201 and the loop ends. With count 300
        // there is one range, 1–300.
        var end = if (count < maxNum) count else maxNum
        var start = 1
        // 按 maxNum 分页读取文件列表
        while (count >= start) {
            try {
                val listFiles =
                    playbackClient.listFiles(15, start, end, 5)
                if (listFiles.isNotEmpty()) {
                    listFiles.forEach {
                        // Null entries and entries with a fileType other than 1 or 2 are dropped.
                        if (it != null && it.fileType == 2) {
                            videoList.add(it)
                        } else if (it != null && it.fileType == 1) {
                            photoList.add(it)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed page is skipped, and paging moves on to the next range.
                e.printStackTrace()
            }
            start = end + 1
            end += maxNum
            if (end > count) {
                end = count
            }
        }
        // Only a type-1 call fills the cache, which it cleared on entry.
        if (type == 1) {
            cacheMediaFiles.addAll(videoList)
        }
        return when (type) {
            1 -> photoList
            2 -> videoList
            else -> mutableListOf()
        }
    }


    /**
     * Reads one 1-based window, from to min(end, count). Type 1 always asks the camera. Another
     * type asks the camera only when from is at least the cache size, and otherwise takes a slice
     * of the cache. Results are split into photos and videos as in the other overload.
     */
    private fun getFileList(type: Int, from: Int, end: Int): MutableList<ICatchFile> {
        val scanPhotos = type == 1
        val photoList: MutableList<ICatchFile> = LinkedList()
        val videoList: MutableList<ICatchFile> = LinkedList()
        var count = 0
        try {
            count = playbackClient.fileCount
        } catch (e: Exception) {
        }
        if (count <= 0) {
            return mutableListOf()
        }
        // With count 80 and end 100, lastPosition is 80.
        val lastPosition: Int = if (count <= end) {
            count
        } else {
            end
        }
        // When from is past the file count, nothing is read and the result is an empty list.
        if (count >= from) {
            try {
                val listFiles: MutableList<ICatchFile>
                listFiles = if (scanPhotos) {
                    playbackClient.listFiles(15, from, lastPosition, 5)
                } else {
                    if (from >= cacheMediaFiles.size) {
                        playbackClient.listFiles(
                            15, from, lastPosition, 5
                        )
                    } else {
                        cacheMediaFiles.subList(from - 1, lastPosition - 1)
                    }
                }
                // On the camera-read path, a window starting at 1 restarts the cache, and then the
                // whole window is appended, photos and videos alike.
                if (scanPhotos || from >= cacheMediaFiles.size) {
                    if (from == 1) {
                        cacheMediaFiles.clear()
                    }
                    if (from >= cacheMediaFiles.size) {
                        cacheMediaFiles.addAll(listFiles)
                    }
                }
                if (listFiles != null && listFiles.isNotEmpty()) {
                    listFiles.forEach {
                        if (it != null && it.fileType == 2) {
                            videoList.add(it)
                        } else if (it != null && it.fileType == 1) {
                            photoList.add(it)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Type 1 returns photos, type 2 videos and any other type an empty list.
        return when (type) {
            1 -> photoList
            2 -> videoList
            else -> mutableListOf()
        }
    }

    /**
     * Reads the part before the last dot as yyyyMMdd_HHmmss. No dot, or a dot at index 0, gives 0,
     * which callers treat as "no time in name".
     */
    private fun getTimestampForName(name: String): Long {
        val index = name.lastIndexOf(".")
        if (index <= 0) {
            return 0
        }
        val baseName = name.substring(0, index)
        return baseName.toTimestamp("yyyyMMdd_HHmmss")
    }

    /**
     * Rebuilds a file from the "|"-joined string that getMediaFiles builds. Fewer than six fields
     * give null. An unparsable handle or type becomes -1 and an unparsable size 0. A fixed date
     * string is passed because the path carries no date.
     */
    fun parseIcatchFileForPath(path: String): ICatchFile? {
        val fields = path.split("|")
        return if (fields.size >= 6) {
            val id: Int = fields[1].toIntOrNull() ?: -1
            val type: Int = fields[2].toIntOrNull() ?: -1
            val name = fields[3]
            val size = fields[4].toLongOrNull() ?: 0L
            val url = fields[5]
            ICatchFile(id, type, url, name, size, "20160219T000000")
        } else {
            null
        }
    }


    /**
     * Creates the parent folders of save before downloading and returns the SDK's result. A path
     * that does not parse, a save path with no parent, or any exception gives false.
     */
    fun download(path: String, save: String): Boolean {
        val file = parseIcatchFileForPath(path) ?: return false
        return try {
            val saveFile = File(save)
            val parentFile = saveFile.parentFile
            if (!parentFile.exists()) parentFile.mkdirs()
            playbackClient.downloadFile(file, save)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * Returns false when the cancel call throws.
     */
    fun cancelDownload(): Boolean {
        return try {
            playbackClient.cancelFileDownload()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Deletes files one at a time on IO and maps each input path to its result. An unparsable path
     * gets false without a camera call. A repeated path keeps the result of its last attempt.
     */
    suspend fun deleteMediaFile(files: Array<String>): Map<String, Boolean> {

        return withContext(Dispatchers.IO) {
            val result = mutableMapOf<String, Boolean>()
            for (path in files) {
                val file = parseIcatchFileForPath(path)
                result[path] = try {
                    file != null && playbackClient.deleteFile(file)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            result
        }
    }



    /**
     * Runs block on the IO dispatcher and returns its value. Exceptions thrown by block reach the
     * caller of the suspend function. safeAsyncString and safeAsyncInteger do the same for String
     * and Int.
     */
    private suspend fun safeAsync(block: suspend CoroutineScope.() -> Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            block()
        }
    }

    private suspend fun safeAsyncString(block: suspend CoroutineScope.() -> String): String {
        return withContext(Dispatchers.IO) {
            block()
        }
    }

    private suspend fun safeAsyncInteger(block: suspend CoroutineScope.() -> Int): Int {
        return withContext(Dispatchers.IO) {
            block()
        }
    }

    suspend fun setCurrentBurstNumber(num: Int): Boolean {
        return safeAsync {
            propertyClient.setBurstNumber(num)
        }
    }

    suspend fun zoomIn(): Boolean {
        return safeAsync {
            controlClient.zoomIn()
        }
    }

    suspend fun zoomOut(): Boolean {
        return safeAsync {
            controlClient.zoomOut()
        }
    }

    suspend fun capture(): Boolean {
        return safeAsync {
            controlClient.capturePhoto()
        }
    }

    suspend fun triggerCapturePhoto(): Boolean {
        return safeAsync {
            controlClient.triggerCapturePhoto()
        }
    }

    suspend fun record(work: Boolean): Boolean {
        return safeAsync {
            if (work) controlClient.startMovieRecord() else controlClient.stopMovieRecord()
        }
    }

    /**
     * Goes through changePreviewMode(true), so exceptions become false inside and the request asks
     * for preview mode 2.
     */
    suspend fun recodMode(): Boolean {
        return safeAsync {
            changePreviewMode(true)
        }
    }

    suspend fun captureMode(): Boolean {
        return safeAsync {
            changePreviewMode(false)
        }
    }

    /**
     * setTimeLapseVideoMode does not catch, so its exceptions pass through safeAsync to the
     * caller. The same holds for timeLapseImageMode.
     */
    suspend fun timeLapseVideoMode(): Boolean {
        return safeAsync {
            setTimeLapseVideoMode()
        }
    }

    suspend fun timeLapseImageMode(): Boolean {
        return safeAsync {
            setTimeLapseImageMode()
        }
    }

    suspend fun setTimeLapseDuration(type: Int): Boolean {
        return safeAsync {
            propertyClient.setTimeLapseDuration(type)
        }
    }

    suspend fun setDateStamp(type: Int): Boolean {
        return safeAsync {
            propertyClient.setDateStamp(type)
        }
    }

    suspend fun setLightFrequency(type: Int): Boolean {
        return safeAsync {
            propertyClient.setLightFrequency(type)
        }
    }

    suspend fun setWhiteBalance(whiteBalance: Int): Boolean {
        return safeAsync {
            propertyClient.setWhiteBalance(whiteBalance)
        }
    }

    suspend fun setWifiSSID(ssid: String): Boolean {
        return safeAsync {
            propertyClient.setStringPropertyValue(CAMERA_ESSID, ssid)
        }
    }

    suspend fun setWifiPassword(password: String): Boolean {
        return safeAsync {
            propertyClient.setStringPropertyValue(CAMERA_PASSWORD, password)
        }
    }

    suspend fun format(): Boolean {
        return safeAsync {
            controlClient.formatStorage()
        }
    }

    /**
     * Writes 1 to property 0xD7FE without checking supportProperties.
     */
    suspend fun reset(): Boolean {
        return safeAsync {
            propertyClient.setPropertyValue(0xD7FE, 1)
        }
    }

    /**
     * Returns false when the path does not parse. Unlike the array version, exceptions from
     * deleteFile reach the caller.
     */
    suspend fun deleteMediaFile(file: String): Boolean {
        return safeAsync {
            parseIcatchFileForPath(file)?.let { playbackClient.deleteFile(it) } ?: false
        }
    }
}
