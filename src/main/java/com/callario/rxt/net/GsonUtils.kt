package com.callario.rxt.net

import com.google.gson.Gson

/** JSON parsing used by AppService's converters. */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)
}
