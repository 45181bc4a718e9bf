/*
 * Lets Glide load an IcatchThumbnailModel as an InputStream. Factory hands Glide a new loader, and
 * buildLoadData pairs a cache key with a fetcher that carries fid and the quickview flag. The
 * fetcher fails at once for fid -1 or when the active case is not an IcatchCase. Otherwise it asks
 * getThumbnail2 for bytes and wraps them in a stream that cleanup later closes.
 */
package m.mifan.acase.icatch

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.InputStream
import m.mifan.acase.core.CaseManager

class IcatchThumbnailLoader : ModelLoader<IcatchThumbnailModel, InputStream> {
    override fun buildLoadData(model: IcatchThumbnailModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        // ObjectKey compares through the model's equals and hashCode, so a model with fid -1
        // matches no cached entry.
        return ModelLoader.LoadData(ObjectKey(model), IcathDataFetcher(model.fid, model.isQuickView))
    }

    override fun handles(model: IcatchThumbnailModel): Boolean {
        // Every model is accepted, fid -1 included; the fetcher rejects that case.
        return true
    }

    class IcathDataFetcher(private val fid: Int, private val isQuickView: Boolean) : DataFetcher<InputStream> {
        private var data: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            // -1 is both the model's default fid and what parseIcatchFileId returns for text it
            // cannot read.
            if (fid == -1){
                callback.onLoadFailed(Exception("icath 缩略图获取：fid = -1"))
                return
            }

            Log.d("123->","IcatchThumbnail loadData fid=$fid  stopLoadImage=${(CaseManager.activeCase as? IcatchCase)?.stopLoadImage} ")

            // The safe cast gives null both when no case is active and when it is another type.
            val icatchCase = CaseManager.activeCase as? IcatchCase
            if (icatchCase == null) {
                callback.onLoadFailed(Exception("icath 缩略图获取：activeCase is not IcatchCase"))
                return
            }
            // Bytes are wrapped and kept in data so cleanup can close them; null bytes report a
            // failure.
            icatchCase.getThumbnail2(fid, isQuickView) { data: ByteArray? ->
                if (data != null) {
                    this.data = ByteArrayInputStream(data)
                    callback.onDataReady(this.data)
                } else {
                    callback.onLoadFailed(Exception("icath 缩略图获取：data = null"))
                }
            }

        }

        override fun cleanup() {
            try {
                data?.close()
                data = null
            } catch (ignored: Exception) {
            }
        }

        /**
         * Nothing is stopped here, so the getThumbnail2 callback may still arrive after
         * cancellation.
         */
        override fun cancel() {
        }

        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }

        override fun getDataSource(): DataSource {
            // Reported as REMOTE, so Glide treats the bytes as fetched from off the device.
            return DataSource.REMOTE
        }
    }

    class Factory : ModelLoaderFactory<IcatchThumbnailModel, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<IcatchThumbnailModel, InputStream> {
            return IcatchThumbnailLoader()
        }

        override fun teardown() {
        }
    }
}
