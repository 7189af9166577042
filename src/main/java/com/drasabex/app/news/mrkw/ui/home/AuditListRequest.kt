/*
 * postJson runs inside run itself, so the calling thread does the network work; only the UI update
 * is posted to the main looper.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.os.Handler
import android.os.Looper
import android.view.View
import com.drasabex.app.news.mrkw.ui.bean.AuditListBean
import okhttp3.OkHttpClient

/**
 * Kind 1: the audit-list worker. Posts the query, then on the main
 * thread puts the page's items into the fragment's list (page 0 replaces it) and ends the refresh states.
 */
class AuditListRequest(private val kind: Int, private val json: String, private val target: Any, private val client: OkHttpClient) : Runnable {
    override fun run() {
        val fragment = target as AuditModeFragmentMr
        // Any failure in the post or the parse yields null, and the UI step still runs: the
        // refresh ends, and on page 0 the list is emptied so the empty view shows.
        val items = runCatching { fragment.gson.fromJson(AuditModeFragmentMr.postJson(client, json), AuditListBean::class.java).data }
            .getOrNull()
        Handler(Looper.getMainLooper()).post {
            // Skips everything when the fragment is destroyed or its view is gone, so a late reply
            // touches nothing.
            if (fragment.destroyed || fragment.view == null) return@post
            val binding = fragment.binding
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.loadingView.visibility = View.GONE
            if (fragment.page == 0) fragment.dataList.clear()
            items?.let { fragment.dataList.addAll(it) }
            fragment.adapter?.apply {
                // Only the DataDTO entries of dataList reach the adapter, as a new list, so later
                // changes to dataList show only on the next reply.
                this.items = ArrayList(fragment.dataList.filterIsInstance<AuditListBean.DataDTO>())
                notifyDataSetChanged()
            }
            binding.emptyView.visibility = if (fragment.dataList.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
