package com.callario.actioncam.ralrovo.newUi.deviceAdd;

/** One camera kind in the device-add list: its picture and its name. */
public class DeviceAddItem {
    private final int imageId;
    private final String imageName;

    public DeviceAddItem(int imageId, String imageName) {
        this.imageId = imageId;
        this.imageName = imageName;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImageName() {
        return imageName;
    }
}
