package com.drasabex.app.news.mrkw.ui.home

import api.RefreshLayout
import listener.OnLoadMoreListener
import listener.OnRefreshListener

class NewDetailRefreshListener(private val activity: NewDetailActivityMr) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh resets to page 1; load more increments pageIndex before loading.
        activity.pageIndex = 1
        activity.loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.pageIndex++
        activity.loadData()
    }
}
