/*
 * A RecyclerView scroll listener that passes each onScrolled call to several optional callbacks.
 * These are the raw dy, the last visible position together with the list, a plain change notice,
 * and an edge report. Every callback starts out null and is skipped while null, so callers set
 * only the ones they need.
 */
package com.drasabex.app.news.mrkw.weight

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.web.ScrollChangeListener
import app.web.ScrollEdgeListener
import com.drasabex.app.news.mrkw.util.ImageOptions

class RecycleScrollListener(activity: FragmentActivity) : RecyclerView.OnScrollListener() {
    /**
     * orientation is fixed and is not 1002, so the edge check always takes the canScrollVertically
     * branch.
     */
    private val orientation: Int = 1001
    var scrollCallback: ScrollChangeListener? = null
    var loadMoreCallback: ScrollEdgeListener? = null
    var stopCallback: ImageOptions? = null

    /** Told the last visible row's position and the list on every scroll. */
    var scrollChangeListener: ((Int, Any) -> Unit)? = null
    private var dyListener: ((Int) -> Unit)? = null

    fun setScrollChangedListener(listener: (Int) -> Unit) {
        dyListener = listener
    }

    /**
     * Wraps listener so it fires only for -1, the end edge. This replaces any loadMoreCallback set
     * before.
     */
    fun setOnScrollToBottomListener(listener: () -> Unit) {
        loadMoreCallback = ScrollEdgeListener { if (it == -1) listener() }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        dyListener?.invoke(dy)
        // Reports -1 when the layout manager is not a LinearLayoutManager.
        scrollChangeListener?.invoke((recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1, recyclerView)
        // scrollCallback is notified on every scroll, whatever the scroll state.
        scrollCallback?.let {
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                it.onScrollChanged()
            } else {
                it.onScrollChanged()
            }
        }

        // 1: 处于起始边缘，-1: 处于末尾边缘，0: 中间
        loadMoreCallback?.let {
            if (orientation == 1002) {
                if (!recyclerView.canScrollHorizontally(-1)) {
                    it.onEdgeReached(1)
                } else if (!recyclerView.canScrollHorizontally(1)) {
                    it.onEdgeReached(-1)
                } else {
                    it.onEdgeReached(0)
                }
            } else {
                // The start edge is checked first, so a list too short to scroll either way
                // reports 1, not -1, and the bottom listener does not fire.
                if (!recyclerView.canScrollVertically(-1)) {
                    it.onEdgeReached(1)
                } else if (!recyclerView.canScrollVertically(1)) {
                    it.onEdgeReached(-1)
                } else {
                    it.onEdgeReached(0)
                }
            }
        }

        // dy is logged only while stopCallback is set. A dy of 0 logs nothing.
        stopCallback?.let {
            if (dy < 0) {
                Log.i("", "向上滑动的距离 ${dy}")
            } else if (dy > 0) {
                Log.i("", "向下滑动的距离 ${dy}")
            }
        }
    }

}
