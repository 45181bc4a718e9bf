/*
 * A Preference with no key, optionally titled, carrying no behaviour of its own.
 */
package m.mifan.acase.core.preferences

class EmptyPreference(title: String = "") : Preference(title, "")
