/*
 * Stores the chosen locale as a small integer code in private shared preferences and applies a
 * locale to a context's resources. saveLocale maps the three supported locales to codes 1 to 3 and
 * anything else to 0. getSavedLocale reverses that mapping, falling back to the device default for
 * 0, an unknown code or a failed read. applySavedLocale chains the two so the stored choice takes
 * effect on that context.
 */
package com.gartevan.cd51repairclient.data

import android.content.Context
import java.util.Locale

class LocaleHelper {

    fun saveLocale(context: Context, locale: Locale) {
        var i = 0
        // Locale equality also compares country, so Locale.ENGLISH matches bare "en" only; en_US,
        // for example, falls through and is saved as 0, the device default.
        if (locale == Locale.SIMPLIFIED_CHINESE) {
            i = 1
        } else if (locale == Locale.TRADITIONAL_CHINESE) {
            i = 2
        } else if (locale == Locale.ENGLISH) {
            i = 3
        }

        val sp = context.getSharedPreferences("51xiuclientlanguage", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt("lang", i)
        editor.apply()
    }

    fun getSavedLocale(context: Context): Locale {
        // Use default locale as fall back
        val locale = Locale.getDefault()
        try {
            val sp = context.getSharedPreferences("51xiuclientlanguage", Context.MODE_PRIVATE)
            val i = sp.getInt("lang", 0)

            if (i == 1) {
                return Locale.SIMPLIFIED_CHINESE
            } else if (i == 2) {
                return Locale.TRADITIONAL_CHINESE
            } else if (i == 3) {
                return Locale.ENGLISH
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return locale
    }

    fun applyLocale(context: Context, locale: Locale) {
        val res = context.resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        res.updateConfiguration(conf, dm)
    }

    fun applySavedLocale(context: Context) {
        val locale = getSavedLocale(context)
        applyLocale(context, locale)
    }

}
