package com.drasabex.app.news.lib_base.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls showMore when scrolling stops within five items of the list's end.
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

                // Fires once the last fully visible position is within five of the end, so a
                // fling past that row still loads more.
                if (lastVisibleItemPosition >= totalItemCount - 5 && isSlidingToLast) {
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
