/*
 * LinearLayout that only inflates view_recycle_progress into itself at construction; the attribute
 * set is passed along but never read.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.gartevan.cd51repairclient.R

class RecycleProgressView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        inflateContent(context, attrs)
    }

    fun inflateContent(context: Context, attrs: AttributeSet){
        // With this as the root, the layout's views become children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_recycle_progress, this)
    }
}
