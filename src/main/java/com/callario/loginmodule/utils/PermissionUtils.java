/*
 * Static permission helpers: grant checks go through ContextCompat, refused permissions are kept
 * as a string set in their own preferences file and read back by hasDeniedPermission, and
 * goToSystemPermissionUi opens the app's settings page.
 */
package com.callario.loginmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.callario.BaseApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions: checks, the list of permissions the user has refused (kept across starts),
 * and the app's page in the system settings.
 */
public class PermissionUtils {

    private static final String PREFS = "permission_utils";
    private static final String KEY_DENIED = "denied_permissions";

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasSelfPermissions(Context context, String[] permissions) {
        // Stops at the first missing permission; an empty array returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the permissions was refused before and is still not granted.
     */
    public static boolean hasDeniedPermission(String[] permissions) {
        // Takes no Context; the application context comes from BaseApplication.
        Context context = BaseApplication.getContext();
        Set<String> denied = prefs(context).getStringSet(KEY_DENIED, new HashSet<>());
        for (String permission : permissions) {
            // A permission recorded as refused but granted since then no longer counts, e.g.
            // CAMERA in the set and now granted gives false for {CAMERA}.
            if (denied.contains(permission) && !hasPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void saveDeniedPermission(Context context, List<String> permissions) {
        // Copied into a new HashSet because the set from getStringSet must not be modified in
        // place; adding to the set drops duplicates.
        Set<String> denied = new HashSet<>(prefs(context).getStringSet(KEY_DENIED, new HashSet<>()));
        denied.addAll(permissions);
        prefs(context).edit().putStringSet(KEY_DENIED, denied).apply();
    }

    public static void goToSystemPermissionUi(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static SharedPreferences prefs(Context context) {
        // The application context makes every caller read and write the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
