/*
 * Wraps one private SharedPreferences file and picks the typed put or get call from the runtime
 * type of the value or default. It also offers phone-number shortcuts under a fixed key that drive
 * login state.
 */
package com.gartevan.cd51repairclient.data

import android.content.Context
import java.util.UnknownFormatConversionException

class PreferenceStore {
    private val prefsName = "51xiuClient"
    private val phoneKey = "phoneNumber"

    fun save(context: Context, key: String, value: Any) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().apply {
            // String? also matches null, and putting a null string removes the key; types not
            // listed here throw.
            when (value) {
                is String? -> {
                    putString(key, value)
                }
                is Int -> {
                    putInt(key, value)
                }
                is Boolean -> {
                    putBoolean(key, value)
                }
                is Float -> {
                    putFloat(key, value)
                }
                is Long -> {
                    putLong(key, value)
                }
                else -> throw Throwable("cannot save!")
            }
        }.apply()
    }

    fun get(context: Context, key: String, defaultObject: Any): Any = with(context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)) {
        // The default's type picks the getter, so a key stored under another type makes the
        // platform getter throw ClassCastException.
        when (defaultObject) {
            is String? -> getString(key, defaultObject)
            is Int -> getInt(key, defaultObject)
            is Boolean -> getBoolean(key, defaultObject)
            is Float -> getFloat(key, defaultObject)
            is Long -> getLong(key, defaultObject)
            else -> throw UnknownFormatConversionException("SharedPreferences not found")
        }
    }

    fun remove(context: Context, key: String) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().apply {
            remove(key)
        }.apply()
    }

    fun savePhone(context: Context, phone: String) {
        save(context, phoneKey, phone)
    }

    fun getPhone(context: Context): String {
        // An absent phone returns the empty-string default.
        return get(context, phoneKey, "") as String
    }

    fun removePhone(context: Context) {
        remove(context, phoneKey)
    }
}
