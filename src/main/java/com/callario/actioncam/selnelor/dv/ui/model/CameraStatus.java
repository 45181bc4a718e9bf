package com.callario.actioncam.selnelor.dv.ui.model;

/** getcamerastatus.cgi: file count and the camera's status code. */
public class CameraStatus {
    private int count;
    private int status;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
