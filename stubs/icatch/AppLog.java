// Stand-in for the iCatch vendor sample helpers (icatch.*, native-backed, not served on Maven Central):
// plain replacement of the members the app calls, over the SDK stand-in (com.icatchtek.*).
package icatch;

import android.util.Log;

public class AppLog {
    public static void i(String tag, String msg) { Log.i(tag, msg); }

    public static void d(String tag, String msg) { Log.d(tag, msg); }

    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
