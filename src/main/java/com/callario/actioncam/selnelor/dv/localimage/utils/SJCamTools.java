/*
 * Static helpers that turn Wi-Fi and DHCP integers into dotted IP strings, read Wi-Fi, network and
 * package state from Android system services, and convert between timestamps, date strings and
 * durations. Most helpers catch their own exceptions and return a fallback ("", "error", 0 or a
 * default) instead of throwing, so callers must check for those values. No state is shared between
 * them, and intIPToIp is the common step behind both IP getters.
 */
package com.callario.actioncam.selnelor.dv.localimage.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SJCamTools {

    private static final String TAG = "SJCamTools";


    public static String intIPToIp(int ip) {
        int first = ip & 255;
        int second = ip >> 8 & 255;
        int third = ip >> 16 & 255;
        int fourth = ip >> 24 & 255;
        return first + "." + second + "." + third + "." + fourth;
    }

    /**
     * Uses the DHCP server address and falls back to the gateway when the server field is 0.
     */
    public static String getWifiRemoteIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int address = dhcpInfo.serverAddress == 0 ? dhcpInfo.gateway : dhcpInfo.serverAddress;
        String ip = intIPToIp(address);
        return ip.trim();
    }

    /**
     * 判断wifi是否打开
     */
    public static boolean isWifiOpened(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int address = wifiInfo.getIpAddress();
        return intIPToIp(address);
    }

    /**
     * Returns the default locale's language in lower case, with "zh" mapped to "cn" and an empty
     * language mapped to "".
     */
    public static String getlanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        } else {
            String result = language.toLowerCase().trim();
            if (TextUtils.equals("zh", result)) {
                result = "cn";
            }

            return result;
        }
    }

    /**
     * Takes seconds, not milliseconds, and formats in the device time zone; for example 90 becomes
     * 90000 ms before formatting. A formatting failure returns a fixed fallback string.
     */
    public static String toStrDate(long time) {
        String date = null;
        try {
            long millis = time * 1000;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = format.format(millis);
        } catch (Exception e) {
            e.printStackTrace();
            date = "2017-7-13";
        }
        return date;
    }

    /**
     * Decodes the stream as UTF-8 in 1024-char chunks until read signals the end. Any failure
     * returns "" and drops what was read so far. The reader is closed either way, which also
     * closes the stream.
     */
    public static String inputStreamToString(InputStream in) {
        InputStreamReader reader = null;
        StringBuilder builder = null;
        try {
            String charsetName = "utf-8";
            reader = new InputStreamReader(in, charsetName);
            char[] buffer = new char[1024];
            builder = new StringBuilder();

            int read;
            while ((read = reader.read(buffer)) > 0) {
                String chunk = new String(buffer, 0, read);
                builder.append(chunk);
            }

            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return "";
    }

    /**
     * Splits a second count into hours, minutes and seconds, each zero-padded to two digits.
     * Example: 3725 gives hours 1 and rest 125, then minutes 2 and seconds 5, so "01:02:05"; 59
     * takes the else branch and gives "00:00:59". Hours of 100 or more print with more digits.
     */
    public static String formatTime(int second) {
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        int rest = second % 3600;
        int restSeconds;
        if (second >= 3600) {
            hours = second / 3600;
            if (rest != 0) {
                if (rest >= 60) {
                    minutes = rest / 60;
                    restSeconds = rest % 60;
                    if (restSeconds != 0) {
                        seconds = restSeconds;
                    }
                } else {
                    seconds = rest;
                }
            }
        } else {
            minutes = second / 60;
            restSeconds = second % 60;
            if (restSeconds != 0) {
                seconds = restSeconds;
            }
        }

        Object[] args = new Object[3];
        args[0] = Integer.valueOf(hours);
        args[1] = Integer.valueOf(minutes);
        args[2] = Integer.valueOf(seconds);
        return String.format("%02d:%02d:%02d", args);
    }

    /**
     * Returns the text between the first start and the next end after it, so ("a[b]c", "[", "]")
     * gives "b". Empty str returns "". If start is not found, result stays null and "error" comes
     * back. If end is not found, substring throws and is caught, so that also gives "error".
     */
    public static String subStr(String str, String start, String end) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            String result = null;

            try {
                int startIndex = str.indexOf(start);
                int beginIndex = startIndex + start.length();
                int endIndex = str.indexOf(end, beginIndex);
                if (startIndex >= 0) {
                    result = str.substring(beginIndex, endIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result == null ? "error" : result;
        }
    }

    public static int strToInt(String str) {
        return strToInt(str, 0);
    }

    /**
     * Null or non-numeric text, or a value outside int range, makes parseInt throw, so
     * defaultValue comes back. The one-argument form uses 0.
     */
    public static int strToInt(String str, int defaultValue) {
        int result = defaultValue;

        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * URL-encodes in form style with UTF-8, so a space becomes '+' and non-ASCII characters become
     * %XX bytes; a failure returns "".
     */
    public static String strToUtf8Str(String str) {
        String result = null;

        try {
            String charsetName = "UTF-8";
            result = URLEncoder.encode(str, charsetName);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    /**
     * Returns this app's own versionName, or "" if the package lookup fails.
     */
    public static String getAPPVersion(Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();

        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    /**
     * Formats milliseconds since the epoch as yyyy/MM/dd in the device time zone.
     */
    public static String formatDateForYMD(long date) {
        String result = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            Date value = new Date(date);
            result = format.format(value);
        } catch (Exception e) {
            Log.e(TAG, "formatDateForYMD for date!");
            result = "";
        }

        return result;
    }

    /**
     * Chooses the parse pattern from the separator: any '_' selects yyyyMMdd_HHmmss, otherwise any
     * '-' selects yyyyMMdd-HHmmss, and otherwise yyyy/MM/dd HH:mm:ss is used. Unparseable or null
     * input returns 0, so 0 means failure.
     */
    public static long formatDateForTimeStamp(String time) {
        long timeStamp = 0L;

        try {
            String pattern = "yyyy/MM/dd HH:mm:ss";
            if (time.contains("_")) {
                pattern = "yyyyMMdd_HHmmss";
            } else if (time.contains("-")) {
                pattern = "yyyyMMdd-HHmmss";
            }

            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            Date date = format.parse(time);
            timeStamp = date.getTime();
        } catch (Exception e) {
            Log.e(TAG, "formatDataForTimeStamp for time");
        }

        return timeStamp;
    }

    /**
     * 格式为字符串时间 yyyy-MM-dd HH:mm:ss
     */
    public static long formatDateForTimeStamp2(String time) {
        // Parse failure or null input leaves the result at 0, as in formatDateForTimeStamp.
        long timeStamp = 0L;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = format.parse(time);
            timeStamp = date.getTime();
        } catch (Exception e) {
            Log.e(TAG, "formatDataForTimeStamp2 for time");
        }

        return timeStamp;
    }

    /**
     * Matches the suffix case-insensitively, then returns the lower-cased name with every ".mov"
     * turned into ".mp4". Example: "CLIP.MOV" gives "clip.mp4". A name that does not end in mov
     * comes back unchanged, case included.
     */
    public static String replaceMOV(String name) {
        String suffix = "mov";
        String lowerName = name.toLowerCase();
        if (!lowerName.endsWith(suffix)) {
            return name;
        } else {
            String movExtension = ".mov";
            String mp4Extension = ".mp4";
            return lowerName.replace(movExtension, mp4Extension);
        }
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. It returns false
     * when none is, when the service is missing or when the array is null.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                int i = 0;

                while (true) {
                    if (i < networkInfos.length) {
                        if (networkInfos[i].getState() != NetworkInfo.State.CONNECTED) {
                            ++i;
                            continue;
                        }
                        return true;
                    }
                    break;
                }
            }
        }

        return false;
    }

}
