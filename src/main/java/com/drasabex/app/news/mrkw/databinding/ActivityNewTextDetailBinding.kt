/*
 * Binds the text detail screen's back, search and font buttons, its loading view, the article list
 * with its refresh layout, and the web view. Every lookup runs once in the constructor, and a
 * missing view throws.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Binding for R.layout.activity_new_text_detail. */
class ActivityNewTextDetailBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val backButton: View = rootView.findViewById(R.id.back_button)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)!!
    @JvmField val searchButton: View = rootView.findViewById(R.id.search_button)!!
    @JvmField val fontButton: View = rootView.findViewById(R.id.font_button)!!
    @JvmField val webView: WebView = rootView.findViewById(R.id.web_view)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates without a parent, so the root's XML layout params are ignored until the view is
         * placed in a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityNewTextDetailBinding(inflater.inflate(R.layout.activity_new_text_detail, null, false))
    }
}
