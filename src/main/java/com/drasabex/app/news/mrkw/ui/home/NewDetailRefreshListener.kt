/*
 * Connects pull-to-refresh and load-more on NewDetailActivityMr to paging. Refresh resets
 * pageIndex to 1 and load-more adds one, and each calls loadData after the index is updated.
 */
package com.drasabex.app.news.mrkw.ui.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class NewDetailRefreshListener(private val activity: NewDetailActivityMr) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.pageIndex = 1
        activity.loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.pageIndex++
        activity.loadData()
    }
}
