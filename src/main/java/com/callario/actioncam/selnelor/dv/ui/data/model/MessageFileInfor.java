/*
 * Serializable holder for a command code, a data string and a data length. The length is a long
 * rather than an int, so it can hold values above 2147483647.
 */
package com.callario.actioncam.selnelor.dv.ui.data.model;

import java.io.Serializable;

public class MessageFileInfor implements Serializable {
    public int CMD;
    public long DATA_LENTH;
    public String DATA;

    public int getCMD() {
        return CMD;
    }

    public void setCMD(int CMD) {
        this.CMD = CMD;
    }

    public long getDATA_LENTH() {
        return DATA_LENTH;
    }

    public void setDATA_LENTH(long DATA_LENTH) {
        this.DATA_LENTH = DATA_LENTH;
    }

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }
}
