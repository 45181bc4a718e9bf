/*
 * Serializable holder for one command message: an integer command code, a declared data length, a
 * data string and an MD5 string, each reachable as a public field or through a getter and setter.
 */
package com.callario.actioncam.selnelor.dv.ui.data.model;

import java.io.Serializable;

public class FirmMessageCMD implements Serializable {
    public int CMD;
    /**
     * Set on its own; nothing here derives it from the length of DATA.
     */
    public int DATA_LENTH;
    public String DATA;
    public String MD5;
    public int getCMD() {
        return CMD;
    }

    public void setCMD(int CMD) {
        this.CMD = CMD;
    }

    public int getDATA_LENTH() {
        return DATA_LENTH;
    }

    public void setDATA_LENTH(int DATA_LENTH) {
        this.DATA_LENTH = DATA_LENTH;
    }

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }
}
