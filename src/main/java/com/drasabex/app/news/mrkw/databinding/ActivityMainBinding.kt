/*
 * Binds the feed page's list, its refresh layout, the loading, empty and error views and the
 * floating button, each resolved by id once at construction.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Binding for R.layout.activity_main_mr (the feed pages): the list in its refresh layout and the state views. */
class ActivityMainBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)!!
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val emptyView: View = rootView.findViewById(R.id.empty_view)!!
    @JvmField val errorView: View = rootView.findViewById(R.id.error_view)!!
    @JvmField val floatButton: View = rootView.findViewById(R.id.float_button)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The parent only supplies layout params and may be null. Because attach is false, the
         * view comes back unattached and the caller must add it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = ActivityMainBinding(inflater.inflate(R.layout.activity_main_mr, parent, false))
    }
}
