/*
 * Turns string-valued or mixed-valued maps into JSON text with a new Gson per call, returning "{}"
 * for a null map.
 */
package com.gartevan.cd51repairclient.data

import android.support.v4.util.ArrayMap
import com.google.gson.Gson

class JsonUtils {

    fun toJson(map: ArrayMap<String, String>?): String {
        return if (map == null) "{}" else Gson().toJson(map)
    }

    fun toJsonAny(map: ArrayMap<String, Any>?): String {
        return if (map == null) "{}" else Gson().toJson(map)
    }

}
