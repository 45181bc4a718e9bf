package m.mifan.acase.core

/**
 * 电池信息
 * @property capacity 当前电量
 * @property charge 是否正在充电
 */
data class BatteryInfo(
        val capacity: Int,
        val charge: Boolean = false
)
