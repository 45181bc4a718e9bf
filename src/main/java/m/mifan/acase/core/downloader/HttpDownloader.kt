/*
 * Downloads each queued URL with OkHttp into saveDirectory, one call at a time, and reports
 * through the DownloaderDelegate hooks. internalAddWork enqueues a call and records it with its
 * file name in mapCall, keyed by URL. On OkHttp's callback thread, onResponse streams the body
 * into a ".tmp" file, reports begin, progress and completion, then renames the file to its final
 * name. Transport failures, unsuccessful responses and missing bodies report completion with an
 * error. Whether a failed read counts as a cancel depends on whether the URL is still in mapCall.
 */
package m.mifan.acase.core.downloader

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

open class HttpDownloader(private val saveDirectory:File) : DownloaderDelegate(), Callback {

    private var okHttpClient = OkHttpClient.Builder().let{
            var dispatcher = Dispatcher()
            // With one request allowed, the other calls wait in the queue, so progress always
            // belongs to a single transfer.
            dispatcher.maxRequests = 1
            it.dispatcher(dispatcher)
            it.build()
    }

    /**
     * Cancellation removes entries, and readStream treats a missing entry as a cancelled work.
     */
    private val mapCall = mutableMapOf<String, Pair<Call?, String>>()

    override fun internalAddWork(path: String, fileName: String) {

        val request = Request.Builder().url(path).build()
        val call = okHttpClient.newCall(request)
        mapCall[path] = call to fileName
        // 执行异步请求
        call.enqueue(this)
    }

    override fun release() {
        super.release()
        mapCall.clear()
        // Cancels both queued and running calls; running ones end in onFailure or in readStream's
        // catch.
        okHttpClient.dispatcher().cancelAll()
    }

    override fun internalCancelWork(path: String){
        // The entry is removed before cancel, so the interrupted read reports isCancel as true.
        mapCall.remove(path)?.first?.cancel()
    }

    override fun internalCancelAll(){
        mapCall.clear()
        okHttpClient.dispatcher().cancelAll()
    }

    override fun onFailure(call: Call, e: IOException) {
        workComplete(call.request().url().toString(), "", false, e)
        e.printStackTrace()
    }

    override fun onResponse(call: Call, response: Response) {
        val url = call.request().url().toString()
        var fileName = mapCall[url]?.second ?: ""
        if(fileName.isEmpty()) fileName = File(url).name
        if(response.isSuccessful){
            val body = response.body()
            if(body != null) {
                readStream(url, fileName, body.byteStream(), body.contentLength())
            }else{
                workComplete(url, "", false, Exception("body == null"))
            }
        }else{
            workComplete(url, "", false, Exception("response.isSuccessful == false"))
        }
    }

    /**
     * Partial data goes to a "name.tmp" file, so the final name appears only after a full read.
     */
    private fun createTmpFile(name: String) = File(saveDirectory, "$name.tmp")

    private fun receivedSuccess(tmpFile: File, name: String): File {
        val file = File(saveDirectory, name)
        // Moves the temp file to the final name; the returned path is reported as localPath.
        tmpFile.renameTo(file)
        return file
    }

    private fun readStream(path: String, fileName: String, ins: InputStream, length: Long) {

        workBegin(path)
        // A 500 KiB buffer. Each chunk calls processing, which emits only when the whole percent
        // changes.
        val bs = ByteArray(500 * 1024)
        var os: OutputStream? = null
        val tmp = createTmpFile(fileName)
        // 出错时已在catch中处理完毕，finally中不再按成功处理
        var failed = false
        try {
            // The first read comes before the temp file is opened, so an error here creates no
            // file, while a body that ends at once still yields an empty file.
            var bytesRead = ins.read(bs)
            os = BufferedOutputStream(FileOutputStream(tmp))
            var current = 0L
            while (bytesRead > 0) {
                current += bytesRead
                os.write(bs, 0, bytesRead)
                processing(path, current, length)
                bytesRead = ins.read(bs)
            }
        } catch (e: Exception) {
            failed = true
            try {
                os?.close()
            } catch (e: Exception) {

            }
            tmp.delete()
            // Reported as a cancel when mapCall no longer holds the path, for example after
            // cancelWork or release removed it during the transfer.
            workComplete(path, "", mapCall[path] == null, e)
            return
        } finally {
            if (!failed) {
                try {
                    // Closing flushes the buffered stream; it must happen before the rename so the
                    // final file holds every byte.
                    os?.close()
                } catch (e: Exception) {

                }
                workComplete(path, receivedSuccess(tmp, fileName).absolutePath, mapCall[path] == null)
            }
        }
    }
}
