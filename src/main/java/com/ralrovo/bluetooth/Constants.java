/*
 * Shared string keys and formatting constants for the bluetooth package.
 */
package com.ralrovo.bluetooth;

import java.text.DecimalFormat;

public class Constants {

    public static final String SHOW_SPINNER = "spinner";

    public static final String SCAN_PERIOD = "scan";

    public static final String PAUSE_PERIOD = "pause";

    public static final String FILTER_NAME = "name";

    public static final String FILTER_SWITCH = "switch";

    public static final String FILTER_RSSI = "rssi";

    /**
     * 时间格式
     */
    public final static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 显示两位小数的格式
     */
    public final static DecimalFormat DOUBLE_TWO_DIGIT_ACCURACY = new DecimalFormat("#.##");
}
