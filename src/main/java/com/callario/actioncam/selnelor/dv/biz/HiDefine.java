/*
 * Holds constants shared by the file browser, dialogs, Wi-Fi and download code, plus two shared
 * lock objects and a Parcelable path record. PathConnection carries one selected file (path,
 * selection flag, size, ID and media model) across Parcel boundaries. Numeric codes are only
 * unique within their own group, so a value must be read together with the context that uses it.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.os.Parcel;
import android.os.Parcelable;

import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;

public class HiDefine {

    /**
     * Codes for the action performed on selected files.
     */
    public static final int TYPE_NO_NULL                            = 0;
    public static final int TYPE_DELETE                             = 1;
    public static final int TYPE_SHARE                              = 2;
    public static final int TYPE_DOWNLOAD                           = 3;
    public static final int TYPE_FILEINFO                           = 4;
    public static final int TYPE_DLNA_PUSH                          = 5;
    public static final int TYPE_EDIT                               = 6;

    /**
     * PROGRESS_DELETE is sent as the "progressType" extra when the delete progress dialog is
     * started.
     */
    public static final int PROGRESS_DELETE                         = 1;
    public static final int PROGRESS_DOWNLOAD                       = 2;


    /**
     * Single shared monitor; because it is static final, every block synchronizing on it contends
     * for the same instance.
     */
    public static final Object mFileListLock                        = new Object();
    public static final int	BROWSER_MENU                            = 0;
    public static final int POPUP_MENU                              = 1;


    //for confirmFor Dialog type
    public static final int DLG_POPUP_FOR_WINDOW                    = 1;
    /**
     * Values overlap with other groups, e.g. REFRESH_HEAD and NEXT_PAGE are both 2, so they must
     * not be compared across groups.
     */
    public static final int DLG_SWITCH_IMAGE                        = 2;
    public static final int DLG_FOR_DELETE_CONFIRM                  = 3;
    public static final int DLG_FOR_PROGRESS_PATH_LIST              = 4;
    public static final int DLG_FOR_DOWNLOAD_EXCEPTION              = 5;

    public static final int REFRESH_HEAD                            = 2;

    public static final int ERROR_TOUCH_MOVE                        = 10;

    public static final int PREVIEW_GET_REMAINDER_FILE              = 5;
    public static final int PREVIEW_PULL_TO_REFRESH                 = 6;
    public static final int PREVIEW_GET_FILE_LIST                   = 7;
    public static final int PREVIEW_GET_SD_STATE                    = 8;
    public static final int PREVIEW_SWITCH_TO_WIFI                  = 10;

	// SSID status error
	public static final int WIFI_NO_SSID 							= -3;
	/**
	 * Negative values are errors and 0 means no error, so a "< 0" test separates failures.
	 */
	public static final int WIFI_NO_SCAN 							= -2;
	public static final int WIFI_NO_CONFIG 							= -1;
	public static final int WIFI_NO_ERROR 							= 0;

    // WIFI Connect status
    public static final int WIFI_UNDO                               = 1;
    public static final int WIFI_CONNECT                            = 2;
    public static final int WIFI_FORGET                             = 3;
    public static final int WIFI_REVERIFY                           = 4;

	//WIFI operate status
	public static final int OPERATE_WIFI_DISCONNECT 				= 1;
	public static final int OPERATE_WIFI_CONNECT 					= 2;

    // NETWORK status
    public static final int NOT_CONNECT                             = 2;
    public static final int NOT_DV                                  = 1;


    //网络Link
    public static final int INTERNET_LINK                           = 1;
    public static final int DV_DEVICE_LINK                          = 2;

    //FILE MANAGER  PAGE FLIP DIRECTION
    public static final int BACK_PAGE                               = 1;
    public static final int NEXT_PAGE                               = 2;

    //FILE MANAGER  PAGE refresh op
    public static final int RELOAD_OP                               = 1;
    public static final int RENAME_OP                               = 2;
    public static final int SKIP_OP                                 = 3;

    //地址bar需要显示的图片和文字对应id

    public static final int VIDEO_TIME_TEXT_ID                      = 1;
    public static final int SELECT_STATUS_IMG_ID                    = 2;
    public static final int SHOW_PICTURE_IMG_ID                     = 3;
    public static final int SELECT_MASK_LAYER_ID                    = 4;       //选中后的图遮罩层
    public static final int PLAY_ICON_ID                            = 5;       //录像的图标显示

    public static final int PLAY_STATUS_DOWNLOAD                    = 6;

	//FILE_TYPE
	public static int FILEBROESER_TYPE_PHONE 						= 1;
	/**
	 * Not final, so these values can be reassigned at run time.
	 */
	public static int FILEBROESER_TYPE_DV 							= 2;

    //点击间隔时间350ms内为DoubleClick
    public static final int DOUBLE_CLICK_TIME = 350;

    //点击某列表项个，控件的显示隐藏时间10
    public static final int MENU_SHOW_TIME = 10;
    //关于点击长点击的判断
    public static final int SHORT_CLICK = 1;
    public static final int LONG_CLICK = 2;
    public static final int HIDE_TOOLBAR = 3;

    /**
     * Upper-case suffixes; GetLocalPath's ".JPG" check is case-sensitive in the same way.
     */
    public final static String FILE_SUFIX_JPG         				= ".JPG";
    public final static String FILE_SUFIX_MP4         				= ".MP4";
    public final static String FILE_SUFIX_LRV         				= ".LRV";
    public final static String FILE_SUFFIX_THM         				= ".THM";

	
	//for download connection timeout
	public final static int DOWNLOAD_CONNECT_TIMEOUT 				= 5000;
	/**
	 * Values are 5000 and 6000; the units depend on the code that uses them.
	 */
	public final static int DOWNLOAD_READ_TIMEOUT 					= 6000;
	
	/**
	 * Three alternative string prefixes, kept side by side so each can be tested in turn.
	 */
	public final static String DV_NETWORK_PREFIX 					= "3516A";
	public final static String DV_NETWORK_PREFIX2 					= "himc";
	public final static String DV_NETWORK_PREFIX3 					= "YUTU";
	
	public  static final String DOWNLOAD_PATH 						= "download";
	public  static final String DOWNLOAD_APK_PATH 					= "apk";

    /**
     * Same "cache" segment that GetLocalPath hard-codes when building cache paths.
     */
    public static final String CHACH_PATH                           = "cache";

    /**
     * Second shared monitor, separate from mFileListLock, so the two lock scopes do not block each
     * other.
     */
    public static final Object mBmpAbsLock                          = new Object();

	/**
	 * Parcelable record for one browsed file; bSelect starts false for a new instance.
	 */
	public static class PathConnection implements Parcelable{
		public String 		strPath;
		public boolean 		bSelect = false;
		public MediaModel	mediaModel;
		public long			length;
		public int			nPathID;

		public PathConnection(){

		}

		/**
		 * Reads must follow writeToParcel's order exactly (path, flag, ID, length, model), which
		 * differs from the field declaration order; any mismatch corrupts the values that follow.
		 */
		protected PathConnection(Parcel in) {
			strPath = in.readString();
			// Any nonzero byte reads back as true, matching the 1/0 encoding written below.
			bSelect = in.readByte() != 0;
			nPathID = in.readInt();
			length = in.readLong();
			// MediaModel's class loader is passed so the nested Parcelable can be instantiated
			// when unparceling.
			mediaModel = in.readParcelable(MediaModel.class.getClassLoader());
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(strPath);
			// Parcel has no boolean field type here, so the flag is stored as a byte: 1 for true,
			// 0 for false.
			dest.writeByte((byte) (bSelect ? 1 : 0));
			dest.writeInt(nPathID);
			dest.writeLong(length);
			// A null mediaModel is written as a null marker and reads back as null.
			dest.writeParcelable(mediaModel, flags);
		}

		@Override
		public int describeContents() {
			// 0 because no file descriptors are stored.
			return 0;
		}

		/**
		 * Required by Parcelable so the framework can rebuild instances and arrays from a Parcel.
		 */
		public static final Creator<PathConnection> CREATOR = new Creator<PathConnection>() {
			@Override
			public PathConnection createFromParcel(Parcel in) {
				return new PathConnection(in);
			}

			@Override
			public PathConnection[] newArray(int size) {
				return new PathConnection[size];
			}
		};
	}
}
