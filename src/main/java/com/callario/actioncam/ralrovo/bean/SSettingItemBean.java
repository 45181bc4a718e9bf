/*
 * Holds one setting row: a type that the list adapter uses as its view type, a fixed item name and
 * a changeable value.
 */
package com.callario.actioncam.ralrovo.bean;

import com.callario.actioncam.ralrovo.OldUi.setting.ui.adapter.SettingRecycleAdapter;

/**
 * One row of a setting list: its type (switch, click, select), the camera's item name and value.
 */
public class SSettingItemBean {
    private SettingRecycleAdapter.SettingItemType type;
    private final String itemName;
    /**
     * Null until set; a switch row treats null as off.
     */
    private String itemValue;

    public SSettingItemBean(SettingRecycleAdapter.SettingItemType type, String itemName) {
        // The value is not set here, so a new row starts with no value until the caller fills it.
        this.type = type;
        this.itemName = itemName;
    }

    public SettingRecycleAdapter.SettingItemType getType() {
        return type;
    }

    public void setType(SettingRecycleAdapter.SettingItemType type) {
        // A new type takes effect when the row is next bound, switching it to another layout.
        this.type = type;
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
}
