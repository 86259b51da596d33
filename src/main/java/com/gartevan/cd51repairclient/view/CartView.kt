/*
 * Paints a cart bitmap inset by a tenth of the view's size on each side, plus an orange circular
 * badge that shows mNumber in white. The number is read from the layout attributes at
 * construction. setSelectNumber can replace it and invalidates the view so draw repaints it. All
 * geometry is recomputed from the measured size on every draw.
 */
package com.gartevan.cd51repairclient.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.gartevan.cd51repairclient.R

class CartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var mPaint = Paint()
    /**
     * Decoded once per instance at construction, then scaled into mRect on each draw.
     */
    var mBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.cart)
    var mRect = Rect()
    /**
     * It comes from the first styled attribute ("0" when the layout sets none), or from
     * setSelectNumber.
     */
    lateinit var mNumber: String

    init {
        loadAttributes(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.run {
            mPaint.isAntiAlias = true
            mPaint.color = Color.argb(0xff, 0xff, 0xaa, 0x0)
            // For a 100 by 100 view, the rect spans 10 to 90 on both axes.
            mRect.top = measuredHeight / 10
            mRect.bottom = measuredHeight * 9 / 10
            mRect.left = measuredWidth / 10
            mRect.right = measuredWidth * 9 / 10

            drawBitmap(mBitmap, null, mRect, mPaint)
            // Number badge near the cart's top-right corner
            drawCircle(measuredWidth * 0.7828f, measuredHeight * 0.2172f,
                    measuredHeight.toFloat() / 7, mPaint)
            // Set after drawCircle so the badge fill stays orange and only the text turns white.
            mPaint.color = Color.WHITE
            mPaint.textSize = measuredHeight.toFloat() / 5
            mPaint.textAlign = Paint.Align.CENTER
            // Adding textSize / 3 lowers the baseline so the glyphs sit roughly centered on the
            // badge; at height 100 the size is 20 and the offset is about 6.7.
            drawText(mNumber, measuredWidth * 0.7828f,
                    measuredHeight * 0.2172f + mPaint.textSize / 3, mPaint)
        }
    }

    fun loadAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CartView)
        val svNumber = typedArray.getString(0)
        typedArray.recycle()

        this.mNumber = svNumber ?: "0"

    }

    fun setSelectNumber(number: String) {
        this.mNumber = number
        invalidate()
    }

}
