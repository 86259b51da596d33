/*
 * Titled row view built from view_repair_review_item. The title appears with a trailing colon, and
 * the content text takes its initial string, boldness and color from attributes. Setting content
 * afterwards replaces only the text and leaves the styling untouched.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartevan.cd51repairclient.R

class RepairReviewItemView : RelativeLayout {

    private lateinit var itemView: View

    /**
     * The initializer writes straight to the backing field, so the setter never runs before
     * itemView exists.
     */
    var content = ""
        set(value) {
            field = value
            itemView.findViewById<TextView>(R.id.tvContent).text = field
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, set: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.RepairReviewItemView)
        val title = typedArray.getString(3)
        // This local shadows the content property, so the text is set directly without going
        // through the setter.
        val content = typedArray.getString(0)
        val bold = typedArray.getBoolean(2, false)
        val color = typedArray.getColor(1, Color.DKGRAY)

        typedArray.recycle()
        itemView = LayoutInflater.from(context).inflate(R.layout.view_repair_review_item, this)
        itemView.findViewById<TextView>(R.id.UITvTitle).text = String.format("%s:", title)
        itemView.findViewById<TextView>(R.id.tvContent).text = content
        // Without the flag, the paint keeps the TextView's existing typeface; with it, the
        // typeface becomes the default bold font.
        if (bold)
            itemView.findViewById<TextView>(R.id.tvContent).paint.typeface = Typeface.DEFAULT_BOLD
        itemView.findViewById<TextView>(R.id.tvContent).setTextColor(color)

    }

}
