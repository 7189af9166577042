/*
 * Binds the detail screen's views: back button, ad container, loading and error views, the
 * scrolling content with its list and refresh layout, two back-to-top buttons, the video player
 * and the text. They are looked up in declaration order during construction, and any missing id
 * throws.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import xyz.doikki.videoplayer.player.VideoView

/** Binding for R.layout.activity_new_detail; the loading view is also progressView to its callers. */
class ActivityNewDetailBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val backButton: View = rootView.findViewById(R.id.back_button)!!
    @JvmField val adContainer: ViewGroup = rootView.findViewById(R.id.ad_container)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val errorView: View = rootView.findViewById(R.id.error_view)!!
    @JvmField val scrollView: NestedScrollView = rootView.findViewById(R.id.scroll_view)!!
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)!!
    @JvmField val backTopStart: View = rootView.findViewById(R.id.back_top_start)!!
    @JvmField val backTopEnd: View = rootView.findViewById(R.id.back_top_end)!!
    /**
     * Typed as the player library's VideoView, so the layout must use that class or construction
     * throws.
     */
    @JvmField val playerView: VideoView = rootView.findViewById(R.id.player_view)!!
    @JvmField val contentText: TextView = rootView.findViewById(R.id.content_text)!!
    /**
     * This is the same object as loadingView, not a second view. It must stay below loadingView,
     * because property initializers run in order and an earlier one would read the field before it
     * is set.
     */
    @JvmField val progressView = loadingView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityNewDetailBinding(inflater.inflate(R.layout.activity_new_detail, null, false))
    }
}
