/*
 * Keeps at most one camera Case, chosen by chip type. checkDevice maps an IP to a Chip, sets
 * isNeedCompat and releases the held case when no chip matches. getCase(chip) reuses the held case
 * only if its chip matches; otherwise it builds and stores a new one. The no-argument getCase
 * falls back to a shared EmptyCase.
 */
package m.mifan.acase.core

import android.content.Context
import kotlin.jvm.JvmStatic
import m.mifan.acase.icatch.IcatchCase

object CameraCompat {
    @JvmStatic
    fun getCase(): Case {
        return case ?: emptyCase
    }

    @JvmStatic
    fun release() {
        getCase().release()
        case = null
    }

    @JvmStatic
    var isNeedCompat: Boolean = false
    private var case: Case? = null
    private val emptyCase = EmptyCase()

    @JvmStatic
    fun checkDevice(ip: String): Chip? {
        val result = when {
            (ip == "192.168.1.1") -> Chip.Icatch
            else -> null
        }
        println("================Chip:${result} ,ip:$ip")
        isNeedCompat = result != null
        result ?: run {
            release()
        }
        return result
    }

    @JvmStatic
    fun getCase(chip: Chip, context: Context? = null): Case {
        var case_: Case? = case
        if (case_ == null) {
            case_ = buildCase(chip, context)
        }
        // A case for another chip is released, then replaced.
        if (case_.chip != chip) {
            case_.release()
            case_ = buildCase(chip, context)
        }
        return case_
    }

    private val lock = Any()

    private fun buildCase(chip: Chip, context: Context?): Case {
        synchronized(lock) {
            val case_: Case = when (chip) {
                Chip.Icatch -> {
                    IcatchCase()
                }
                else -> emptyCase
            }
            case = case_
            return case_
        }
    }

}
