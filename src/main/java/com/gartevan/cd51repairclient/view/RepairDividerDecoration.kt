/*
 * Draws a divider drawable beneath RecyclerView rows, with its own drawable resource for this
 * list. The drawable is loaded once in init. getItemOffsets reserves its intrinsic height under
 * every item, and onDraw paints it into that space between the parent's left and right padding.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.gartevan.cd51repairclient.R

/**
 * RecyclerView 列表分割线，自定义样式
 */
class RepairDividerDecoration(context: Context): RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    init {
        divider = ContextCompat.getDrawable(context, R.drawable.divider_repair_bg)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        drawDividers(canvas, parent)
    }

    fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount


        // The loop skips the last visible child. For example, 4 children paint dividers under
        // indices 0 to 2, and an empty list paints none.
        for (i in 0..(childCount - 2)) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // A child with bottom 200 and margin 8 puts the divider from 208 down to 208 plus the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight
            divider?.setBounds(left,top,right,bottom)
            divider?.draw(canvas)
        }
    }

    override fun getItemOffsets(rect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        rect?.set(0,0,0,divider!!.intrinsicHeight)
    }

}
