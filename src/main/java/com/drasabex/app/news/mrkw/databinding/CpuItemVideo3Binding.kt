/*
 * Binds a video feed item: title, author icon and name, count, ad label, close button, thumbnail
 * and duration text, with a parallel temp set that carries its own photo and duration. Fourteen
 * lookups run in declaration order at construction and fail fast on a missing id.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R

/** Binding for R.layout.cpu_item_video3. */
class CpuItemVideo3Binding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val titleText: TextView = rootView.findViewById(R.id.title_text)!!
    @JvmField val authorIcon: ImageView = rootView.findViewById(R.id.author_icon)!!
    @JvmField val authorText: TextView = rootView.findViewById(R.id.author_text)!!
    @JvmField val countText: TextView = rootView.findViewById(R.id.count_text)!!
    @JvmField val adLabel: TextView = rootView.findViewById(R.id.ad_label)!!
    @JvmField val closeButton: ImageView = rootView.findViewById(R.id.close_button)!!
    @JvmField val thumbImage: ImageView = rootView.findViewById(R.id.thumb_image)!!
    /**
     * The duration is a TextView, so callers supply text that is already formatted. tvTempDuration
     * plays the same role in the temp set.
     */
    @JvmField val durationText: TextView = rootView.findViewById(R.id.duration_text)!!
    @JvmField val ivTempPhoto: ImageView = rootView.findViewById(R.id.iv_temp_photo)!!
    @JvmField val tvTempTitle: TextView = rootView.findViewById(R.id.tv_temp_title)!!
    @JvmField val tvTempAuthor: TextView = rootView.findViewById(R.id.tv_temp_author)!!
    @JvmField val tvTempTime: TextView = rootView.findViewById(R.id.tv_temp_time)!!
    @JvmField val ivTempPhoto1: ImageView = rootView.findViewById(R.id.iv_temp_photo1)!!
    @JvmField val tvTempDuration: TextView = rootView.findViewById(R.id.tv_temp_duration)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Attach true makes the parent the root, so the lookups search the parent's whole tree.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = CpuItemVideo3Binding(inflater.inflate(R.layout.cpu_item_video3, parent, attach))
    }
}
