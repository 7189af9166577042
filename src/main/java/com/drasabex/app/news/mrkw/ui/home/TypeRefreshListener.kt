/*
 * Connects pull-to-refresh and load-more on TypeFragmentMr to paging. Refresh resets pageIndex to
 * 1 and load-more adds one, and each calls loadMore after the index is updated.
 */
package com.drasabex.app.news.mrkw.ui.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class TypeRefreshListener(private val fragment: TypeFragmentMr) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.pageIndex = 1
        fragment.loadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.pageIndex++
        fragment.loadMore()
    }
}
