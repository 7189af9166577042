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

/** Binding for R.layout.activity_new_detail, under both names its callers use (b back, c ad box, e loading, f error/retry, g scroll, h related list, i refresh, j/k back to top, l player, m title). */
class ActivityNewDetailBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val b: View = rootView.findViewById(R.id.back_button)!!
    @JvmField val c: ViewGroup = rootView.findViewById(R.id.ad_container)!!
    @JvmField val e: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val f: View = rootView.findViewById(R.id.error_view)!!
    @JvmField val g: NestedScrollView = rootView.findViewById(R.id.scroll_view)!!
    @JvmField val h: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val i: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)!!
    @JvmField val j: View = rootView.findViewById(R.id.back_top_start)!!
    @JvmField val k: View = rootView.findViewById(R.id.back_top_end)!!
    @JvmField val l: VideoView = rootView.findViewById(R.id.player_view)!!
    @JvmField val m: TextView = rootView.findViewById(R.id.content_text)!!
    @JvmField val loadingView = e
    @JvmField val progressView = e
    @JvmField val errorView = f
    @JvmField val refreshLayout = i
    @JvmField val playerView = l

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityNewDetailBinding(inflater.inflate(R.layout.activity_new_detail, null, false))
    }
}
