package cn.renvofen.caeuicore.album.page

/** One file to fetch from the camera: its camera url and the name it is saved under. */
class DownloadInfo(val url: String, val fileName: String)
