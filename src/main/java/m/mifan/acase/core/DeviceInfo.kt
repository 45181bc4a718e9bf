/*
 * Immutable value holding a device's version, mode value and chip.
 */
package m.mifan.acase.core

data class DeviceInfo(
        val version: String,
        val modeValue: String,
        val chip: Chip
)
