/*
 * Titled row view built from view_recycle_review_item. It shows the title attribute followed by a
 * colon, and styles the content text from attributes for its text, bold flag and color. Assigning
 * content later replaces only the displayed content text.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.gartevan.cd51repairclient.R

class RecycleReviewItemView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private lateinit var itemView:View

    /**
     * The setter relies on itemView, which init assigns before any caller can set this property.
     */
    var content:String=""
    set(value) {
        field=value

        itemView.findViewById<TextView>(R.id.tvContent).text = field

    }

    init {

        loadAttributes(context, attrs)

    }

    private fun loadAttributes(context: Context, set: AttributeSet) {

        val typedArray = context.obtainStyledAttributes(set, R.styleable.RecycleReviewItemView)

        val title = typedArray.getString(3)
        val conContent = typedArray.getString(0)
        val bold = typedArray.getBoolean(2, false)
        val color = typedArray.getColor(1, Color.DKGRAY)

        typedArray.recycle()

        itemView = LayoutInflater.from(context).inflate(R.layout.view_recycle_review_item, this)
        // If the title attribute is missing, the text becomes the word null followed by the colon.
        itemView.findViewById<TextView>(R.id.UITvTitle).text = String.format("%s:", title)
        itemView.findViewById<TextView>(R.id.tvContent).text = conContent
        // Fake bold thickens the stroke of the current typeface instead of switching to a
        // different font.
        itemView.findViewById<TextView>(R.id.tvContent).paint.isFakeBoldText = bold
        itemView.findViewById<TextView>(R.id.tvContent).setTextColor(color)

    }
}
