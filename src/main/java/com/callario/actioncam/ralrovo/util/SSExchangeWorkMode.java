/*
 * Classifies camera work modes as photo or video using a caller-supplied map. It picks the
 * parameter shown in fast settings for a few modes. It also maps mode names to drawable or mipmap
 * resource ids. Resource names come from exchangeWorkMode: it rewrites a display name into a key
 * that depends on CameraParameters.CURRENT_APP_TYPE, then lowercases it and strips spaces. The
 * resource helpers call it before building the name for getIdentifier.
 */
package com.callario.actioncam.ralrovo.util;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;

import java.util.ArrayList;
import java.util.HashMap;

public class SSExchangeWorkMode {
    /**
     * Display names compared against incoming mode strings; both the old and new lapse photo names
     * map to the same icon key.
     */
    public static final String SS_NORMAL_PHOTO = "Normal Photo";
    public static final String SS_BURST_PHOTO = "Burst Photo";
    public static final String SS_LAPSE_PHOTO_OLD = "Timelapse Photo";
    public static final String SS_LAPSE_PHOTO = "Lapse Photo";
    public static final String SS_LAPSE_VIDEO = "Timelapse Video";
    public static final String SS_LONG_EXPOSURE = "Long Exposure";
    public static final String SS_NORMAL_VIDEO = "Normal Video";
    public static final String SS_SLOW_MOTION = "Slow Motion";
    public static final String SS_QUICK_VIDEO = "Quick Video";
    public static final String SS_CAR_LOOPING = "Car Looping";
    public static final String SS_UNDER_WATER = "Under Water";
    public static final String SS_RAW_PHOTO = "Raw Photo";
    public static final String SS_TIMING_PHOTO = "Timing Photo";
    public static final String SS_QUICK_STORIES = "Quick Stories";
    public static final String SS_VIDEO_PHOTO = "Video and Photo";

    public static boolean isVideoMode(HashMap<String, ArrayList<String>> workMode, String currentWorkMode) {
        // Both operands of the non-short-circuit | are evaluated, which is harmless here because
        // each is only a null test.
        if (workMode == null | currentWorkMode == null) {
            return false;
        }
        // True only when the mode appears in the map's "video" list, e.g. "Normal Video" in
        // ["Normal Video","Slow Motion"].
        ArrayList<String> list = workMode.get("video");
        return list != null && list.contains(currentWorkMode);
    }

    public static boolean isPhotoMode(HashMap<String, ArrayList<String>> workMode, String currentWorkMode) {
        if (workMode == null | currentWorkMode == null) {
            return false;
        }
        ArrayList<String> list = workMode.get("photo");
        return list != null && list.contains(currentWorkMode);
    }

    /**
     * Returns the same "photo" key that isPhotoMode looks up.
     */
    public static String getPhotoType() {
        return "photo";
    }

    /**
     * Example: "Burst Photo" gives "Number", and "Lapse Photo" is not a fast-setting mode, so it
     * gives null.
     */
    public static String getFastSettingCurParamName(String workMode) {
        if (!isWorkModeNeedFastSetting(workMode)) {
            return null;
        }
        switch (workMode) {
            case SSExchangeWorkMode.SS_BURST_PHOTO:
                return "Number";
            case SSExchangeWorkMode.SS_LAPSE_VIDEO:
            case SSExchangeWorkMode.SS_LAPSE_PHOTO_OLD:
                return "Time Lapse";
            case SSExchangeWorkMode.SS_QUICK_STORIES:
                return "Duration";
            case SSExchangeWorkMode.SS_TIMING_PHOTO:
                return "Self-Timer";
            default:
                return null;
        }
    }

    public static boolean isWorkModeNeedFastSetting(String workMode) {
        if (workMode == null) {
            return false;
        }
        // Ors equality tests, so the result is true when the mode equals any of the five
        // fast-setting names.
        boolean isNeedFastSetting = false;
        isNeedFastSetting = isNeedFastSetting| workMode.equals(SSExchangeWorkMode.SS_LAPSE_VIDEO);
        isNeedFastSetting = isNeedFastSetting| workMode.equals(SSExchangeWorkMode.SS_QUICK_STORIES);
        isNeedFastSetting = isNeedFastSetting| workMode.equals(SSExchangeWorkMode.SS_TIMING_PHOTO);
        isNeedFastSetting = isNeedFastSetting| workMode.equals(SSExchangeWorkMode.SS_LAPSE_PHOTO_OLD);
        isNeedFastSetting = isNeedFastSetting| workMode.equals(SSExchangeWorkMode.SS_BURST_PHOTO);
        return isNeedFastSetting;
    }

