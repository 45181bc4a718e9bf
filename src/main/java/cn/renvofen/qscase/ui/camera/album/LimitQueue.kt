package cn.renvofen.qscase.ui.camera.album

import java.util.LinkedList

/** A queue of at most limit elements: offering to a full queue drops the oldest. */
class LimitQueue<E>(private val limit: Int) : LinkedList<E>() {
    override fun offer(e: E): Boolean {
        while (size >= limit && limit > 0) removeFirst()
        return super.offer(e)
    }
}
