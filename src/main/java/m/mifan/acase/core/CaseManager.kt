/*
 * Holds the one process-wide Case, picked by chip type, and swaps it out through setCaseInstance.
 */
package m.mifan.acase.core

import m.mifan.acase.icatch.IcatchCase

object CaseManager {

    private val emptyCase = EmptyCase()

    var activeCase: Case = emptyCase
        private set

    /**
     * Exactly one fixed address maps to Icatch; any other string gives None.
     */
    fun getChip(ip: String): Chip {
        return if (ip == "192.168.1.1") {
            Chip.Icatch
        } else {
            Chip.None
        }
    }

    fun setCaseInstance(chip: Chip) {
        // Asking for the active chip keeps the current instance without releasing it. Any other
        // chip releases the old case first, and unsupported chips reuse the shared empty instance.
        if (activeCase.chip == chip) return
        activeCase.release()
        activeCase = when (chip) {
            Chip.Icatch -> IcatchCase()
            else -> emptyCase
        }
    }
}
