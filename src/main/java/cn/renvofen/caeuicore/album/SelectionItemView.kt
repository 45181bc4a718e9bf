package cn.renvofen.caeuicore.album

/** A cell of a selectable album list. */
interface SelectionItemView<T> {
    fun bindData(data: T)
    fun onSelectView(on: Boolean)
    fun onSelect(selected: Boolean)
}

/** A cell of a camera album: also shows whether the file is on the phone already. */
interface RemoteAlbumItemView<T> : SelectionItemView<T> {
    fun setDownloaded(downloaded: Boolean)
}
