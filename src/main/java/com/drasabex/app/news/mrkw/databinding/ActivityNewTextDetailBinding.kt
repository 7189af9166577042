package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Binding for R.layout.activity_new_text_detail: b back, c loading, d related list, e refresh, f search, g font, h the article. */
class ActivityNewTextDetailBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val b: View = rootView.findViewById(R.id.back_button)!!
    @JvmField val c: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val d: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val e: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)!!
    @JvmField val f: View = rootView.findViewById(R.id.search_button)!!
    @JvmField val g: View = rootView.findViewById(R.id.font_button)!!
    @JvmField val h: WebView = rootView.findViewById(R.id.web_view)!!
    @JvmField val refreshLayout = e

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityNewTextDetailBinding(inflater.inflate(R.layout.activity_new_text_detail, null, false))
    }
}
