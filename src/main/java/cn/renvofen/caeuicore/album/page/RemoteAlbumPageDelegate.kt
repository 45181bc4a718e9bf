package cn.renvofen.caeuicore.album.page

/** An album on a camera: its items can also be downloaded to the phone. */
interface RemoteAlbumPageDelegate : AlbumPageDelegate {
    fun download(path: List<DownloadInfo>, callback: Callback)
    fun isDownloaded(fileName: String): Boolean
    fun getLocalPath(fileName: String): String

    interface Callback : AlbumPageDelegate.Callback {
        fun onDownloadCallback(path: List<String>, success: List<String>)
    }
}
