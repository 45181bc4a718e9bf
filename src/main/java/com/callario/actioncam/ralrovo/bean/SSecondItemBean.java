package com.callario.actioncam.ralrovo.bean;

import java.util.List;

/**
 * The choices of one setting item (getsecondmenuitem) and the camera's current choice.
 */
public class SSecondItemBean {
    public List<String> itemList;
    public String curValue;

    public SSecondItemBean(List<String> itemList, String curValue) {
        this.itemList = itemList;
        this.curValue = curValue;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public String getCurValue() {
        return curValue;
    }
}
