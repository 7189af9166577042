/*
 * Binds the video detail page's title bar buttons, the video list with its refresh layout, the
 * play button, and the loading and error views. Every field is found once by id in declaration
 * order, and a missing one throws.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Binding for R.layout.video_detail: title bar (back, font, share), the video list, play, loading and error views. */
class VideoDetailBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * All the buttons are plain Views, so click listeners attach directly, with no casts.
     */
    @JvmField val backButton: View = rootView.findViewById(R.id.back_button)!!
    @JvmField val fontButton: View = rootView.findViewById(R.id.font_button)!!
    @JvmField val shareButton: View = rootView.findViewById(R.id.share_button)!!
    @JvmField val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)!!
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val playButton: View = rootView.findViewById(R.id.play_button)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val errorView: View = rootView.findViewById(R.id.error_view)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = VideoDetailBinding(inflater.inflate(R.layout.video_detail, null, false))
    }
}
