/*
 * Glide model for a camera thumbnail whose identity is fid plus the quickview flag, so both views
 * of one file cache apart.
 */
package m.mifan.acase.icatch

class IcatchThumbnailModel(
    val fid: Int = -1,
    val isQuickView: Boolean = false,
) {
    override fun toString(): String {
        return "icatch_key_$fid"
    }

    override fun equals(other: Any?): Boolean {
        // An fid of -1 equals nothing, itself included.
        if (fid == -1) return false
        return (other is IcatchThumbnailModel) && other.fid == this.fid && other.isQuickView == this.isQuickView
    }

    override fun hashCode(): Int {
        if(fid==-1) return 0
        // Hashes "icatch_key_<fid>" with the quickview flag, matching equals.
        return toString().hashCode() * 31 + isQuickView.hashCode()
    }
}
