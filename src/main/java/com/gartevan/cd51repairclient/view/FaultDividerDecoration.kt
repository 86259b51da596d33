/*
 * Draws a divider drawable under the rows of a RecyclerView and reserves matching space below each
 * row. The drawable is loaded once at construction. getItemOffsets adds its intrinsic height as a
 * bottom inset, and onDraw paints it into that gap across the parent's width, inside the
 * horizontal padding.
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
class FaultDividerDecoration(context: Context): RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    init {
        divider = ContextCompat.getDrawable(context, R.drawable.divider_fault_bg)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        drawDividers(c, parent)
    }

    fun drawDividers(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // The range stops at childCount - 2, so the last visible child gets no painted divider,
        // although its gap is still reserved. With 3 children i runs 0..1, and with 0 or 1 child
        // the range is empty.
        for (i in 0..(childCount - 2)) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin so it never overlaps the row.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight
            divider?.setBounds(left,top,right,bottom)
            divider?.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        outRect?.set(0,0,0,divider!!.intrinsicHeight)
    }
}
