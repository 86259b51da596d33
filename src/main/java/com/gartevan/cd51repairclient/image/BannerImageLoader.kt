/*
 * Adapts the banner library's loader to Glide. displayImage casts the view to ImageView, throwing
 * for any other view type, and loadImage sets adjustViewBounds and lets Glide load the path into
 * it.
 */
package com.gartevan.cd51repairclient.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: View) {
        loadImage(context, path, imageView as ImageView)
    }

    fun loadImage(context: Context, path: Any, imageView: ImageView) {
        imageView.adjustViewBounds = true
        Glide.with(context)
                .load(path)
                .into(imageView)
    }
}
