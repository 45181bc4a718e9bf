/*
 * Holds a status snapshot made of five constructor values plus two mutable extras. Equality,
 * hashing and text use only the five constructor values, so two states that differ only in
 * captureWorking or workModeList compare equal.
 */
package m.mifan.acase.core

data class WorkState(val modeValue: String, val recording: Boolean, val recTime: Int, val hasSdcard: Boolean, val res: String) {

    /**
     * Not part of equals or hashCode, so changing it after the state is put in a set or map does
     * not move it.
     */
    var captureWorking = false
    var workModeList = listOf<WorkMode>()

    override fun toString(): String {
        return "WorkState(modeValue=$modeValue, recording=$recording, recTime=$recTime, hasSdcard=$hasSdcard, res=$res)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkState) return false

        if (modeValue != other.modeValue) return false
        if (recording != other.recording) return false
        if (recTime != other.recTime) return false
        if (hasSdcard != other.hasSdcard) return false
        if (res != other.res) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modeValue.hashCode()
        // Each boolean counts as 1 or 0 and is folded in with the multiplier 31, in the same field
        // order that equals checks.
        result = 31 * result + (if (recording) 1 else 0)
        result = 31 * result + recTime
        result = 31 * result + (if (hasSdcard) 1 else 0)
        result = 31 * result + res.hashCode()
        return result
    }
}
