/*
 * Holds work-mode settings as plain public strings, mostly in pairs: a current value and a
 * matching ...Values field with the allowed choices separated by commas. There is no behaviour
 * here. Nothing parses or checks these strings, and every field stays null until it is assigned.
 * Readers must therefore handle null and split the Values strings themselves.
 */
package com.callario.actioncam.selnelor.dv.biz;

/**
 * Work-mode settings pulled from the camera: for each item the current value and, in the
 * ...Values field, the comma-separated allowed values. GeneralPurpose* hold the current mode's
 * capture item under the new API.
 */
public class WorkModeConfig {
    /**
     * The four GeneralPurpose fields do not follow the pairing used by the rest. Their allowed
     * values sit in GeneralPurposeValuesList rather than a ...Values field. GeneralPurposeItemName
     * and GeneralPurposeResolution have no list of their own.
     */
    public String GeneralPurposeCurrentValue;
    public String GeneralPurposeItemName;
    public String GeneralPurposeResolution;
    public String GeneralPurposeValuesList;
    /**
     * A current value is never checked against its Values list here, so the two can disagree
     * without any error.
     */
    public String multiBurstRate;
    public String multiBurstRateValues;
    public String multiBurstResolution;
    public String multiBurstResolutionValues;
    public String multiContinuousRate;
    public String multiContinuousRateValues;
    public String multiContinuousResolution;
    public String multiContinuousResolutionValues;
    public String multiTimelapseInterval;
    public String multiTimelapseIntervalValues;
    public String multiTimelapseResolution;
    public String multiTimelapseResolutionValues;
    public String photoRawResolution;
    public String photoRawResolutionValues;
    public String photoSingleResolution;
    public String photoSingleResolutionValues;
    public String photoSingleScene;
    public String photoSingleSceneValues;
    public String photoTimerResolution;
    public String photoTimerResolutionValues;
    public String photoTimerScene;
    public String photoTimerSceneValues;
    public String photoTimerTime;
    public String photoTimerTimeValues;
    public String videoLoopResolution;
    public String videoLoopResolutionValues;
    public String videoLoopType;
    public String videoLoopTypeValues;
    public String videoNormalResolution;
    public String videoNormalResolutionValues;
    public String videoPhotoLapseInteral;
    public String videoPhotoLapseInteralValues;
    public String videoPhotoMode;
    public String videoPhotoModeValues;
    public String videoPhotoPhotoResolution;
    public String videoPhotoPhotoResolutionValues;
    public String videoPhotoSnapInterval;
    public String videoPhotoSnapIntervalValues;
    public String videoPhotoSnapMode;
    public String videoPhotoSnapModeValues;
    public String videoPhotoVideoResolution;
    public String videoPhotoVideoResolutionValues;
    public String videoSlowResolution;
    public String videoSlowResolutionValues;
    public String videoTimelapseInterval;
    public String videoTimelapseIntervalValues;
    public String videoTimelapseResolution;
    public String videoTimelapseResolutionValues;
}
