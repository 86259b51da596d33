// Stand-in for the banner library's image loader (not served here): the app fills each image.
package com.youth.banner.loader

import android.content.Context
import android.view.View

abstract class ImageLoader {
    abstract fun displayImage(context: Context, path: Any, imageView: View)
}
