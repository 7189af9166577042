/*
 * Glide.with(view) ties each load to the lifecycle of the view's host. getInstance always returns
 * the single instance built with kind 0.
 */
package com.drasabex.app.news.mrkw.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows feed images through Glide; an instance handed to RecycleScrollListener turns on its scroll-distance log. */
class ImageOptions(private val kind: Int) {
    fun displayImage(view: ImageView, url: String) {
        Glide.with(view).load(url).into(view)
    }

    companion object {
        private val instance = ImageOptions(0)

        @JvmStatic
        fun getInstance() = instance
    }
}
