/*
 * Tests channel sorting: ChannelActivity lists the stored channels, a long press vibrates and a
 * drag reorders them. Finishing saves the new order under two keys, and the home screen then reads
 * that order for its tabs. The test sets up only the context holder and the stored list, with no
 * local server.
 */
package com.drasabex.app.news.mrkw.ui.mine.channel.sort

import android.os.Vibrator
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr
import com.drasabex.app.news.mrkw.ui.home.clearHomeState
import com.drasabex.app.news.lib_base.utils.ContextHolder
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {
    @Test
    fun longPressVibratesAndDragThenLeaveSavesOrderThatHomeShows() {
        ContextHolder.init(RuntimeEnvironment.getApplication())
        val channels = listOf(Channel(1022, "推荐"), Channel(1043, "健康"), Channel(1035, "生活"))
        // The channel list is stored as Gson JSON, the same form the saved order is compared in.
        SPUtils.getInstance().putString("KEY_USER_HEAD_INFORMATION", Gson().toJson(channels))
        val a = Robolectric.buildActivity(ChannelActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Measuring and laying out the list is what creates its view holders.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        assertEquals(listOf("推荐", "健康", "生活"), (0..2).map { (rv.findViewHolderForAdapterPosition(it) as MyViewHolder).nameView.text.toString() })

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press vibrates for 50 ms.
        assertEquals(50L, shadowOf(a.getSystemService(Vibrator::class.java)).milliseconds)

        // A fresh callback, given the activity's adapter, stands in for the drag: moving row 2
        // onto row 0 puts 生活 first.
        MyItemTouchCallBack().also { it.adapter = a.adapter }
            .onMove(rv, rv.findViewHolderForAdapterPosition(2)!!, rv.findViewHolderForAdapterPosition(0)!!)
        // Finishing the activity is what saves the order.
        a.finish()

        val saved = Gson().toJson(listOf(channels[2], channels[0], channels[1]))
        assertEquals(saved, SPUtils.getInstance().getString("KEY_USER_HEAD_INFORMATION_NEW_SORT"))
        // The new order is written to both keys, so the original key holds it too.
        assertEquals(saved, SPUtils.getInstance().getString("KEY_USER_HEAD_INFORMATION"))

        // The home's next start within the config's day shows the tabs in the saved order.
        SPUtils.getInstance().putBoolean("agree", true)
        // With consent given and a config time of now, the home builds its tabs from the stored
        // list.
        SPUtils.getInstance().putLong("KEY_LAST_CONFIG", System.currentTimeMillis())
        val home = Robolectric.buildActivity(HomeActivityMr::class.java).setup().get().binding.tabLayout
        assertEquals(listOf("生活", "推荐", "健康"), (0..2).map { home.getTabAt(it)!!.text.toString() })
        clearHomeState()
    }
}
