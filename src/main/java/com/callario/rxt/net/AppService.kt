/*
 * Wraps one shared HttpProtocol in a lazily created singleton for two suspending calls: an
 * upload-token post and a version-info fetch. Their base hosts come from the xtugo.update.url
 * system property when it is set.
 */
package com.callario.rxt.net

import kotlin.LazyThreadSafetyMode

import m.mifan.acase.core.ApiResult
import m.mifan.acase.core.HttpProtocol

import org.json.JSONObject

class AppService private constructor() {

    companion object {

        val instance: AppService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppService() }

        /**
         * The getter rereads the property on each access, so a changed value takes effect on the
         * next call.
         */
        val API_APP_SERVICE_HOST_IP get() = System.getProperty("xtugo.update.url", "http://www.app-update.example:8882") + "/upload/update.xml"

        const val API_SERVICE_HOST_IP = "http://api.camera-service.example/"
        const val API_FW_SERVICE_HOST_IP = "http://api.camera-service.example/api/"
    }

    /**
     * 解析 JSON，失败时返回新建的默认实例
     */
    class JsonConverter<T>(private val classOfT: Class<T>) : HttpProtocol.Converter<T> {
        override fun onConvert(content: String): T {
            return try {
                GsonUtils.fromJson(content, classOfT)
            } catch (e: Exception) {
                // newInstance needs an accessible no-argument constructor; without one, this
                // fallback throws as well.
                classOfT.newInstance()
            }
        }
    }

    class JsonObjectConverter : HttpProtocol.Converter<JSONObject> {
        override fun onConvert(content: String): JSONObject {
            // There is no fallback here: content that is not a JSON object makes the JSONObject
            // constructor throw.
            return JSONObject(content)
        }
    }

    private val  protocol = HttpProtocol()


    suspend  fun ossPost(mid: String): ApiResult<OssPostResult>{
        val content = JSONObject().apply {
            put("mid", mid)
            put("key", "Tag.log")
            put("fileType", 4)
            put("resolution", 0)
        }

        // Reads the same property as the update URL, so setting it moves both hosts.
        return protocol.postJson(
            System.getProperty("xtugo.update.url", "http://api.media-upload.example") + "/api/aliyun/uptoken",
            content.toString(),
            JsonConverter(OssPostResult::class.java),
        ).await()
    }


    /**
     * 获取版本更新信息（XML 文本）
     */
    suspend fun getVersionInfo() : ApiResult<String> {
        return protocol.getAsync2(
            API_APP_SERVICE_HOST_IP,
            converter = HttpProtocol.StringConverter()
        ).await()
    }

}
