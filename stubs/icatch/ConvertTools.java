// Stand-in for the iCatch vendor sample helpers (icatch.*, native-backed, not served on Maven Central):
// plain replacement of the members the app calls, over the SDK stand-in (com.icatchtek.*).
package icatch;

public class ConvertTools {
    /** 75 gives "01:15", 3725 gives "01:02:05". */
    public static String secondsToMinuteOrHours(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
