package m.mifan.acase.icatch

/**
 * Decimal and hex ids share one value space; 54789 here is 0xD605, so match ids by value, not by
 * how they are written.
 */
const val TIMELAPSE_MODE = 60928 // 延时摄影
const val VIDEO_SIZE = 54789 // 视频尺寸
const val SLOW_MOTION = 54805 // 慢动作尺寸
const val UP_SIDE = 54804 // 相机上下翻转
const val WIND_NOISE_REDUCTION = 55079 // 风噪
const val NEW_SLOW_MOTION = 55142 //超慢动作
const val VIDEO_FILE_LENGTH = 55077 // 设置录像片段长度
const val FAST_MOTION_MOVIE = 55078 // 快动作视频
const val FACEBOOK_LIVE = 55350 // 脸书服务直播标识
const val SERVICE_ESSID = 55350 // WiFi加强模式
const val SERVICE_PASSWORD = 55351 // WiFi加强模式密码
const val VOICE_REC = 55139 // voice control
const val MOTION_DETECT = 55138 // motion detection
const val CAR_MODE = 55137 // car mode light
const val CAPTURE_ISO = 55145 // capture iso
const val VIDEO_QUALITY = 55144 // video quality
const val IMAGE_QUALITY = 55146 // image quality
const val IMAGE_SHARPNESS = 55147 // image sharpness
const val IMAGE_BEAUTIFY = 55148 // image beautify
const val METERING_MODE = 55149 // image metering mode
const val LONG_EXPOSURE = 55150 // long exposure
const val ESSID_NAME = 55348 // 本地直连名称
const val ESSID_PASSWORD = 55349 // 本地直连密码
const val VIDEO_FLIP = 55152 // video flip
const val IMAGE_FLIP = 55151 // image flip
const val LIGHT_FREQUENCY = 54790 // 光源频率
const val CAPTURE_DELAY_MODE = 55280 // 延时拍照模式
const val IMAGE_SIZE = 20483 // 照片尺寸
const val WHITE_BALANCE = 20485 // 白平衡
const val BURST_PHOTO = 20504 //连拍
const val DELAYED_PHOTO = 20498 //延时拍照
/**
 * These three values are above 0xFFFF, so they never equal any 16-bit id in this file; the VOICE
 * comment marks it as not a configuration item.
 */
const val FORMAT = 111111113
const val WIFISET = 111111114
const val VOICE = 111111112 //模拟语音功能 非配置项
const val CAMERA_PB_LIMIT_NUMBER = 55359 // 支持回放最大限制值

/**
 * 0x5011 is 20497, which sits near the decimal IMAGE_SIZE 20483 and WHITE_BALANCE 20485 above.
 */
const val CAMERA_DATE = 0x5011 // 日期时间
/**
 * 98001 and 98002 are also above 0xFFFF, unlike the hex ids around them.
 */
const val TIME_LAPSE_INTERVAL = 98001 // 延时摄影间隔
const val TIME_LAPSE_DURATION = 98002 // 延时摄影时长

const val AUTO_POWER_OFF = 0xd721 // 自动关机
const val SCREEN_SAVER = 0xd720 // 自动熄屏
const val POWER_ON_AUTO_RECORD = 0xd722 //power on auto record
const val CUSTOM_VIDEO_SIZE = 0xd731 //定制视频分辨率参数，参数为json格式， {“width”：“1920”，“height”：“1080”，“fps”：“30”， “increeSize：0}
const val CUSTOM_IMAGE_SIZE = 0xd732 //定制图像分辨率功能id
const val GKU_SYS_VIDEO_PV_ROTATE = 0xd729

const val TIMELAPSE_VIDEO_SIZE_LIST_MASK = 0xD7FB //定制功能ID，表示查询时移视频分辨率
const val EXPOSURE_COMPENSATION = 0xd723 //曝光补偿定制功能参数
const val IMAGE_STABILIZATION = 0xd724 //防抖功能项
const val APP_PTP_DPC_BATTERY_LEVEL = 0xd728 //当前功能表示设置电池信息当前的值

const val DATE_STAMP = 0xd607 //时间戳开关
const val GET_MODE = 0xd730 // 获取监控模式 或 获取 视频模式 (拍照/视频/防抖慢动作/高帧率)

const val CAMERA_DATE_TIMEZONE = 0xd83e //日期时间 加入时区

const val VIDEO_RECORDING_TIME = 0xd7fd  //当前录像时间


const val NOTIFY_FW_TO_SHARE_MODE = 0xd7fb //fw通知app是否进入分享模式

const val VIDEO_SIZE_FLOW = 0xD7FC //流量监测最新分辨率列表
const val VIDEO_FLIPPING = 0xd7c4  //camera flipping
const val IMAGE_STABILIZATION_ENABLE = 0xd7c5
const val SLOW_MOTION_ENABLE = 0xd7c6

const val CAMERA_CURRENT_RESOLVING = 0xd7ae // 查询当前摄像头的分辨率 1080P 720P VGA QVGA
const val CAMERA_CURRENT_MODEL = 0xd7c3 // 与CURRENT_RESOLVING 配合的用于查询摄像头型号

const val SET_DEFAULT = 0xd7b8 //重置所有数据
const val CAMERA_CONNECT_CHANGE =  0xD7A1  //相机连接状态发生变化

const val CAMERA_VIBRATION = 0xd7c1 //录制界面的震动提示
const val CAMERA_RED_DOT   = 0xd7c2  //录制界面的红点提示
const val CAMERA_LED_OFF   = 0xd7c0  //LED 灯开关

const val CAMERA_CURRENT_FOCAL  = 0x5016  //查询当前焦段

const val CAMERA_NAME = 0xd831 //相机全名
const val CAMERA_PASSWORD = 0xd83d //wifi连接密码 用于获取第一次连接密码
const val CAMERA_PASSWORD_NEW = 0xd832 //wifi连接密码 用于查询当前密码，服务用到
const val CAMERA_ESSID = 0xd83c //wifi连接ESSID，未连接返回null
