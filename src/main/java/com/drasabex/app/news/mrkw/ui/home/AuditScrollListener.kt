/*
 * Loads the fragment's next page as the list nears its end, throttled by the fragment's
 * lastLoadTime.
 */
package com.drasabex.app.news.mrkw.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AuditScrollListener(val layoutManager: LinearLayoutManager,val fragment: AuditModeFragmentMr) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val itemPosition: Int = layoutManager.findLastVisibleItemPosition()
        val adapter = fragment.adapter ?: return
        // Fires only when exactly three items lie past the last visible one and more than 500 ms
        // have passed since the last trigger. For example, with 20 items it fires when the last
        // visible position is 17. A null adapter stops the check earlier.
        if ((itemPosition + 3) == adapter.items.size && System.currentTimeMillis() - fragment.lastLoadTime > 500) {
            //保存一个时间戳，这里设置上拉加载的时间条件为500毫秒
            fragment.lastLoadTime = System.currentTimeMillis()
            fragment.page += 1
            fragment.loadNews(fragment.channelId)
        }
    }

}
