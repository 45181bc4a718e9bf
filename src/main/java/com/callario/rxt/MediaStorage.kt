/*
 * Keeps the application context for media scanner requests. init must run before any scan, or
 * reading the lateinit context throws.
 */
package com.callario.rxt

import android.app.Application
import android.content.Context
import android.media.MediaScannerConnection

import java.io.File

object MediaStorage {

    private var directory: String = "";
    private lateinit var appContext: Context;


    fun init(application: Application) {
        appContext = application;
    }

    fun scan(paths: Array<String>) {
        MediaScannerConnection.scanFile(appContext, paths, null, null);
    }

    fun scan(path: String) {
        // Missing or empty files are skipped.
        if (File(path).exists() && File(path).length() > 0) {
            scan(arrayOf(path));
        }
    }

}
