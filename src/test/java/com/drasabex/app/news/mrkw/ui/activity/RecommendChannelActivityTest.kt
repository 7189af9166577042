/*
 * Robolectric test of RecommendChannelActivity against a LocalServer that FeedFixture starts
 * before each test and that is shut down after it. The activity gets a "hotWord" extra and loads
 * its items in the background, so each check first polls with waitUntil. The test then checks
 * which row holder each item gets, fakes reaching the list end to fetch the next page, and taps a
 * row to open DetailsActivity.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.content.Intent
import android.view.View
import android.widget.AbsListView
import com.drasabex.app.news.mrkw.FeedFixture
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.adapter.OnePicViewHolder
import com.drasabex.app.news.mrkw.ui.adapter.ThreePicsViewHolder
import com.drasabex.app.news.mrkw.ui.adapter.VideoViewHolder
import com.drasabex.app.news.server.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecommendChannelActivityTest {
    private lateinit var server: LocalServer

    @Before
    fun start() {
        server = FeedFixture.start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsTheWordsItemsPageByPageAndOpensATappedOne() {
        val activity = Robolectric.buildActivity(
            RecommendChannelActivity::class.java, Intent().putExtra("hotWord", "足球")
        ).setup().get()
        // Loading is asynchronous, so items are polled for rather than read straight after setup.
        FeedFixture.waitUntil { activity.items.isNotEmpty() }
        // The first page holds ten items whose titles are the word plus 1 to 10.
        assertEquals((1..10).map { "足球 新闻 $it" }, activity.items.map { it.title })
        val list = activity.listView
        // Rows 0, 1 and 2 are expected to get the three-picture, one-picture and video holders.
        // The holder class is read from each row view's tag.
        assertEquals(
            listOf(ThreePicsViewHolder::class.java, OnePicViewHolder::class.java, VideoViewHolder::class.java),
            (0..2).map { activity.adapter.getView(it, null, list).tag.javaClass }
        )
        // An item with two pictures takes the one-picture row.
        activity.items[1].smallImageUrls.add("https://img.example/second.jpg")
        assertEquals(OnePicViewHolder::class.java, activity.adapter.getView(1, null, list).tag.javaClass)
        // The user reaches the end of the list: the next page is appended.
        list.setSelection(10)
        // The scroll arguments report the last rows as visible. The later switch to the idle state
        // is what starts the next request.
        activity.refreshView.onScroll(list, 5, 6, list.count)
        activity.refreshView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        FeedFixture.waitUntil { activity.items.size > 10 }
        // The second page adds five items after the first ten, in order, giving titles 1 to 15.
        assertEquals((1..15).map { "足球 新闻 $it" }, activity.items.map { it.title })
        // Row index 1 is the second item, so its click opens that item's URL ending in 2.html.
        activity.adapter.getView(1, null, list).findViewById<View>(R.id.native_1img_container).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, detail.component!!.className)
        assertEquals("https://cpu.example/1022/2.html", detail.getStringExtra("url"))
    }
}
