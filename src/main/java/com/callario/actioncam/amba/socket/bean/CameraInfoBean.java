/*
 * Holds one camera's device details as plain mutable fields with a getter and setter each; nothing
 * here checks or converts a value. Gson matches each JSON key to the field of the same spelling,
 * so a key such as "softversion" must match exactly, and a key the reply lacks leaves the field at
 * its default: null for the strings, 0 for model, networkstatus, runtimes and timeout.
 */
package com.callario.actioncam.amba.socket.bean;

/**
 * Device information of an Amba camera (event 17), read with Gson from the reply's JSON object.
 */
public class CameraInfoBean {
    /**
     * Kept as the camera sent it; no case or spacing is changed.
     */
    private String name;
    private String type;
    private String softversion;
    private int model;
    private String hardversion;
    private int networkstatus;
    /**
     * A long, so a JSON number above the int range still fits here without Gson failing on it.
     */
    private long runtimes;
    private String serialnum;
    /**
     * A plain string; no date parsing happens in this class, so callers get the camera's own
     * format.
     */
    private String startdate;
    /**
     * Zero means either that the camera sent 0 or that the key was absent; the bean cannot tell
     * these apart.
     */
    private int timeout;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSoftversion() {
        return softversion;
    }

    public void setSoftversion(String softversion) {
        this.softversion = softversion;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getHardversion() {
        return hardversion;
    }

    public void setHardversion(String hardversion) {
        this.hardversion = hardversion;
    }

    public int getNetworkstatus() {
        return networkstatus;
    }

    public void setNetworkstatus(int networkstatus) {
        this.networkstatus = networkstatus;
    }

    public long getRuntimes() {
        return runtimes;
    }

    public void setRuntimes(long runtimes) {
        this.runtimes = runtimes;
    }

    public String getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(String serialnum) {
        this.serialnum = serialnum;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
