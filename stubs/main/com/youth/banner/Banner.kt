// Stand-in for the banner library's Banner view (not served here): one image view per item,
// filled through the ImageLoader, shown in turn.
package com.youth.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

class Banner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var images: List<*> = emptyList<Any>()
    private var imageLoader: ImageLoader? = null
    private var current = 0
    private val turn = Runnable { show(current + 1) }

    fun setImages(images: List<*>): Banner {
        this.images = images
        return this
    }

    fun setImageLoader(imageLoader: ImageLoader): Banner {
        this.imageLoader = imageLoader
        return this
    }

    fun start(): Banner {
        removeAllViews()
        for (image in images) {
            val view = ImageView(context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            imageLoader?.displayImage(context, image!!, view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        show(0)
        return this
    }

    private fun show(index: Int) {
        removeCallbacks(turn)
        if (childCount == 0) return
        current = index % childCount
        for (i in 0 until childCount) getChildAt(i).visibility = if (i == current) View.VISIBLE else View.GONE
        if (childCount > 1) postDelayed(turn, DELAY_MILLIS)
    }

    private companion object {
        const val DELAY_MILLIS = 3000L
    }
}
