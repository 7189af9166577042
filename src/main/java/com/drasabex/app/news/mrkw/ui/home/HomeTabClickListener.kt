package com.drasabex.app.news.mrkw.ui.home

import android.view.View

internal class HomeTabClickListener(private val fragment: TypeFragmentMr, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 retries after an error: hides the error view, shows loading and reloads.
            0 -> {
                fragment.binding.errorView.visibility = View.GONE
                fragment.binding.loadingView.visibility = View.VISIBLE
                fragment.loadMore()
                fragment.loaded = true
            }
            else -> {
                // start the refresh programmatically; it refreshes only from the idle state, so
                // repeated taps do not start overlapping refreshes
                fragment.binding.refreshLayout.autoRefresh()
                fragment.binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
