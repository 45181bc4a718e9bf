package cn.renvofen.qscase.ui.camera

import android.content.Context
import android.media.SoundPool

import cn.renvofen.qscase.R

class ActionSound {

    private var soundPool: SoundPool? = null
    private fun getSoundPool(): SoundPool {
        if (soundPool == null) {
            soundPool = SoundPool.Builder().build()
            // One listener for both samples: it plays whichever finished loading and marks that
            // sample's own flag.
            soundPool!!.setOnLoadCompleteListener { pool, sampleId, status -> if (sampleId == photoSoundId) photoLoadFinished = true else if (sampleId == videoSoundId) videoLoadFinished = true;pool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f) }
        }
        return soundPool!!
    }

    private var photoLoadFinished: Boolean = false
    private var videoLoadFinished: Boolean = false
    private var photoSoundId = -1
    private var videoSoundId = -1

    /**
     * On the first call, the sound plays from the load listener once loading ends; later calls
     * play it directly.
     */
    fun capture(context: Context){
        var sp = getSoundPool()
        if(photoSoundId == -1){
            photoLoadFinished = false
            photoSoundId = sp.load(context, R.raw.photo_sound, 0)
        }
        if(photoLoadFinished){
            sp.play(photoSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
        }
    }

    fun rec(context: Context){
        var sp = getSoundPool()
        if(videoSoundId == -1){
            videoLoadFinished = false
            videoSoundId = sp.load(context, R.raw.video_sound, 0)
        }
        if(videoLoadFinished){
            sp.play(videoSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
        }
    }


    fun release(){
        soundPool?.release()
    }
}
