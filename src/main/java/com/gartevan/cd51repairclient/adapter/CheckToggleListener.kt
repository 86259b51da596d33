/*
 * Each click flips the given CheckBox by pushing the opposite of its current state through
 * RxBinding's checked consumer.
 */
package com.gartevan.cd51repairclient.adapter

import android.view.View
import android.widget.CheckBox
import com.jakewharton.rxbinding2.widget.RxCompoundButton

/**
 * 切换CheckBox
 */
internal class CheckToggleListener(private val box: CheckBox) : View.OnClickListener {
    override fun onClick(v: View?) {
        RxCompoundButton.checked(box).accept(!box.isChecked)
    }
}
