/*
 * Tracks the device's physical rotation and snaps the sensor angle to 0, 90, 180 or 270 degrees
 * when it falls within 10 degrees of one of them. When the snapped value changes while system
 * auto-rotate is on, it sets the activity's requested orientation to
 * SCREEN_ORIENTATION_UNSPECIFIED so the system can rotate the screen again.
 * setRequestedOrientation lets callers lock a specific orientation on the same activity.
 */
package com.callario.actioncam.ralrovo.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {
    private Activity mActivity = null;
    /**
     * Last snapped angle; -1 matches ORIENTATION_UNKNOWN, so any first snapped reading counts as a
     * change.
     */
    private int mOrientation=-1;

    public OrientationDetector(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (mActivity != null && !mActivity.isFinishing()) {
            int lastOrientation=mOrientation;
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                // Storing unknown here means the next valid reading always differs from the last
                // value and triggers an update.
                mOrientation= OrientationEventListener.ORIENTATION_UNKNOWN;
                return;
            }

            // Angles outside the snap windows keep the previous orientation
            if(orientation > 350 || orientation < 10) {
                // Example: 355 or 5 snaps to 0, while 45 matches no window and leaves mOrientation
                // at its previous value.
                mOrientation=0;
            }else if (orientation > 80 && orientation < 100) {
                mOrientation=90;
            }
            else if (orientation > 170 && orientation < 190) {
                mOrientation=180;
            }
            else if (orientation > 260 && orientation < 280) {
                mOrientation=270;
            }

            /***
             * 判断系统自动旋转是否开启,未开启则返回。
             */
            try {
                int autoRotate = Settings.System.getInt(mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                if(autoRotate == 0){
                    // The snapped angle has already been stored, so turning auto-rotate on later
                    // only acts after the next change of snapped angle.
                    return;
                }

            } catch (Settings.SettingNotFoundException e) {
                // If the setting cannot be read, the code treats auto-rotate as on and falls
                // through to the change check.
                e.printStackTrace();
            }

            // The requested orientation is set only when the snap changes, not on every sensor
            // callback.
            if(lastOrientation!=mOrientation){
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }
    /**
     * 进行横竖屏切换
     *
     * @param requestedOrientation
     */
    public void setRequestedOrientation(int requestedOrientation) {
        mActivity.setRequestedOrientation(requestedOrientation);
    }
}
