/*
 * Item decoration that draws a light grey dashed horizontal line beneath each attached child of a
 * RecyclerView. Each line spans the list's width between its left and right padding.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.support.v7.widget.RecyclerView

import com.gartevan.cd51repairclient.R

class DashedDividerDecoration : RecyclerView.ItemDecoration {

    private val lineColor: Int

    constructor(context: Context) : super() {
        lineColor = context.resources.getColor(R.color.lightGrey)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Only children currently attached to the RecyclerView are visited, so an empty list draws
        // nothing.
        for (i in 0..(parent.childCount - 1)) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line sits just below the child's bottom margin; for example, bottom 120 with
            // margin 4 gives y = 124.
            val top = child.bottom + params.bottomMargin

            // Each child's stroke paint gets the light grey color and, further on, a dash pattern
            // of 3 pixels on and 3 off with phase 3.
            val paint = Paint()
            paint.style = Paint.Style.STROKE
            paint.color = lineColor

            //设置这个分割线为路径
            val path = Path()
            path.moveTo(left.toFloat(), top.toFloat())
            path.lineTo(right.toFloat(), top.toFloat())
            //设置paint的pathEffect
            paint.pathEffect = DashPathEffect(floatArrayOf(3f, 3f, 3f, 3f), 3f)
            //使用canvas将路径化为实际的虚线
            canvas.drawPath(path, paint)
        }
    }
}
