package com.callario.gps;

import java.util.List;

/**
 * The GPS track the readers (GpsInfo, ICatchGpsInfo) give as JSON: a message ("Get GPS Info" when
 * points were found) and one point per second, in degrees, with the speed in knots.
 */
public class GPSInfoBean {
    private String message;
    private List<GpsBean> gps;

    public String getMessage() {
        return message;
    }

    public List<GpsBean> getGps() {
        return gps;
    }

    public static class GpsBean {
        private String latitude;
        private String longitude;
        private double speed;
        private String EW;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public double getSpeed() {
            return speed;
        }

        public String getEW() {
            return EW;
        }

        @Override
        public String toString() {
            return "GpsBean{latitude=" + latitude + ", longitude=" + longitude + ", speed=" + speed + ", EW=" + EW + "}";
        }
    }
}
