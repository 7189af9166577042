/*
 * A ViewPager that ignores touch and key input, so pages change only through setCurrentItem calls
 * from code.
 */
package com.drasabex.app.news.mrkw.weight

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /**
     * Example: going from page 2 to 3 animates, but 2 to 5 jumps straight there. Setting the
     * current page again (difference 0) also jumps.
     */
    override fun setCurrentItem(item: Int) {
        // 相邻页面平滑滚动，其余页面直接跳转
        super.setCurrentItem(item, Math.abs(currentItem - item) == 1)
    }

    /**
     * Returning false for touch and key events turns off swiping and arrow-key paging.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    // 不拦截触摸事件，禁止滑动切换页面
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
