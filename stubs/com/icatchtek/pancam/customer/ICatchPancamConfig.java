// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.pancam.customer;

public class ICatchPancamConfig {
    private static final ICatchPancamConfig INSTANCE = new ICatchPancamConfig();
    private int cacheTime, cacheSize;

    public static ICatchPancamConfig getInstance() { return INSTANCE; }

    public void setPreviewCacheParam(int time, int size) { cacheTime = time; cacheSize = size; }
}
