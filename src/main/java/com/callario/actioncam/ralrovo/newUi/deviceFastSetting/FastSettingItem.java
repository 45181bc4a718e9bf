/*
 * Holds an image resource id and a display name, both set only in the constructor and read through
 * the two getters.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

public class FastSettingItem {
    private int itemImageId;
    private String itemName;

    public FastSettingItem(int itemImageId, String itemName) {
        this.itemImageId = itemImageId;
        this.itemName = itemName;
    }

    public int getImageId() {
        return itemImageId;
    }

    public String getName() {
        return  itemName;
    }
}
