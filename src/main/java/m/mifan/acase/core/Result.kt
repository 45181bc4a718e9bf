package m.mifan.acase.core

/** Outcome of a camera call: success and a code (0 ok, -1 failed, others camera-specific). */
class Result(val success: Boolean = true, val code: Int = 0)
