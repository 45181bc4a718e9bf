// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.control.customer;

import com.icatchtek.control.customer.exception.IchDevicePropException;
import com.icatchtek.reliant.customer.exception.IchInvalidSessionException;
import com.icatchtek.reliant.customer.type.ICatchVideoFormat;
import standin.icatch.IcatchCamera;

import java.util.ArrayList;
import java.util.List;

public class ICatchCameraProperty {
    private final ICatchCameraSession session;

    ICatchCameraProperty(ICatchCameraSession session) { this.session = session; }

    private IcatchCamera cam() throws IchInvalidSessionException { return session.camera(); }

    private IcatchCamera supported(int id) throws Exception {
        IcatchCamera c = cam();
        if (!c.supported.contains(id)) throw new IchDevicePropException("property not supported: " + id);
        return c;
    }

    public List<Integer> getSupportedProperties() throws IchInvalidSessionException { return new ArrayList<>(cam().supported); }

    public boolean checkCameraCapabilities(int capability) throws IchInvalidSessionException { cam(); return false; }

    public int getNumberOfSensors() throws IchInvalidSessionException { cam(); return 1; }

    public int getCurrentPropertyValue(int id) throws Exception {
        IcatchCamera c = supported(id);
        if (id == 0xD7FD) return c.recording ? (int) ((System.currentTimeMillis() - c.recordStart) / 1000) : 0;
        if (id == 55080) return c.battery;
        Integer v = c.intProps.get(id);
        if (v == null) throw new IchDevicePropException("no value: " + id);
        return v;
    }

    public String getCurrentStringPropertyValue(int id) throws Exception {
        IcatchCamera c = supported(id);
        String v = c.strProps.get(id);
        if (v == null) throw new IchDevicePropException("no value: " + id);
        return v;
    }

    public List<Integer> getSupportedPropertyValues(int id) throws Exception {
        List<Integer> v = supported(id).intValues.get(id);
        return v == null ? new ArrayList<>() : new ArrayList<>(v);
    }

    public List<String> getSupportedStringPropertyValues(int id) throws Exception {
        List<String> v = supported(id).strValues.get(id);
        return v == null ? new ArrayList<>() : new ArrayList<>(v);
    }

    private boolean setInt(int id, int value) throws Exception {
        IcatchCamera c = supported(id);
        c.log("setPropertyValue " + id + " " + value);
        List<Integer> allowed = c.intValues.get(id);
        if (allowed != null && id != 0xD730 && !allowed.contains(value)) return false;
        if (id == 0xD7FE) { // reset to factory settings
            IcatchCamera fresh = new IcatchCamera();
            c.intProps.putAll(fresh.intProps);
            c.strProps.putAll(fresh.strProps);
            return true;
        }
        if (id == 0xD730) {
            List<Integer> modes = c.intValues.get(id);
            if (modes == null || !modes.subList(3, modes.size()).contains(value)) return false;
            modes.set(1, value);
        }
        c.intProps.put(id, value);
        return true;
    }

    public boolean setPropertyValue(int id, int value) throws Exception { return setInt(id, value); }

    public boolean setPropertyValue(int id, int value1, int value2) throws Exception {
        boolean r = setInt(id, value1);
        cam().intProps.put(id + 0x10000, value2);
        return r;
    }

    public boolean setStringPropertyValue(int id, String value) throws Exception {
        IcatchCamera c = supported(id);
        c.log("setStringPropertyValue " + id + " " + value);
        List<String> allowed = c.strValues.get(id);
        if (allowed != null && !allowed.contains(value)) return false;
        c.strProps.put(id, value);
        return true;
    }

    private int cur(int id) throws Exception { return getCurrentPropertyValue(id); }

    private List<Integer> values(int id) throws Exception { return getSupportedPropertyValues(id); }

    public int getCurrentBurstNumber() throws Exception { return cur(0x5018); }
    public int getCurrentCaptureDelay() throws Exception { return cur(0x5012); }
    public int getCurrentDateStamp() throws Exception { return cur(0xD607); }
    public int getCurrentLightFrequency() throws Exception { return cur(0xD606); }
    public int getCurrentSlowMotion() throws Exception { return cam().intProps.getOrDefault(0xD615, 0); }
    public int getCurrentTimeLapseDuration() throws Exception { return cam().intProps.get(0x17ED2); }
    public int getCurrentTimeLapseInterval() throws Exception { return cam().intProps.get(0x17ED1); }
    public int getCurrentWhiteBalance() throws Exception { return cur(0x5005); }
    public int getCurrentZoomRatio() throws Exception { return cam().zoom; }
    public int getMaxZoomRatio() throws Exception { return cam().maxZoom; }

    public ICatchVideoFormat getCurrentStreamingInfo() throws Exception {
        cam();
        return new ICatchVideoFormat(41, 1280, 720, 4000000, 30);
    }

    public List<String> getSupportedImageSizes() throws Exception { return getSupportedStringPropertyValues(0x5003); }
    public List<String> getSupportedVideoSizes() throws Exception { return getSupportedStringPropertyValues(0xD605); }
    public List<Integer> getSupportedCaptureDelays() throws Exception { return values(0x5012); }
    public List<Integer> getSupportedBurstNumbers() throws Exception { return values(0x5018); }
    public List<Integer> getSupportedLightFrequencies() throws Exception { return values(0xD606); }
    public List<Integer> getSupportedDateStamps() throws Exception { return values(0xD607); }
    public List<Integer> getSupportedWhiteBalances() throws Exception { return values(0x5005); }
    public List<Integer> getSupportedTimeLapseIntervals() throws Exception { return new ArrayList<>(cam().intValues.get(0x17ED1)); }
    public List<Integer> getSupportedTimeLapseDurations() throws Exception { return new ArrayList<>(cam().intValues.get(0x17ED2)); }

    public boolean setBurstNumber(int v) throws Exception { return setInt(0x5018, v); }
    public boolean setCaptureDelay(int v) throws Exception { return setInt(0x5012, v); }
    public boolean setDateStamp(int v) throws Exception { return setInt(0xD607, v); }
    public boolean setLightFrequency(int v) throws Exception { return setInt(0xD606, v); }
    public boolean setWhiteBalance(int v) throws Exception { return setInt(0x5005, v); }

    public boolean setSlowMotion(int v) throws Exception {
        cam().log("setSlowMotion " + v);
        cam().intProps.put(0xD615, v);
        return true;
    }

    private boolean setTimeLapse(int id, int v) throws Exception {
        IcatchCamera c = cam();
        c.log("setTimeLapse " + id + " " + v);
        if (!c.intValues.get(id).contains(v)) return false;
        c.intProps.put(id, v);
        return true;
    }

    public boolean setTimeLapseDuration(int v) throws Exception { return setTimeLapse(0x17ED2, v); }
    public boolean setTimeLapseInterval(int v) throws Exception { return setTimeLapse(0x17ED1, v); }
}
