package m.mifan.acase.core

/** The camera chip families the app can drive. */
enum class Chip {
    Icatch, None
}
