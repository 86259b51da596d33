/*
 * Inflates view_repair_progress into this LinearLayout, then copies string attributes 0 to 4, in
 * matching order, into the text views UITvStatus1 to UITvStatus5.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.gartevan.cd51repairclient.R

class OrderProgressView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        loadAttributes(context, attrs)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderProgressView)
        val op_status_1 = typedArray.getString(0)
        val op_status_2 = typedArray.getString(1)
        val op_status_3 = typedArray.getString(2)
        val op_status_4 = typedArray.getString(3)
        val op_status_5 = typedArray.getString(4)
        // Recycled only after all five strings have been read, because a TypedArray must not be
        // read after recycle.
        typedArray.recycle()

        // Inflating with this as the root makes the layout's views children of this view, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_repair_progress, this)

        findViewById<TextView>(R.id.UITvStatus1).text = op_status_1
        findViewById<TextView>(R.id.UITvStatus2).text = op_status_2
        findViewById<TextView>(R.id.UITvStatus3).text = op_status_3
        findViewById<TextView>(R.id.UITvStatus4).text = op_status_4
        findViewById<TextView>(R.id.UITvStatus5).text = op_status_5

    }
}
