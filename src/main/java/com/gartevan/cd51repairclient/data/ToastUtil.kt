/*
 * Shows short toasts from either a literal message or a string resource id, given any Context.
 */
package com.gartevan.cd51repairclient.data

import android.content.Context
import android.widget.Toast

class ToastUtil {
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastRes(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
