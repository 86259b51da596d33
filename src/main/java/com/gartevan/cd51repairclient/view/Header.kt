/*
 * Header layout that inflates view_header into itself, fills the title from string attribute index
 * 1 and shows or hides the back area from boolean attribute index 0.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.gartevan.cd51repairclient.R
import com.jakewharton.rxbinding2.view.RxView

class Header(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        loadAttributes(context, attrs)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Header)
        val title = typedArray.getString(1)
        // Defaults to true, so the back area stays visible unless the layout sets the attribute to
        // false.
        val visibilityBack = typedArray.getBoolean(0, true)
        typedArray.recycle()
        val view = LayoutInflater.from(context).inflate(R.layout.view_header, this)
        view.findViewById<TextView>(R.id.UITvHeadTitle).text = title
        // RxBinding's visibility consumer maps true to VISIBLE and false to GONE.
        RxView.visibility(view.findViewById<LinearLayout>(R.id.UILinearHeaderBack)).accept(visibilityBack)
    }
}
