/*
 * postJson and getAsync2 build an OkHttp request (a JSON POST body or a plain GET) and hand it to
 * call, which runs it on the one client shared by this instance. call never throws: both network
 * failures and converter failures end up in the returned ApiResult. Callers must await the
 * Deferred to read the outcome.
 */
package m.mifan.acase.core

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

/**
 * HTTP calls of the cloud services (AppService): each call runs on the IO dispatcher and answers an
 * [ApiResult] whose resultCode is the HTTP status (-1 when no reply came) and whose data is the body
 * turned by the given [Converter].
 */
class HttpProtocol {

    interface Converter<T> {
        fun onConvert(content: String): T
    }

    class StringConverter : Converter<String> {
        override fun onConvert(content: String): String = content
    }

    /**
     * One client with a 10 s connect timeout and a 20 s read timeout serves every request of this
     * instance.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    fun <T> postJson(url: String, body: String, converter: Converter<T>): Deferred<ApiResult<T>> =
        call(Request.Builder().url(url)
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build(), converter)

    fun <T> getAsync2(url: String, converter: Converter<T>): Deferred<ApiResult<T>> =
        call(Request.Builder().url(url).get().build(), converter)

    /**
     * Launched in GlobalScope, so the request runs on outside the scope of whoever called postJson
     * or getAsync2.
     */
    @Suppress("OPT_IN_USAGE")
    private fun <T> call(request: Request, converter: Converter<T>): Deferred<ApiResult<T>> =
        GlobalScope.async(Dispatchers.IO) {
            val result = ApiResult<T>()
            try {
                // The body is read as text before the status check, so bodyString is filled for
                // error replies too, and a missing body becomes an empty string.
                client.newCall(request).execute().use { response ->
                    val content = response.body()?.string() ?: ""
                    result.resultCode = response.code()
                    result.status = response.message()
                    result.bodyString = content
                    if (response.isSuccessful) {
                        // If the converter throws, the catch below overwrites resultCode with -1,
                        // even though a reply and its status message did arrive.
                        result.data = converter.onConvert(content)
                    } else {
                        // For example, a 404 reply gives resultCode 404, errorMsg "HTTP 404" and
                        // no data.
                        result.errorMsg = "HTTP ${response.code()}"
                    }
                }
            } catch (e: Exception) {
                result.resultCode = -1
                result.errorMsg = e.toString()
            }
            result
        }
}
