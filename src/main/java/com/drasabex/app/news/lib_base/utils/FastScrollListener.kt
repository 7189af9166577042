package com.drasabex.app.news.lib_base.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls showMore when scrolling stops with the list five items short of its end.
 */
class FastScrollListener(private val showMore: () -> Unit) : RecyclerView.OnScrollListener() {

    var isSlidingToLast = true
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 当不滚动时
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //获取最后一个完全显示的ItemPosition
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount

                // This is an exact match, so it fires only when the last fully visible position
                // equals itemCount minus 5. With 20 items it fires at position 15, but not at 16
                // or later. A list of fewer than 5 items gives a negative target, so it never
                // fires.
                if ((totalItemCount - 5) == lastVisibleItemPosition && isSlidingToLast) {
                    showMore()
                }
            }
        }
    }


    /**
     * Records whether the last scroll step moved toward the end on either axis.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 大于0表示正在向上滚动，小于等于0表示停止或向下滚动
        isSlidingToLast = dx > 0 || dy > 0
    }
}
