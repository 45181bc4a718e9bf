/*
 * Describes one media file on the camera and derives the URLs and local paths used to show, play
 * and download it. The thumbnail, remote and play URLs are rebuilt on every call from originPath,
 * SSConstant.SS_IP and the camera type stored in CameraInforLocalDataUtils, so they follow
 * whichever camera type is stored at that moment. The local download path is built once on the
 * first getLocalPath call and then kept, and getRemotePath reads it to choose between full and
 * low-resolution files. Equality and hashing use only originPath and fileName.
 */
package com.callario.actioncam.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.SSConstant;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.actioncam.ralrovo.util.SSFileUtil;

/**
 * 类说明: 文件信息
 */

public class SSFileInfoBean implements Parcelable {
    //原始路径 /mnt/SD0/21052746-s.MP4 -》缩略图路径用
    private String originPath;
    //文件名称 210527467.MP4 210527467-s.MP4
    private String fileName;
    //远程播放路径 -》视频播放用
    private String remotePath;
    //本地存储路径 -》下载用
    private String localPath;
    //本地缓存路径
    private String cachePath;
    //缩略图路径 -》缩略图（图片）用
    private String thumbPath;
    //本地缩略图路径
    private String localThumbPath;
    //是否选中
    private boolean bSelect = false;
    //创建时间
    private String createTime;
    //文件大小
    private String fileSize;
    //视频时长
    private String videoTime;

    private boolean isDownload = false;

    /**
     * remotePath, cachePath and thumbPath come back as whatever their getters last computed, but
     * those getters overwrite them on the next call.
     */
    protected SSFileInfoBean(Parcel in) {
        originPath = in.readString();
        fileName = in.readString();
        remotePath = in.readString();
        localPath = in.readString();
        cachePath = in.readString();
        thumbPath = in.readString();
        localThumbPath = in.readString();
        bSelect = in.readByte() != 0;
        createTime = in.readString();
        fileSize = in.readString();
        videoTime = in.readString();
        isDownload = in.readByte() != 0;
    }

    public static final Creator<SSFileInfoBean> CREATOR = new Creator<SSFileInfoBean>() {
        @Override
        public SSFileInfoBean createFromParcel(Parcel in) {
            return new SSFileInfoBean(in);
        }

        @Override
        public SSFileInfoBean[] newArray(int size) {
            return new SSFileInfoBean[size];
        }
    };

    /**
     * equals and the local and cache path getters call methods on originPath and fileName, so both
     * must be non-null for them to work.
     */
    public SSFileInfoBean(String originPath) {
        this.originPath = originPath;
        //  /mnt/SD0/21052746-s.MP4 87878/21052764.MP4 ->  21052746-s.MP4  21052764.MP4
        fileName = SSFileUtil.pathShortName(originPath);
    }


    /**
     * 设置本地路径
     *
     * @param localPath
     */
    public void setLocalPath(String localPath) {
        // A value set before the first getLocalPath call replaces the default path built there,
        // and it also steers getRemotePath toward the low-resolution file when it contains "s.MP4"
        // or "s.mp4".
        this.localPath = localPath;
    }


