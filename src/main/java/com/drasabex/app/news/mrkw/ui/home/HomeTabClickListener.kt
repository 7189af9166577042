package com.drasabex.app.news.mrkw.ui.home

import android.view.View
import com.drasabex.app.news.mrkw.databinding.ActivityMainBinding

internal class HomeTabClickListener(private val fragment: TypeFragmentMr, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 retries after an error: hides the error view, shows loading and reloads.
            0 -> {
                val typeFragmentMr = fragment
                (typeFragmentMr.binding!! as ActivityMainBinding).errorView.visibility = View.GONE
                (typeFragmentMr.binding!! as ActivityMainBinding).loadingView.visibility = View.VISIBLE
                typeFragmentMr.loadMore()
                typeFragmentMr.loaded = true
            }
            else -> {
                val mrBaseFragment = fragment
                // start the refresh programmatically; it refreshes only from the idle state, so
                // repeated taps do not start overlapping refreshes
                (mrBaseFragment.binding!! as ActivityMainBinding).refreshLayout.autoRefresh()
                (mrBaseFragment.binding!! as ActivityMainBinding).recyclerView.scrollToPosition(0)
            }
        }
    }
}
