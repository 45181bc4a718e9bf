package com.callario.loginmodule.network.utils;

import android.util.Log;

/**
 * Log output of the network module.
 */
public class KLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
