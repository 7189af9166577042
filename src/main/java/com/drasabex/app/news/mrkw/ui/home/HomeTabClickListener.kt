package com.drasabex.app.news.mrkw.ui.home

import android.view.View
import com.drasabex.app.news.mrkw.databinding.ActivityMainBinding
import com.scwang.smart.refresh.layout.constant.RefreshState
import layout.AutoRefreshRunnable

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
                val smartRefreshLayout = (mrBaseFragment.binding!! as ActivityMainBinding).refreshLayout
                // start the refresh programmatically, delayed while the layout is not attached
                val delay = if (smartRefreshLayout.F0) 0 else 400
                val clickScale = (smartRefreshLayout.p0 + smartRefreshLayout.r0) / 2f
                // Refreshes only from the idle state, so repeated taps do not start overlapping
                // refreshes.
                if (smartRefreshLayout.A0 == RefreshState.None && smartRefreshLayout.m(smartRefreshLayout.B)) {
                    val task = AutoRefreshRunnable(clickScale, smartRefreshLayout.f, smartRefreshLayout)
                    smartRefreshLayout.setViceState(RefreshState.Refreshing)
                    if (delay > 0) {
                        smartRefreshLayout.y0.postDelayed(task, delay.toLong())
                    } else {
                        task.run()
                    }
                }
                (mrBaseFragment.binding!! as ActivityMainBinding).recyclerView.scrollToPosition(0)
            }
        }
    }
}
