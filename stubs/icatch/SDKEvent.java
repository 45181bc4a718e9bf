// Stand-in for the iCatch vendor sample helpers (icatch.*, native-backed, not served on Maven Central):
// plain replacement of the members the app calls, over the SDK stand-in (com.icatchtek.*).
package icatch;

import android.os.Handler;

import com.icatchtek.control.customer.ICatchCameraControl;
import com.icatchtek.pancam.customer.ICatchIPancamControl;
import standin.icatch.IcatchCamera;

import java.util.HashSet;
import java.util.Set;

/** Forwards the camera events registered by id to a Handler as messages. */
public class SDKEvent implements IcatchCamera.EventListener {
    private final Handler handler;
    private final Set<Integer> ids = new HashSet<>();
    private final IcatchCamera camera = IcatchCamera.get();

    public SDKEvent(Handler handler, ICatchCameraControl control) {
        this.handler = handler;
        camera.addListener(this);
    }

    public SDKEvent(Handler handler, ICatchCameraControl control, ICatchIPancamControl pancamControl) {
        this(handler, control);
    }

    public synchronized void addEventListener(int id) { ids.add(id); }

    public synchronized void delEventListener(int id) {
        ids.remove(id);
        if (ids.isEmpty()) camera.removeListener(this);
    }

    public void addPanoramaEventListener(int id) { addEventListener(id); }

    public void removePanoramaEventListener(int id) { delEventListener(id); }

    @Override
    public void onEvent(int id, int value) {
        synchronized (this) {
            if (!ids.contains(id)) return;
        }
        switch (id) {
            case 17: handler.obtainMessage(1).sendToTarget(); break;        // capture completed
            case 19: handler.obtainMessage(4).sendToTarget(); break;        // SD card full
            case 20: handler.obtainMessage(5).sendToTarget(); break;        // video off
            case 33: handler.obtainMessage(0, value).sendToTarget(); break; // battery level
            case 34: handler.obtainMessage(16).sendToTarget(); break;       // SD card removed
            case 35: handler.obtainMessage(17).sendToTarget(); break;       // SD card inserted
            case 36: handler.obtainMessage(9).sendToTarget(); break;        // time-lapse stopped
            case 55: handler.obtainMessage(110).sendToTarget(); break;      // burst number changed
            case 96: handler.obtainMessage(18).sendToTarget(); break;       // firmware check
            case 97: handler.obtainMessage(13).sendToTarget(); break;       // firmware done
            case 98: handler.obtainMessage(14).sendToTarget(); break;       // power off after update
            case 99: handler.obtainMessage(19).sendToTarget(); break;       // firmware checksum error
            case 100: handler.obtainMessage(20).sendToTarget(); break;      // firmware update failed
            case 67: handler.obtainMessage(23, value / 100.0).sendToTarget(); break; // play position (s)
            case 69: handler.obtainMessage(24).sendToTarget(); break;       // play closed
            case 71: handler.obtainMessage(1537, 1, 0).sendToTarget(); break;
            case 72: handler.obtainMessage(1537, 2, 0).sendToTarget(); break;
            case 78: handler.obtainMessage(1538, value, value).sendToTarget(); break;
            default: break;
        }
    }
}
