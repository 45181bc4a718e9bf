package com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean;

import java.util.List;

/** The choices the camera offers for one fast-settings item, and the current one. */
public class FastSecondItemBean {
    public List<String> itemList;
    public String curValue;

    public FastSecondItemBean(List<String> itemList, String curValue) {
        this.itemList = itemList;
        this.curValue = curValue;
    }
}
