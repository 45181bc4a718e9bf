/*
 * Listens to the device orientation sensor for one Activity and snaps raw angles to 0, 90, 180 or
 * 270 only within about ten degrees of each. When the snapped value changes and system auto-rotate
 * is on, it resets the Activity's requested orientation to unspecified so the system can rotate
 * the screen again. setRequestedOrientation lets callers lock an orientation in between.
 */
package com.ralrovo.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {
    private int mOrientation = -1;
    private Activity mActivity;

    public OrientationDetector(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        int previousOrientation = mOrientation;
        // An unknown reading returns before the rotation step, so the next known angle is compared
        // against ORIENTATION_UNKNOWN and counts as a change.
        if (orientation == ORIENTATION_UNKNOWN) {
            mOrientation = ORIENTATION_UNKNOWN;
            return;
        }

        // Snap to a quadrant only when close to it; otherwise keep the previous value
        if (orientation > 350 || orientation < 10) {
            // For example, 355 and 5 both give 0, while 45 falls in no band and leaves
            // mOrientation as it was.
            mOrientation = 0;
        } else if (orientation> 80 && orientation < 100) {
            mOrientation = 90;
        } else if (orientation > 170 && orientation < 190) {
            mOrientation = 180;
        } else if (orientation > 260 && orientation < 280) {
            mOrientation = 270;
        }

        try {
            // A value of 0 means auto-rotate is off, so the Activity keeps whatever orientation
            // was requested; if the setting is missing, the exception is printed and the change
            // check still runs.
            if (Settings.System.getInt(mActivity.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Resetting only on a change avoids calling setRequestedOrientation on every sensor event.
        if (previousOrientation != mOrientation) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public void setRequestedOrientation(int orientation) {
        mActivity.setRequestedOrientation(orientation);
    }
}
