/*
 * Holds the server's newest-firmware reply: a result code, an updates string, a size string and a
 * download URL, each with a getter and a setter.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Model;

public class FirmwareInformation {
    /**
     * UpgradePresenter goes on only when this is zero; for any other value it stops the server
     * request without sending any message.
     */
    public Integer retCode;
    public String updates;
    public String firmWareSize;
    public String url;

    public void setRetCode(Integer retcode) {
        retCode=retcode;
    }
    public Integer getRetCode() {
        return retCode;
    }

    public void setUpdates(String upDates) {
        updates=upDates;
    }
    public String getUpdates() {
        return updates;
    }


    public void setFirmWareSize(String firmWareSize) {
        this.firmWareSize=firmWareSize;
    }
    public String getFirmWareSize() {
        return firmWareSize;
    }


    public void setUrl(String url) {
        this.url=url;
    }
    public String getUrl() {
        return url;
    }
}
