// Plain stand-in for Realm's runtime (its native library runs on Android devices only); the app
// only initialises it and opens no Realm.
package io.realm

import android.content.Context

class Realm private constructor() {
    companion object {
        /**
         * Empty, unlike Realm's init, which loads its native library.
         */
        @JvmStatic
        fun init(context: Context) {
        }
    }
}
