/*
 * A plain holder with no logic: strings start null, booleans false and ints 0 until a caller fills
 * them.
 */
package com.callario.actioncam.selnelor.dv.biz;

/** The camera's settings as last read (old API) and the phone's own download/preview choices. */
public class Prefer {
    public String photoResolution;
    /**
     * These two start as Small rather than null, so they hold a value before anything is read or
     * chosen.
     */
    public String downloadVideo = "Small";
    public String previewVideo = "Small";
    public String videoResolution;
    public String frameRate;
    public String fieldOfView;
    public String videoMode;
    public String bootAction;
    public String autoShutdown;
    public String dvName;
    public String wifiSSID;

    public boolean soundPrompt;
    public boolean ledFlicker;
    public boolean imageUpsidedown;
    public boolean audioCodec;
    public boolean spotMetering;
    public boolean timeTag;
    public boolean buzzerPrompt;

    public int recordTimelapse;
    public int screenAutoSleep;
    public int burstTime;
    public int burstCount;
    public int timelapseInterval;
    public int timerCountDown;
    public int screenBrightness;
    public int powerOnUiMode;
}
