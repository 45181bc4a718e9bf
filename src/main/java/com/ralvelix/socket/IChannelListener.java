package com.ralvelix.socket;

/**
 * Fields are implicit compile-time constants inlined into callers, so changing a value requires
 * recompiling every class that uses it.
 */
public interface IChannelListener {
	/*cmd channel event: id 0x00 - 0xFF */
	int CMD_CHANNEL_MSG	 					= 	0x0000;
	/**
	 * Errors take 0x80 and up while command events stay below; both still mask to CMD_CHANNEL_MSG.
	 */
	int CMD_CHANNEL_ERROR_TIMEOUT 			=	0x0080;	/* CMD CHANNEL timeout */
	int CMD_CHANNEL_ERROR_INVALID_TOKEN		=	0x0081;	/* CMD CHANNEL invalid token */
	int CMD_CHANNEL_ERROR_BLE_DISABLED		=	0x0083;	/* BLE disabled now */
	int CMD_CHANNEL_ERROR_BLE_INVALID_ADDR	=	0x0082; /* BLE invalid addresss, please re-scan */
	int CMD_CHANNEL_ERROR_BROKEN_CHANNEL 	=	0x0084; /* Broken channel */
	int CMD_CHANNEL_ERROR_WAKEUP			=	0x0085; /* WAKE up camera timeout */
	int CMD_CHANNEL_ERROR_CONNECT			=	0x0086; /* CONNECT camera error */
	int CMD_CHANNEL_ERROR_CONTENT			=	0x0087; /* BLE return invalid content */
	int CMD_CHANNEL_ERROR_UNKNOW			=	0x0088; /* BLE unknown error */
	int CMD_CHANNEL_ERROR_LINK_REFUSE		=	0x0089; /* Link refused */
	
	int CMD_CHANNEL_EVENT_INIT				= 	0x0001;
	int CMD_CHANNEL_EVENT_SHUTDOWN			= 	0x0002;
	int CMD_CHANNEL_EVENT_LOG 				=	0x0003; /** Log changed*/
	int CMD_CHANNEL_EVENT_SHOW_ALERT		= 	0x0004; /** Battery low, SD full...*/ 
	int CMD_CHANNEL_EVENT_LS 				=	0x0005; /** File change*/
	int CMD_CHANNEL_EVENT_DEL 				=	0x0006; /** File change*/
	int CMD_CHANNEL_EVENT_GET_FILE			=	0x0007; /** File change*/
	int CMD_CHANNEL_EVENT_GET_INFO 			= 	0x0008; /** Param changed*/
	int CMD_CHANNEL_EVENT_RESETVF			=   0x0009; /** vf down */
	int CMD_CHANNEL_EVENT_GET_ALL_SETTINGS	= 	0x000a; /** Param changed*/
	int CMD_CHANNEL_EVENT_GET_OPTIONS 		= 	0x000b; /** Option changed*/
	int CMD_CHANNEL_EVENT_SET_SETTING 		= 	0x000c; /** Setting set*/
	int CMD_CHANNEL_EVENT_GET_SPACE 		= 	0x000f; /** Sdcard status changed*/
	int CMD_CHANNEL_EVENT_GET_NUM_FILES 	= 	0x0010; /** Number of files*/
	int CMD_CHANNEL_EVENT_GET_DEVINFO 		= 	0x0011; /** Camera DEV info.*/
	int CMD_CHANNEL_EVENT_FORMAT_SD 		= 	0x0012; /** Format sdcard*/
	int CMD_CHANNEL_EVENT_PUT_FILE 			= 	0x0013; /** Put file*/
	int CMD_CHANNEL_EVENT_BATTERY_LEVEL     =   0x0014; /** Battery info*/
	int CMD_CHANNEL_EVENT_RECORD_TIME		=  	0x0015; /** Record time*/
	int CMD_CHANNEL_EVENT_STOP_VF			=  	0x0016; /** Viewfinder stopped*/
	int CMD_CHANNEL_EVENT_START_SESSION  	= 	0x0017; /** Session started*/
	int CMD_CHANNEL_EVENT_STOP_SESSION		= 	0x0018; /** Session stopped*/
	/**
	 * The compiler does not check these ids for uniqueness; any new one must avoid every value
	 * here, including the 0x0020-0x0029 block below.
	 */
	int CMD_CHANNEL_EVENT_CONNECTED		  = 0x000d;
	
    int CMD_CHANNEL_EVENT_GET_ALL_WORK_MODE = 	0x0030; /** Cmd return status*/
    int CMD_CHANNEL_EVENT_GET_CUR_WORK_MODE = 	0x0031; /** Cmd return status*/
    int CMD_CHANNEL_EVENT_SET_CUR_WORK_MODE = 	0x0032; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_TAKE_PHOTO	    =	0x0033; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_STOP_PHOTO		=	0x0034; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_START_RECORD		= 	0x0035; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_STOP_RECORD		=	0x0036; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_GET_SYSTEM_WORK_STATE	=	0x0037; //get system work state: photo start/end/recording
	int CMD_CHANNEL_EVENT_GET_BATTERY_INFO		=	0x0038; //get battery info
	int CMD_CHANNEL_EVENT_GET_SD_STATE		=	0x0039; //get sdcard state
	
