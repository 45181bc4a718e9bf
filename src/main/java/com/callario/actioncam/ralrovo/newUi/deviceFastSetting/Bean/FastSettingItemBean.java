package com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean;

import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.FastSettingRecycleAdapter;

/**
 * One tile of the fast-settings sheet: its kind (switch, select, click), the camera's item name, its
 * current value (none for click tiles) and its icon.
 */
public class FastSettingItemBean {
    private final FastSettingRecycleAdapter.SettingItemType type;
    private final String itemName;
    private String itemValue;
    private int imageId;

    public FastSettingItemBean(FastSettingRecycleAdapter.SettingItemType type, String itemName) {
        this.type = type;
        this.itemName = itemName;
    }

    public FastSettingRecycleAdapter.SettingItemType getType() {
        return type;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
