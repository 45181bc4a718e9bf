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
            soundPool!!.setOnLoadCompleteListener { soundPool, i, i2 -> if (i == pid) loadFinished = true else if (i == vPid) vLoadFinished = true;soundPool.play(i, 1.0f, 1.0f, 1, 0, 1.0f) }
        }
        return soundPool!!
    }

    private var loadFinished: Boolean = false
    private var vLoadFinished: Boolean = false
    private var pid = -1
    private var vPid = -1

    /**
     * On the first call, the sound plays from the load listener once loading ends; later calls
     * play it directly.
     */
    fun capture(context: Context){
        var sp = getSoundPool()
        if(pid == -1){
            loadFinished = false
            pid = sp.load(context, R.raw.photo_sound, 0)
        }
        if(loadFinished){
            sp.play(pid, 1.0f, 1.0f, 1, 0, 1.0f)
        }
    }

    fun rec(context: Context){
        var sp = getSoundPool()
        if(vPid == -1){
            vLoadFinished = false
            vPid = sp.load(context, R.raw.video_sound, 0)
        }
        if(vLoadFinished){
            sp.play(vPid, 1.0f, 1.0f, 1, 0, 1.0f)
        }
    }


    fun release(){
        soundPool?.release()
    }
}
