package m.mifan.acase.icatch

/**
 * Mode values for custom modes, 0 to 3.
 */
const val CUSTOM_MODE_VIDEO = 0
const val CUSTOM_MODE_PHOTO = 1
const val CUSTOM_MODE_LAPSE_VIDEO = 2
const val CUSTOM_MODE_LAPSE_PHOTO = 3

/**
 * Card state values.
 */
const val CARD_STATE_REMOVE = 0
const val CARD_STATE_INSERTED = 1
const val CARD_STATE_LOCKED = 2


const val API_HOST_ICATCH = "192.168.1.1"
