package m.mifan.acase.icatch

/**
 * Callbacks a player uses to report playback start, playing with video size (-1 when not given),
 * errors and stop.
 */
interface ICatchPlayerListener {
    /**
     * 在开始播放
     */
    fun onPlayStart()

    /**
     * 播放中，[videoWidth]、[videoHeight] 为视频尺寸
     */
    fun onPlaying(videoWidth:Int = -1, videoHeight:Int = -1)

    /**
     * 播放出错
     */
    fun onPlayError()

    /**
     * 播放结束
     */
    fun onStop()
}
