package com.callario.loginmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Key-value store of the account screens (login state, which page to show, the red dot), kept
 * across starts. It is also the Dagger module that provides the one shared instance.
 */
@Module
public class MVUtils {

    private static final String PREFS = "mv_utils";

    private SharedPreferences preferences;

    public MVUtils() {
    }

    private MVUtils(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public MVUtils getMVUtils(@ApplicationContext Context context) {
        return new MVUtils(context);
    }

    /**
     * Stores a String or a boolean (other values are stored as their text).
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The String stored under key, or null.
     */
    public String getString(String key) {
        Object value = preferences.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
