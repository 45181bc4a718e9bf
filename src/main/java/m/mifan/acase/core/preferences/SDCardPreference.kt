/*
 * Dialog preference that passes message, title and key to DialogPreference in that order.
 */
package m.mifan.acase.core.preferences

class SDCardPreference(title: String, msg: String, key: String) :
  DialogPreference(msg, title, key)
