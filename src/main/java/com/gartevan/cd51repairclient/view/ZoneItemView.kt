/*
 * LinearLayout row that inflates view_zone_item, fills its icon and description from attributes,
 * and shows a divider only for position 0.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gartevan.cd51repairclient.R
import com.jakewharton.rxbinding2.view.RxView

class ZoneItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {

        loadAttributes(context, attrs)

    }

    fun loadAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZoneItemView)
        // Falls back to R.mipmap.logo when the layout sets no icon.
        val icon = typedArray.getResourceId(1, R.mipmap.logo)
        val des = typedArray.getString(2)
        val position = typedArray.getInt(0, 0)
        typedArray.recycle()

        val view = LayoutInflater.from(context).inflate(R.layout.view_zone_item, this)

        view.findViewById<ImageView>(R.id.UIIvIcon).setImageResource(icon)
        view.findViewById<TextView>(R.id.UITvDes).text = des
        // With GONE as the fallback, position 0 makes the divider visible and any other position
        // removes it from the layout.
        RxView.visibility(view.findViewById<TextView>(R.id.UITvDivider), GONE).accept(
                position == 0)
    }
}
