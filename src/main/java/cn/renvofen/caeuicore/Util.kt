/*
 * Split a second count into hours, minutes and seconds. For example, 3725 gives 1, 2, 5, and both
 * formatters print "01:02:05"; 125 prints "02:05" from formatTime2 but "00:02:05" from
 * formatTime1.
 */
package cn.renvofen.caeuicore

fun formatTime2(seconds: Int): String {
    val hh = seconds / 3600
    val mm = seconds % 3600 / 60
    val ss = seconds % 60
    return if (hh > 0) {
        String.format("%02d:%02d:%02d", hh, mm, ss);
    } else {
        String.format("%02d:%02d", mm, ss);
    }
}

fun formatTime1(seconds: Int): String {
    val hh = seconds / 3600
    val mm = seconds % 3600 / 60
    val ss = seconds % 60
    return String.format("%02d:%02d:%02d", hh, mm, ss)
}

fun getFormatTimeArray(seconds: Int): IntArray {
    val hh = seconds / 3600
    val mm = seconds % 3600 / 60
    val ss = seconds % 60
    return intArrayOf(hh, mm, ss)
}