	int CMD_CHANNEL_EVENT_GET_PRIMARY_MENU_ITEM   = 	0x003a; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_GET_FILE_COUNT   		= 	0x003b; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_GET_FILE_LIST_INFO_IOS   	= 	0x003c; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_SYNC_SYSTEM_TIME  	=	0x003d; /** sync system time*/
	int CMD_CHANNEL_EVENT_DELETE_FILE  	= 	0x003e; /** Cmd return status*/
	int CMD_CHANNEL_EVENT_DELETE_ALL_TYPE_FILE = 	0x003f; /** Delete all files of a type*/
	int CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM   = 	0x0040; /** Cmd return status*/
	
	int CMD_CHANNEL_EVENT_SET_CUR_PARAMETER		= 0x0041; /** Set current parameter*/
	int CMD_CHANNEL_EVENT_RESET_FACTORY			= 0x0042; /** reset factory*/
	int CMD_CHANNEL_EVENT_QS_ADD_TIME 		= 	0x0043;
	int CMD_CHANNEL_EVENT_GET_FILE_LIST  	=	0x0044; /** Get file list*/
	int CMD_CHANNEL_EVENT_GET_FILE_INFO	  	= 	0x0045; /** Get file info*/
	
	
	
	
    int CMD_CHANNEL_EVENT_GET_THUMB  		= 	0x0025; /** Cmd return thumb*/
    int CMD_CHANNEL_EVENT_QUERY_SESSION_HOLDER	= 	0x0028; /** Query session holder*/
    int CMD_CHANNEL_EVENT_GET_ZOOM_INFO		=   0x0027; /** Cmd return zoom*/  
    
    int CMD_CHANNEL_EVENT_SET_ZOOM  		= 	0x0026; /** Cmd return zoom*/
    int CMD_CHANNEL_EVENT_SET_ATTRIBUTE		=  	0x0024; /** Cmd return wireless attribute*/
    int CMD_CHANNEL_EVENT_GET_WIFI_SETTING	=  	0x0029; /** Cmd return wireless setting*/
  
	int CMD_CHANNEL_EVENT_START_CONNECT	  =   0x0020; /** Cmd return start connect*/	
	int CMD_CHANNEL_EVENT_START_LS		  =   0x0021; /** Cmd return start ls*/
	int CMD_CHANNEL_EVENT_WAKEUP_START    = 	0x0022;	/** Cmd return start wake up*/
	int CMD_CHANNEL_EVENT_WAKEUP_OK	  	  =  	0x0023; /** Cmd return wake up ok*/
				
	
	/*data channel event: 0x0200 - 0x02FF*/
	int DATA_CHANNEL_MSG					= 0x200;	
	/**
	 * Equals DATA_CHANNEL_MSG, so 0x0200 is both the channel base and the GET_START event.
	 */
	int DATA_CHANNEL_EVENT_GET_START   		= 0x0200;
	int DATA_CHANNEL_EVENT_GET_PROGRESS  	= 0x0201;
	int DATA_CHANNEL_EVENT_GET_FINISH  		= 0x0202;
	int DATA_CHANNEL_EVENT_PUT_START    	= 0x0203;
	int DATA_CHANNEL_EVENT_PUT_PROGRESS   	= 0x0204;
	int DATA_CHANNEL_EVENT_PUT_FINISH   	= 0x0205;
	int DATA_CHANNEL_EVENT_PUT_MD5   		= 0x0206;
	
	
	/*stream channel event: 0x0400 - 0x04FF*/
	int STREAM_CHANNEL_MSG					= 0x0400;
	/**
	 * Equals STREAM_CHANNEL_MSG, so 0x0400 is both the channel base and the buffering event.
	 */
	int STREAM_CHANNEL_EVENT_BUFFERING		= 0x0400; /* stream channel buffering... */	
	int STREAM_CHANNEL_EVENT_PLAYING		= 0x0401; /* stream channel playing... */
	int STREAM_CHANNEL_ERROR_PLAYING		= 0x0402; /* stream channel channel error... */
	int STREAM_CHANNEL_EVENT_PHOTOSTART		= 0x0403; /* stream channel photo start... */
	int STREAM_CHANNEL_EVENT_PHOTOEND		= 0x0404; /* stream channel photo end... */
	
	/**
	 * Clears the low byte and the sign bit to recover the channel base: 0x0204 gives 0x0200,
	 * 0x0403 gives 0x0400, and 0x0085 gives 0x0000.
	 */
	int MSG_MASK = 0x7FFFFF00; 
	
	
    /**
     * eventData is untyped, so its runtime type must be checked before casting; args is an empty
     * array when no strings are passed, and final here does not bind implementations.
     */
    public void onChannelEvent(int eventId, Object eventData,  final String... args);
}
