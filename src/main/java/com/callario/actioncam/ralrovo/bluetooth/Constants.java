/*
 * Shared string keys, a date-time pattern and a number formatter, all kept as static constants.
 */
package com.callario.actioncam.ralrovo.bluetooth;

import java.text.DecimalFormat;

public class Constants {

    public static final String SHOW_SPINNER = "spinner";

    public final static String FILTER_RSSI = "rssi";

    public final static String FILTER_NAME = "name";

    public static final String FILTER_SWITCH = "switch";

    public static final String SCAN_PERIOD = "scan";

    public static final String PAUSE_PERIOD = "pause";

    /**
     * Uses a 24-hour clock (HH) with zero-padded fields.
     */
    public final static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Rounds to at most two decimals and drops trailing zeros, e.g. 3.456 gives "3.46" and 2.50
     * gives "2.5".
     */
    public final static DecimalFormat DOUBLE_TWO_DIGIT_ACCURACY = new DecimalFormat("#.##");
}
