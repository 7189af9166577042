/*
 * A LinearLayoutManager whose smoothScrollToPosition runs its own LinearSmoothScroller, with a
 * speed scaled by screen density, and swallows any exception raised while starting it.
 */
package com.drasabex.app.news.lib_uikit.pull2refresh

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class InfoStreamLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        runCatching {
            val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel: at 480 dpi this is 45/480 = 0.09375, so 1000 px
                    // takes about 94 ms, and the time for a given physical distance stays the same
                    // across densities.
                    return 45f / displayMetrics.densityDpi
                }

                public override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    //这里注意 是计算的向量
                    return this@InfoStreamLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
                }
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }
}
