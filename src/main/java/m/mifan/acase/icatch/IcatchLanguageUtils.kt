/*
 * Loads a JSON list of LanguageData entries from a file, then translates English strings into the
 * device locale's language by looking each one up by its en field. initLanguage must run first.
 * Until it does, or after a missing path or a parse failure, the list is empty and
 * replaceLocaleString returns its input unchanged.
 */
package m.mifan.acase.icatch

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

object IcatchLanguageUtils {
    /**
     * Replaced wholesale by a successful parse and emptied at the start of every load.
     */
    private var languageBeans: MutableList<LanguageData> = ArrayList()

    /**
     * Returns the held list itself, not a copy.
     */
    fun getLanguageList(): List<LanguageData> {
        return languageBeans
    }

    fun initLanguage(filePath: String) {
         encodeLanguageFile(filePath)

    }

    private fun encodeLanguageFile(localLanguagePath: String): List<LanguageData> {
        languageBeans.clear()
        // An empty or nonexistent path leaves the list cleared, so every later lookup falls back
        // to the input string.
        if (TextUtils.isEmpty(localLanguagePath) || !File(localLanguagePath).exists()) return ArrayList()
        try {
            BufferedReader(FileReader(localLanguagePath)).use { bufferedReader ->
                val gson = Gson()
                languageBeans = gson.fromJson(bufferedReader, object : TypeToken<MutableList<LanguageData>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return languageBeans
    }

    /**
     * 组装语言
     */
    private fun getLanguageMap(): HashMap<String, LanguageData> {
        if (languageBeans.isNullOrEmpty()) return HashMap()
        val map = HashMap<String, LanguageData>()
        for (languageBean in languageBeans) {
            // Keyed by English text; when two entries share an en value, the later one in the list
            // wins.
            map[languageBean.en] = languageBean
        }
        return map
    }



    /**
     * 替换语言
     */
    fun replaceLocaleString(en: String): String {
        // The map is rebuilt from the list on every call.
        val languageListMap: HashMap<String, LanguageData> = getLanguageMap()
        val locale = Locale.getDefault()
        val language = locale.language
        Log.d("changeStr", "getLanguage=" + language + "  en=" + en + "  ")
        if (languageListMap.isNullOrEmpty()) return en

        // Example: on a zh_TW device the language is zh and the country is TW, so the entry's zh
        // field is used, the same as for CN.
        val languageData = languageListMap[en]

        try {
            // For a language listed here, a missing entry yields the input unchanged, as any other
            // language does. Chinese uses zh_HK only for Hong Kong.
            return when (language) {
                "zh" ->
                    when(locale.country){
                        "HK" -> languageData?.zh_HK?:en
                        "CN" -> languageData?.zh?:en
                        else ->  languageData?.zh?:en
                    }
                "en" -> languageData?.en?:en
                "es" -> languageData?.sp?:en
                "ja" -> languageData?.ja?:en
                "fr" -> languageData?.fr?:en
                "de" -> languageData?.de?:en
                "it" -> languageData?.it?:en
                "ko" -> languageData?.kr?:en
                "ru" -> languageData?.rus?:en
                else -> en
            }
        }catch (ex:NullPointerException){

        }
        return en

    }

}
