/*
 * Carries one notification through EventBus: an optional file path, an int update value and a set
 * of boolean flags, each false until set. AlbumFragment's subscriber checks the download-finish,
 * clip and delete-finish flags on every event it receives. A sender therefore sets only the flags
 * it means and leaves the rest false, and more than one flag may be true on a single event.
 */
package com.callario.actioncam.selnelor.dv.localimage.obj;

public class MessageEvent {
    private String path;
    private boolean IsTake;
    /**
     * Public, unlike the other fields, so it can be written directly as well as through
     * setUpdateImageEditActivity; both paths change the same value.
     */
    public boolean UpdateImageEditActivity;
    private boolean IsRefershPriview;
    private boolean IsClip;
    private boolean IsDownloadFinish;
    private int update;
    private boolean IsSDCardFull;
    private boolean IsDeleteFinish;
    private boolean isDownloadCancel;
    private  boolean isBackFromPlayback;
    private  boolean isReconnect;
    /**
     * Sets only IsTake; every other flag stays false and path stays null.
     */
    public MessageEvent(boolean IsTake) {
        this.IsTake = IsTake;
    }

    /**
     * Leaves all flags false, path null and update 0; the sender fills in fields with setters
     * before posting.
     */
    public MessageEvent() {

    }

    public boolean isRefershPriview() {
        return IsRefershPriview;
    }

    public void setRefershPriview(boolean refershPriview) {
        IsRefershPriview = refershPriview;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUpdateImageEditActivity() {
        return UpdateImageEditActivity;
    }

    public void setUpdateImageEditActivity(boolean updateImageEditActivity) {
        UpdateImageEditActivity = updateImageEditActivity;
    }

    public boolean isTake() {
        return IsTake;
    }

    public void setTake(boolean take) {
        IsTake = take;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public boolean isDownloadFinish() {
        return IsDownloadFinish;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        IsDownloadFinish = downloadFinish;
    }

    public boolean isClip() {
        return IsClip;
    }

    public void setClip(boolean clip) {
        IsClip = clip;
    }

    public boolean isSDCardFull() {
        return IsSDCardFull;
    }

    public void setSDCardFull(boolean SDCardFull) {
        IsSDCardFull = SDCardFull;
    }

    public boolean isDeleteFinish() {
        return IsDeleteFinish;
    }

    public void setDeleteFinish(boolean deleteFinish) {
        IsDeleteFinish = deleteFinish;
    }

    public boolean isDownloadCancel() {
        return isDownloadCancel;
    }

    public void setDownloadCancel(boolean downloadCancel) {
        isDownloadCancel = downloadCancel;
    }

    public boolean isBackFromPlayback() {
        return isBackFromPlayback;
    }

    public void setBackFromPlayback(boolean backFromPlayback) {
        isBackFromPlayback = backFromPlayback;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }
}