    /**
     * 区分h19n  和h75n 8838
     *
     * @return
     */
    public String getThumbPath() {
        // If camera info exists, getType() is called in each branch and must not be null.
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (cameraInfors==null){
            // With no camera info, the raw originPath is returned and thumbPath is left unchanged.
            return  originPath;
        }
        if (cameraInfors.getType().equals("SSC8838")
                ||cameraInfors.getType().equals("SSC8826")
                ||cameraInfors.getType().equals("SSC8838C")
        ){
            thumbPath = String.format("http://%s/thumb%s", SSConstant.SS_IP, originPath);
        }else if (cameraInfors.getType().equals("H75N")){
            thumbPath = originPath;
        }else
        {
            thumbPath = String.format("http://%s/%s", SSConstant.SS_IP, originPath);
            thumbPath = thumbPath.substring(0, thumbPath.length() - 4) + ".THM";
        }
        return thumbPath;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    /**
     * 区分h19n  和h75n 8838
     *
     * @return
     */
    public String getRemotePath() {
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (cameraInfors==null){
            // Without camera info the result is an empty string, and remotePath keeps its previous
            // value.
            return  "";
        }
        if (cameraInfors.getType().equals("SSC8838")
                ||cameraInfors.getType().equals("SSC8826")
                ||cameraInfors.getType().equals("SSC8838C")
                ){
            remotePath = String.format("http://%s%s", SSConstant.SS_IP, originPath);
            // Calling getLocalPath here may build and cache the default local path as a side
            // effect. A low-resolution local name maps A.MP4 in the URL to A-s.MP4.
            if (getLocalPath().contains("s.MP4")) {
                remotePath = remotePath.replace(".MP4", "-s.MP4");
            }
            if (getLocalPath().contains("s.mp4")) {
                remotePath = remotePath.replace(".mp4", "-s.mp4");
            }
        }else if (cameraInfors.getType().equals("H75N")){
            remotePath = String.format("http://%s%s", SSConstant.SS_IP, originPath);
            // A null size counts as 0. Files under 2147483648 bytes (2 GiB), such as 54874875,
            // lose the /tmp/SD0 prefix, while larger files keep it. A non-numeric size makes
            // Long.parseLong throw NumberFormatException.
            if (Long.parseLong(getFileSize() == null ? "0" : getFileSize()) < 2147483648L) {//小于2G的移除路径
                remotePath = remotePath.replace("/tmp/SD0", "");
            }
            if (getLocalPath().contains("s.MP4")) {
                // The low-resolution case switches to .LRV and drops the prefix whatever the file
                // size.
                remotePath = remotePath.replace(".MP4", ".LRV");
                remotePath = remotePath.replace("/tmp/SD0", "");
            }
            if (getLocalPath().contains("s.mp4")) {
                remotePath = remotePath.replace(".mp4", ".LRV");
                remotePath = remotePath.replace("/tmp/SD0", "");
            }
        }else {
            // Other types place originPath after a slash and never strip a prefix.
            remotePath = String.format("http://%s/%s", SSConstant.SS_IP, originPath);
            if (getLocalPath().contains("s.MP4")) {
                remotePath = remotePath.replace(".MP4", ".LRV");
            }
            if (getLocalPath().contains("s.mp4")) {
                remotePath = remotePath.replace(".mp4", ".LRV");
            }
        }
        return remotePath;
    }


    /**
     * 获取播放视频路径
     *
     * @return
     */
    public String getPlayPath() {
        // Unlike getRemotePath, this always points at the low-resolution stream, whatever the
        // local path says.
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (cameraInfors == null) {
            return "";
        }

        if (cameraInfors.getType().equals("SSC8838")
                || cameraInfors.getType().equals("SSC8826")
                || cameraInfors.getType().equals("SSC8838C")
        ) {
            //如： /mnt/SD0/21052700.MP4 -》http://SS_IP/mnt/SD0/21052700-s.MP4
            String path = String.format("http://%s%s", SSConstant.SS_IP, originPath);
            // String.replace changes every occurrence, so both case spellings are covered and any
            // ".MP4" earlier in the path would change too.
            path = path.replace(".MP4", "-s.MP4");
            path = path.replace(".mp4", "-s.mp4");
            return path;
        } else if (cameraInfors.getType().equals("H75N")) {
            //如： /tmp/SD0/21052700.MP4 -》http://SS_IP/21052700.LRV
            String path = String.format("http://%s%s", SSConstant.SS_IP, originPath.replace("/tmp/SD0", ""));
            path = path.replace(".MP4", ".LRV");
            path = path.replace(".mp4", ".LRV");
            return path;
        } else {
            //如： 21052700.MP4 -》http://SS_IP/21052700.LRV
            String path = String.format("http://%s/%s", SSConstant.SS_IP, originPath);
            path = path.replace(".MP4", ".LRV");
            path = path.replace(".mp4", ".LRV");
            return path;
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getLocalPath() {
        if (localPath == null) {
            // Only the first call decides the path. Names ending in .mp4 in any letter case go to
            // the video folder and all others to the photo folder. Size 54874875 and A.MP4 give
            // <video dir>/54874875_A.MP4. If fileSize is still null, string concatenation yields
            // "null_A.MP4" and that path stays cached, so set the size first.
            if (fileName.toLowerCase().endsWith(".mp4")) {
                localPath = G.localDCIMActionCamVideoDataPath.toString();
            } else {
                localPath = G.localDCIMActionCamPhotoDataPath.toString();
            }
            localPath = localPath + "/" + fileSize + "_" + fileName;
        }

        return localPath;
    }


    /**
     * 获取本地LRV路径
     *
     * @return
     */
    public String getLocalPathLRV() {
        // Inserts "s" before the extension, so A.MP4 becomes As.MP4 under
        // FileUtils.getMediaPath(). Unlike getLocalPath, there is no size prefix and nothing is
        // cached.
        String lrvName = fileName.replace(".MP4", "s.MP4").replace(".mp4", "s.mp4");
        return FileUtils.getMediaPath() + "/" + lrvName;
    }

    public String getCachePath() {
        // Only all-upper or all-lower MP4 and JPG extensions map to .THM, for example A.jpg to
        // A.THM. Any other name keeps its extension, and the path is recomputed on every call.
        String thmName = fileName.replace(".MP4", ".THM")
                .replace(".JPG", ".THM")
                .replace(".mp4", ".THM")
                .replace(".jpg", ".THM");
        cachePath = FileUtils.getExternalCacheDirectory() + "/" + thmName;
        return cachePath;
    }

    public boolean isbSelect() {
        return bSelect;
    }

    public void setbSelect(boolean bSelect) {
        this.bSelect = bSelect;
    }

    public boolean isDownloaded() {
        return isDownload;
    }

    public void setDownloaded(boolean download) {
        isDownload = download;
    }

    public String getLocalThumbPath() {
        return localThumbPath;
    }

    public void setLocalThumbPath(String localThumbPath) {
        this.localThumbPath = localThumbPath;
    }

    @Override
    public String toString() {
        return "SSFileInfoBean{" +
                "originPath='" + originPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", remotePath='" + remotePath + '\'' +
                ", localPath='" + localPath + '\'' +
                ", cachePath='" + cachePath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", bSelect=" + bSelect +
                ", createTime='" + createTime + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", videoTime='" + videoTime + '\'' +
                ", localThumbPath='" + localThumbPath + '\'' +
                ", isDownload=" + isDownload +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor exactly, since fields are read back by
        // position.
        parcel.writeString(originPath);
        parcel.writeString(fileName);
        parcel.writeString(remotePath);
        parcel.writeString(localPath);
        parcel.writeString(cachePath);
        parcel.writeString(thumbPath);
        parcel.writeString(localThumbPath);
        parcel.writeByte((byte) (bSelect ? 1 : 0));
        parcel.writeString(createTime);
        parcel.writeString(fileSize);
        parcel.writeString(videoTime);
        parcel.writeByte((byte) (isDownload ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SSFileInfoBean that = (SSFileInfoBean) o;
        // Selection, download and path fields are ignored, so two beans for the same camera file
        // are equal whatever their UI state.
        if (originPath.equals(that.originPath) && fileName.equals(that.fileName)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal beans hash alike. A null field contributes
        // 0.
        int result = originPath != null ? originPath.hashCode() : 0;
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }

}
