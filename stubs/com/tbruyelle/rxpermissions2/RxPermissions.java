// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served on Maven Central): the members the
// app calls, answering from the permissions the app holds now.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) { this.activity = activity; }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One combined answer for all the permissions: granted only when each one is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean granted = true, rationale = false;
        StringBuilder names = new StringBuilder();
        for (String p : permissions) {
            if (names.length() > 0) names.append(", ");
            names.append(p);
            if (!isGranted(p)) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        return Observable.just(new Permission(names.toString(), granted, rationale));
    }
}