    /**
     * getIdentifier returns 0 when no resource has the built name. Example, outside the CADDX
     * build: "Burst Photo" becomes "burst", giving "ic_image_burst" for XTU and
     * "burst_unselected_yutupro" otherwise.
     */
    public static int workModeToResId(String workMode) {
        workMode = exchangeWorkMode(workMode);
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU){
            return BaseApplication.getContext().getResources().getIdentifier("ic_image_" + workMode, "drawable", BaseApplication.getContext().getPackageName());
        }else {
            return BaseApplication.getContext().getResources().getIdentifier(workMode + "_unselected_yutupro", "mipmap", BaseApplication.getContext().getPackageName());
        }
    }

    public static int workModeToSelectedYUTUproResId(String workMode) {
        workMode = exchangeWorkMode(workMode);
        return BaseApplication.getContext().getResources().getIdentifier(workMode+ "_selected_yutupro", "mipmap", BaseApplication.getContext().getPackageName());
    }

    public static int workModeToMiniYUTUproResId(String workMode) {
        workMode = exchangeWorkMode(workMode);
        return BaseApplication.getContext().getResources().getIdentifier(workMode+ "_mini_yutupro", "mipmap", BaseApplication.getContext().getPackageName());
    }

    /**
     * workMode must be non-null, since equals is called on it. Only names matched below are
     * renamed. Others pass through and are just lowercased with all spaces removed, e.g. "Quick
     * Video" becomes "quickvideo".
     */
    public static String exchangeWorkMode(String workMode) {
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_CADDX) {
            if (workMode.equals(SS_NORMAL_PHOTO))
                workMode = "Normal Photo_caddx";
            if (workMode.equals(SS_NORMAL_VIDEO))
                workMode = "Normal Video_caddx";
            if (workMode.equals(SS_RAW_PHOTO))
                workMode = "Raw_caddx";
            // "Lapse Video" and "Video+Photo" are accepted as alternative spellings alongside the
            // constants.
            if (workMode.equals(SS_LAPSE_VIDEO) || workMode.equals("Lapse Video"))
                workMode = "VideoLapse_caddx";
            if (workMode.equals(SS_SLOW_MOTION))
                workMode = "SlowRec_caddx";
            if (workMode.equals(SS_CAR_LOOPING))
                workMode = "loopvideo_caddx";
            if (workMode.equals(SS_VIDEO_PHOTO) || workMode.equals("Video+Photo"))
                workMode = "VideoPhoto_caddx";
            if (workMode.equals(SS_LAPSE_PHOTO) || workMode.equals(SS_LAPSE_PHOTO_OLD))
                workMode = "PhotoLapse_caddx";
            if (workMode.equals(SS_TIMING_PHOTO))
                workMode = "TimerPhoto_caddx";
            if (workMode.equals(SS_BURST_PHOTO))
                workMode = "Burst_caddx";
            if (SS_LONG_EXPOSURE.equals(workMode))
                workMode = "Night Timelapse Photo_caddx";
        } else {
            // This branch also serves XTU, so XTU icon names come from these keys.
            if (workMode.equals(SS_LAPSE_VIDEO) || workMode.equals("Lapse Video"))
                workMode = "VideoLapse";
            if (workMode.equals(SS_SLOW_MOTION))
                workMode = "SlowRec";
            if (workMode.equals(SS_CAR_LOOPING))
                workMode = "CarMode";
            if (workMode.equals(SS_VIDEO_PHOTO) || workMode.equals("Video+Photo"))
                workMode = "VideoPhoto";
            if (workMode.equals(SS_LAPSE_PHOTO) || workMode.equals(SS_LAPSE_PHOTO_OLD))
                workMode = "PhotoLapse";
            if (workMode.equals(SS_TIMING_PHOTO))
                workMode = "TimerPhoto";
            if (workMode.equals(SS_BURST_PHOTO))
                workMode = "Burst";
            if (SS_LONG_EXPOSURE.equals(workMode))
                workMode = "Night Timelapse Photo";
        }
        // String.replace removes every space, e.g. "Night Timelapse Photo" becomes
        // "nighttimelapsephoto" and "Normal Photo_caddx" becomes "normalphoto_caddx".
        return workMode.toLowerCase().replace(" ", "");
    }
}
