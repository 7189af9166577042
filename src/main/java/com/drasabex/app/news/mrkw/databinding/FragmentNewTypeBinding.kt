/*
 * Binds one channel page's refresh layout, list, loading and error views and back-to-top button.
 * Each is found once at construction, and a missing id throws there.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Binding for R.layout.fragment_new_type: one channel's list with refresh, loading, error and back-to-top views. */
class FragmentNewTypeBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)!!
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val errorView: View = rootView.findViewById(R.id.error_view)!!
    /**
     * Typed as FloatingActionButton, so the layout must declare that class or construction throws
     * ClassCastException.
     */
    @JvmField val scrollTopView: FloatingActionButton = rootView.findViewById(R.id.scroll_top_view)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attach false the container only supplies layout params. With attach true, inflate
         * returns the container, which then becomes the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentNewTypeBinding(inflater.inflate(R.layout.fragment_new_type, parent, attach))
    }
}
