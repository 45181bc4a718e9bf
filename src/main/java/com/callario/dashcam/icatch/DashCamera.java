/*
 * Holds one camera's address and, once connect succeeds, an iCatch camera session plus a
 * CameraProperties wrapper over its property client. connect builds an INET transport, sets the
 * PTP/IP mode on its config and prepares a session. Only after that succeeds are session,
 * properties and connected set. disconnect destroys the session and clears connected but leaves
 * properties as it was. CameraProperties reads the supported-property list and writes the phone's
 * date and time zone as string properties, turning any exception into false.
 */
package com.callario.dashcam.icatch;

import com.icatchtek.control.customer.ICatchCameraProperty;
import com.icatchtek.control.customer.ICatchCameraSession;
import com.icatchtek.reliant.customer.transport.ICatchINETTransport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static m.mifan.acase.icatch.PropertyIdKt.CAMERA_DATE;
import static m.mifan.acase.icatch.PropertyIdKt.CAMERA_DATE_TIMEZONE;

/** A dash camera reached over Wi-Fi through the iCatch SDK session. */
public class DashCamera {
    private final int cameraType;
    private final String ssid;
    private final String ipAddress;
    private final int position;
    /**
     * Null until connect succeeds, and null again after disconnect.
     */
    private ICatchCameraSession session;
    private boolean connected;
    private CameraProperties properties;

    public DashCamera(int cameraType, String ssid, String ipAddress, int position) {
        this.cameraType = cameraType;
        this.ssid = ssid;
        this.ipAddress = ipAddress;
        this.position = position;
    }

    public String getSsid() {
        return ssid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Opens the session (PTP/IP when enablePTPIP); false when the camera does not answer. */
    public boolean connect(boolean enablePTPIP) {
        try {
            // The camera's address is passed as both transport arguments.
            ICatchINETTransport transport = new ICatchINETTransport(ipAddress, ipAddress);
            transport.prepareTransport();
            if (enablePTPIP) {
                ICatchCameraSession.getCameraConfig(transport).enablePTPIP();
            } else {
                ICatchCameraSession.getCameraConfig(transport).disablePTPIP();
            }
            ICatchCameraSession newSession = ICatchCameraSession.createSession();
            // On failure both the new session and the transport are torn down, and the fields keep
            // their earlier values.
            if (!newSession.prepareSession(transport)) {
                newSession.destroySession();
                transport.destroyTransport();
                return false;
            }
            session = newSession;
            properties = new CameraProperties(newSession.getPropertyClient());
            connected = true;
        } catch (Exception e) {
            e.printStackTrace();
            connected = false;
        }
        return connected;
    }

    public void disconnect() {
        if (session != null) {
            session.destroySession();
        }
        session = null;
        connected = false;
    }

    public CameraProperties getCameraProperties() {
        return properties;
    }

    /** The camera's settings that the app syncs on connect. */
    public static class CameraProperties {
        private final ICatchCameraProperty property;

        CameraProperties(ICatchCameraProperty property) {
            this.property = property;
        }

        /**
         * True only when the camera lists propertyId among its supported properties; a null list
         * or any exception gives false.
         */
        public boolean hasFuction(int propertyId) {
            try {
                List<Integer> list = property.getSupportedProperties();
                return list != null && list.contains(propertyId);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /** Property 0x5011: the phone's date and time, "yyyyMMdd'T'HHmmss.0". */
        public boolean setCameraDate() {
            // The T and the .0 are quoted literals, so only the date and time fields vary; the
            // phone's local time zone is used.
            String date = new SimpleDateFormat("yyyyMMdd'T'HHmmss'.0'", Locale.US).format(new Date());
            try {
                return property.setStringPropertyValue(CAMERA_DATE, date);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /** Property 55358: the phone's time zone as "+hhmm". */
        public boolean setCameraDateTimeZone() {
            // Pattern Z gives the offset as a sign plus four digits, for example +0800 for eight
            // hours east of UTC or -0330 for three and a half hours west.
            String zone = new SimpleDateFormat("Z", Locale.US).format(new Date());
            try {
                return property.setStringPropertyValue(CAMERA_DATE_TIMEZONE, zone);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
