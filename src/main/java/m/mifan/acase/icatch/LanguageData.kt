/*
 * Holds one text per language key, each defaulting to empty, as a mutable data class.
 */
package m.mifan.acase.icatch

data class LanguageData(
    var en: String = "",
    var zh: String = "",
    var ja: String = "",
    var zh_HK: String = "",
    var rus: String = "",
    var kr: String = "",
    var fr: String = "",
    var sp: String = "",
    var it: String = "",
    var de: String = ""
)
