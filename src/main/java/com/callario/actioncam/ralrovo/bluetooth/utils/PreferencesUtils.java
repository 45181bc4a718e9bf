package com.callario.actioncam.ralrovo.bluetooth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the app's default preferences file (e.g. "do not show these tips again").
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "ralrovo_preferences";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.edit().putBoolean(key, value).commit();
    }
}
