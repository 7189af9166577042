/*
 * Bridges the refresh layout's pull-to-refresh and load-more gestures to the audit fragment. A
 * refresh shows the loading view, hides the empty view and restarts paging at page 0. Load-more
 * advances the page by one. Both then call loadNews for the fragment's channel.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class AuditModeRefreshListener(
    val fragment: AuditModeFragmentMr
) : OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.binding.emptyView.setVisibility(View.GONE)
        fragment.binding.loadingView.setVisibility(View.VISIBLE)
        fragment.page = 0
        fragment.loadNews(fragment.channelId)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.page++
        fragment.loadNews(fragment.channelId)
    }
}
