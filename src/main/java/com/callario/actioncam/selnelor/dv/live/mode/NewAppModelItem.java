/*
 * Describes one selectable entry in the camera model list: a display name, an icon resource id, a
 * selection flag, and two strings, TAG and smdStr, that are only stored here. Being Serializable,
 * it can be put into a Bundle or Intent as it is. CameraModelRecAdapter reads the name, icon and
 * flag when it binds a row.
 */
package com.callario.actioncam.selnelor.dv.live.mode;

import java.io.Serializable;

public class NewAppModelItem implements Serializable {

    private String ModelName;
    private int ModelIconId;
    private boolean IsSelect;
    private String TAG;
    private String smdStr;


    /**
     * The argument order puts smdStr before TAG, which differs from the field order.
     */
    public NewAppModelItem(String modelName, int modelIconId, boolean isSelect, String smdStr, String TAG) {
        ModelName = modelName;
        ModelIconId = modelIconId;
        IsSelect = isSelect;
        this.smdStr = smdStr;
        this.TAG = TAG;

    }

    public String getSmdStr() {
        return smdStr;
    }

    public void setSmdStr(String smdStr) {
        this.smdStr = smdStr;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public int getModelIconId() {
        return ModelIconId;
    }

    public void setModelIconId(int modelIconId) {
        ModelIconId = modelIconId;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    /**
     * Changing the flag does not redraw anything, and a row shows the new value only when it is
     * bound again.
     */
    public void setSelect(boolean select) {
        IsSelect = select;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}
