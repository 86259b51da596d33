/*
 * Starts the given intent once a permission request reports a grant; a denial does nothing.
 */
package com.gartevan.cd51repairclient.data

import android.content.Context
import android.content.Intent
import io.reactivex.functions.Consumer

class CallPermissionListener(private val context: Context, private val intent: Intent) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            context.startActivity(intent)
        }
    }
}
