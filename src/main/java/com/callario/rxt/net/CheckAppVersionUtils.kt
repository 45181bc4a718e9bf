/*
 * Fetches version text from AppService on an IO coroutine, pulls out the android entry and
 * compares its version with BuildConfig.VERSION_NAME through compare2Number. Results go back
 * through CheckVersionListener on the main thread. For a manual check (isClickCheck true) the
 * calls run in order: onShowDialog(true), then a result if one is reported, then
 * onShowDialog(false). A background check reports only a newer version. openBrowser is a separate
 * helper that opens a URL with an ACTION_VIEW intent.
 */
package com.callario.rxt.net

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.callario.G
import com.callario.xtugo.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CheckAppVersionUtils {
    /**
     * getVersionInfo invokes every callback on Dispatchers.Main through withContext.
     */
    interface CheckVersionListener{
        fun onAppNewVersion(hasNew: Boolean, dvUpdateUrl: String, updateDescribe: String)
        fun onShowDialog(isShow: Boolean)
    }

    fun getVersionInfo(isClickCheck: Boolean = false, checkVersionListener: CheckVersionListener) {
        GlobalScope.launch(Dispatchers.IO){
            //显示加载对话框
            if (isClickCheck)withContext(Dispatchers.Main){
                checkVersionListener.onShowDialog(true)
            }
            val rt = AppService.instance.getVersionInfo()
            if (rt.success){
                println(" getVersionInfo  jsonStr=${rt.data}")
                try {
                    // A null data value throws here. That, or any missing token below, is caught
                    // by the catch block, so no result is reported and only the dialog is hidden.
                    val versionStrList = rt.data!!.split("\n")
                    var camStr = ""
                    // If several lines contain the tag, the last one wins.
                    for (line in versionStrList){
                        if (line.contains("<android")){
                            // The tag body is split on single spaces and read by position: the
                            // first token gives the version, the second the default update text
                            // and the third the CN text. Each value is what follows the last "=",
                            // with quotes removed.
                            camStr = line.sub("<android","/>").trim()
                        }
                    }
                    println(" getVersionInfo  camStr=$camStr ")
                    //摄像头更新
                    val lineVer = camStr.split(" ")[0].split("=").last().trim().replace("\"","")
                    var updateStrEN = camStr.split(" ")[1].split("=").last().trim().replace("\"","")
                    val updateStrZH = camStr.split(" ")[2].split("=").last().trim().replace("\"","")
                    val dvUpdateUrl = camStr.substringAfter("url=", "").trim().replace("\"","")
                    println(" getVersionInfo  lineVer=$lineVer  updateStrEN=$updateStrEN dvUpdateUrl=$dvUpdateUrl")
                    // When systemLanguage is "CN", the Chinese text replaces the default, and
                    // updateStrEN then holds whichever text is shown.
                    if (G.systemLanguage == "CN"){
                        updateStrEN = updateStrZH
                    }
                    println(" localCamVersion=${BuildConfig.VERSION_NAME}")
                    // An empty VERSION_NAME skips the comparison, so no result is reported.
                    if (BuildConfig.VERSION_NAME.isNotEmpty()){
                        // Keeps the text before the first "_" and "-" and after the last "v", then
                        // compares it with the server version.
                        val camVerStr = BuildConfig.VERSION_NAME.lowercase().split("_").first().split("-").first().split("v").last()
                        // For example, "V2.0.1" becomes "2.0.1"; against a local "1.9.8",
                        // compare2Number returns true.
                        val serverVerStr = lineVer.lowercase().split("v").last()
                        // The server version is num1, so true means the server is newer.
                        if (compare2Number(serverVerStr,camVerStr)){
                            //有新版本
                            withContext(Dispatchers.Main){
                                checkVersionListener.onAppNewVersion(true,dvUpdateUrl,updateStrEN)
                            }
                        }else{
                            //无新版本
                            if (isClickCheck)withContext(Dispatchers.Main){
                                checkVersionListener.onAppNewVersion(false,"", "")
                            }
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            //隐藏加载对话框
            if (isClickCheck)withContext(Dispatchers.Main){
                checkVersionListener.onShowDialog(false)
            }
        }
    }

    /** substring至StartString至EndString之间的字符串 */
    fun String.sub(StartString: String, EndString: String): String {
        // For example, "x<android a/>" gives " a"; if either marker is missing, the result is "".
        val startIndex = indexOf(StartString)
        if (startIndex == -1) {
            return ""
        }
        // The end search starts at startIndex, so a "/>" before the tag is ignored.
        val endIndex = indexOf(EndString, startIndex)
        if (endIndex == -1) {
            return ""
        }
        return substring(startIndex + StartString.length, endIndex)
    }

    /**
     * 对比两个数字串的大小
     * @param num1 数字串1
     * @param num2 数字串2
     * @return num1 > num2  return true
     */
    fun compare2Number(num1: String,num2: String): Boolean{
        // Versions are compared numerically by "." segment from the left. The first larger num1
        // segment sets true and later segments are skipped; the first smaller one returns false.
        // Example: "1.2.10" vs "1.2.9" gives 1=1, 2=2, then 10>9, so the result is true.
        var hasNew = false
        println("123->  bleCheckVersion   num1=$num1    num2=$num2")
        try {
            val ver1Str = num1.lowercase().replace("v","")
            val ver2Str = num2.lowercase().replace("v","")
            val ver1StrList = ver1Str.split(".")
            val ver2StrList = ver2Str.split(".")
            val listSize = ver1StrList.size
            if (listSize>1){
                for (i in 0 until listSize){
                    if (!hasNew){
                        println("123->  bleCheckVersion   ver1StrList[i]=${ver1StrList[i]}    ver2StrList[i]=${ver2StrList.getOrNull(i)}")
                        val ver1Int = ver1StrList[i].toIntOrNull() ?: -1
                        // A missing num2 segment counts as 0 and a non-numeric one as -1. So "1.3"
                        // vs "1.2.5" is true at the second segment, while "1.2" vs "1.2.1" is
                        // false because segments beyond num1's length are never read.
                        val ver2Int = (ver2StrList.getOrNull(i) ?: "0").toIntOrNull() ?: -1
                        hasNew = ver1Int > ver2Int
                        println("123->  bleCheckVersion  hasNew=$hasNew  ver1Int=$ver1Int  ver2Int=$ver2Int")
                        if (ver1Int < ver2Int){
                            return hasNew
                        }
                    }
                }
            }else{
                // A single-part num1 is compared as a whole integer, e.g. "5" vs "4" gives true.
                val ver1Int = ver1Str.toIntOrNull() ?: -1
                val ver2Int = ver2Str.toIntOrNull() ?: -1
                if (ver1Int > ver2Int){
                    hasNew = true
                }
            }
        }catch (e: Exception){
            println("123->  bleCheckVersion  error=$e")
            return false
        }
        return hasNew
    }

    fun openBrowser(context: Context, url: String){
        try {
            var mUrl = url
            if (!mUrl.startsWith("http:") && !mUrl.startsWith("https:")){
                mUrl = "http://" + mUrl
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(mUrl)
            context.startActivity(intent)
        }catch (e: Exception){
            // A failure, such as no activity to handle the intent, is only printed.
            e.printStackTrace()
        }
    }

}
