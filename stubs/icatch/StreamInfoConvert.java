// Stand-in for the iCatch vendor sample helpers (icatch.*, native-backed, not served on Maven Central):
// plain replacement of the members the app calls, over the SDK stand-in (com.icatchtek.*).
package icatch;

import com.callario.dashcam.icatch.entity.StreamInfo;

/** The app has this conversion itself (com.callario.dashcam.icatch.dataconvert); this entry hands on to it. */
public class StreamInfoConvert {
    public static StreamInfo convertToStreamInfoBean(String info) {
        return com.callario.dashcam.icatch.dataconvert.StreamInfoConvert.convertToStreamInfoBean(info);
    }
}
