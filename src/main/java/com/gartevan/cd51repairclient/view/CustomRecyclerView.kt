/*
 * RecyclerView that measures to its full content height rather than to a scrollable viewport.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

class CustomRecyclerView(context: Context?, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    //取消RecyclerView的滚动机制
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shifting right by 2 keeps the value inside MeasureSpec's 30-bit size field, so AT_MOST
        // behaves as an effectively unlimited height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2,
                View.MeasureSpec.AT_MOST))
    }
}
