/*
 * Declares public static fields with the same names and starting values as CameraParameters,
 * except that a single favoriteSet stands in place of the two selection sets. Static fields belong
 * to their own class, so a write to a field here is not seen through the same-named field of
 * CameraParameters, and the reverse also holds. Code must read and write the same class to share a
 * value. No synchronization is applied to any field.
 */
package com.callario.actioncam.selnelor.dv.ui.config;

import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CameraParmeras {
    public static boolean IsNewAPP = false;


    public static boolean IsNewDevice = false;
    public static  int APP_YUTU=1;
    public static  int APP_LAMAX=2;
    public static  int APP_X9=3;
    public static  int APP_SUPERMO=4;
    public static  int APP_CADDX=5;
    public static  int APP_KBX=6;
    public static  int APP_UVEX=7;
    public static  int APP_YINGYAN=8;
    public static  int APP_CUTECAM=9;
    /**
     * Without an initializer APP_XTU is 0, the same value CURRENT_APP_TYPE holds before it is
     * assigned.
     */
    public static  int APP_XTU;

    public static int CURRENT_APP_TYPE;

    /**
     * Null until assigned, like VideoModel below.
     */
    public static String[] PhotoModel = null;

    public static String[] VideoModel = null;

    public static boolean IsAmbaDevice = false;

    public static HashMap<String, String> deleteMap = new HashMap<String, String>();



    /**
     * This is a HashSet, so adding an item equal to one already present leaves the set unchanged.
     * Equality is judged by AlbumNewItemModel's equals and hashCode.
     */
    public static Set<AlbumNewItemModel> favoriteSet = new HashSet<AlbumNewItemModel>();

    public static int CURRENT_PAGES = -1;
    public static int CURRENT_PAGES_SUB = 0;

    public static boolean IsHeigh = false;

    public static String BaseUrl;
    /**
     * Evaluated once at class initialization, from a JVM system property with a fixed fallback.
     */
    public static String baseIp = System.getProperty("xtugo.camera.ip", "192.168.0.1");

    /**
     * The version and update values here are separate from those in CameraParameters, which is the
     * class that CopyFileUtils and FileUtils import and read.
     */
    public static String VersionNo = "";
    public static boolean HasUpdateVersion = true;
    public static String UpdateFirmSource = "";
    public static String UpdateFirmVersionName = "";

    //PhotoModel
    public static String LONG_EXPOSURE = "Long Exposure";
    public static String NormalPhoto="NormalPhoto";
    public static String TimerPhoto="TimerPhoto";
    public static String Burst="Burst";
    public static String PhotoLapse="PhotoLapse";
    //VideoModel
    public static String NormalVideo="NormalVideo";
    public static String CarMode="CarMode";
    public static String VideoLapse="VideoLapse";
    public static String VideoPhoto="VideoPhoto";
    public static String VideoLoop="Loop Video";
    public static String SlowRec="SlowRec";

    public static boolean IsSelectFiles = false;

    public static boolean NeedUpdate = false;
    public static boolean MustUpdate = false;

    //PhotoModel
    public static String NewNormalPhoto="Normal Photo";
    public static String NewTimerPhoto="Timing Photo";
    public static String NewPhotoLapse="Timelapse Photo";
    public static String NewBurst="Burst Photo";
    public static String NewNightPhoto="Night Photo";
    public static String NewNightTimeLapsePhoto="Night Timelapse Photo";
    public static String NewRawPhoto="Raw Photo";
    //VideoModel
    public static String NewNormalVideo="Normal Video";
    public static String NewTimeLapseVideo="Timelapse Video";
    public static String NewSlowMotion="Slow Motion";
    public static String NewCarLooping="Car Looping";
    public static String NewVideoAndPhoto="Video and Photo";
    public static String NewQuickStories="Quick Stories";
    public static String NewUnderWater="Under Water";
    public static String NewTimeStretch="Time Stretch";
    public static String NewQuickVideo="Quick Video";
    public static String NewManualRecsnap="Manual Recsnap";
    public static String NewLapseBurst="Lapse Burst";

    public static boolean CurrentCameraNeedUpdate = false;
    public static int CAMERA_STATE_WORKING_STR = 20;
    public static int CAMERA_STATE_WORKING_END = 21;
}
