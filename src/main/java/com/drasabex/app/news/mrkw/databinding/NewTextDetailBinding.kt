/*
 * Binds the text detail page's back, title and font views, the article list inside its refresh
 * layout, and the loading view, all resolved once in the constructor.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Binding for R.layout.new_text_detail: title bar (back, title, font) and the article list. */
class NewTextDetailBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val ivBack: View = rootView.findViewById(R.id.iv_back)!!
    /**
     * Typed as View even though the id names a title, so setting text needs a cast to TextView.
     */
    @JvmField val tvTitle: View = rootView.findViewById(R.id.tv_title)!!
    @JvmField val ivFont: View = rootView.findViewById(R.id.iv_font)!!
    @JvmField val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)!!
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.loading_view)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = NewTextDetailBinding(inflater.inflate(R.layout.new_text_detail, null, false))
    }
}
