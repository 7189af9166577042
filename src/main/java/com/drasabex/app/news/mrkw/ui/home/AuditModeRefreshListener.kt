package com.drasabex.app.news.mrkw.ui.home

import android.view.View
import e4.d
import e4.e

/**
 * page 0 is the first page; a refresh resets to it and a load-more moves to the next page.
 */
class AuditModeRefreshListener(
    val fragment: AuditModeFragmentMr
) : e, d {
    override fun a(refreshLayout: c4.d) {
        fragment.binding.emptyView.setVisibility(View.GONE)
        fragment.binding.loadingView.setVisibility(View.VISIBLE)
        fragment.page = 0
        fragment.loadNews(fragment.channelId)
    }

    override fun c(refreshLayout: c4.d) {
        fragment.page++
        fragment.loadNews(fragment.channelId)
    }
}
