package com.callario.actioncam.selnelor.dv.localimage.ImageEditLib;

/**
 * One action of the edit screen: its effect code (1/2 rotate, 3 clip, 4-22 effect page, 273 color
 * filter), its title, its icon, and for filters the 4x5 color matrix and the preview image.
 */
public class ImageEditObj {
    private final int effect;
    private final String title;
    private final int iconRes;
    private final float[] filter;
    private String previewImagePath;

    public ImageEditObj(int effect, String title, int iconRes, float[] filter) {
        this.effect = effect;
        this.title = title;
        this.iconRes = iconRes;
        this.filter = filter;
    }

    public int getEffect() {
        return effect;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public float[] getFilter() {
        return filter;
    }

    public String getPreviewImagePath() {
        return previewImagePath;
    }

    public void setPreviewImagePath(String previewImagePath) {
        this.previewImagePath = previewImagePath;
    }
}
