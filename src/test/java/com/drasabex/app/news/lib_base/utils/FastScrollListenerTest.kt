/*
 * Calls FastScrollListener's scroll callbacks directly on a real RecyclerView. The list has twenty
 * rows, each at least 100 pixels tall, inside a 300 by 300 window, so only a few rows are visible
 * at once.
 */
package com.drasabex.app.news.lib_base.utils

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FastScrollListenerTest {
    /** The feed asks for more once a downward scroll stops within the last five rows, even past row count-5. */
    @Test
    fun loadsMoreWhenStoppingNearTheEnd() {
        val activity = Robolectric.setupActivity(android.app.Activity::class.java)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(activity).apply { minimumHeight = 100 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        activity.setContentView(list, ViewGroup.LayoutParams(300, 300))
        var asked = 0
        // The callback only counts requests, so asked records how many times more items were
        // requested.
        val listener = FastScrollListener { asked++ }
        // Idling the main looper lets the first layout run, so the layout manager knows which rows
        // are visible.
        shadowOf(Looper.getMainLooper()).idle()
        // At the top of the list, a downward scroll followed by a stop is far from the end, so no
        // request is made.
        listener.onScrolled(list, 0, 50)
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(0, asked)
        // Bringing row 19 into view and repeating the same scroll-and-stop pair must now produce
        // exactly one request.
        list.scrollToPosition(19)
        shadowOf(Looper.getMainLooper()).idle()
        listener.onScrolled(list, 0, 50)
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(1, asked)
    }
}
