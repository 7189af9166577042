/*
 * Tests the channel news fragment against the fixture server, using a tab view model whose feed ad
 * loader is prefilled with four express ads. open builds a fragment for a channel code, commits it
 * and returns the refresh layout's list. shown reads the list in the fragment's view model, checks
 * that the adapter shows exactly as many rows, and maps it to titles, with AD standing for ad
 * entries. The tests cover the first page's ad placement and paging to the end, opening an item's
 * detail page, and the empty view for a channel with no items.
 */
package com.drasabex.app.news.mrkw.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.ExpressResponse
import com.drasabex.app.news.lib_ads.baidu.BdAdLoader
import com.drasabex.app.news.lib_uikit.pull2refresh.Pull2RefreshFrameLayout
import com.drasabex.app.news.mrkw.FeedFixture
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.app.AppViewModelFactory
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.TTAdData
import com.drasabex.app.news.mrkw.ui.activity.DetailsActivity
import com.drasabex.app.news.mrkw.vm.NewsVM
import com.drasabex.app.news.mrkw.vm.TabVM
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
class NewsFragmentTest {
    private lateinit var server: LocalServer
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: NewsFragment

    @Before
    fun start() {
        server = FeedFixture.start()
        activity = Robolectric.setupActivity(FragmentActivity::class.java)
        // The tab's view model as TabActivity makes it, its feed ad loader holding four express ads.
        val tab = ViewModelProvider(activity, AppViewModelFactory.getInstance(activity.application))[TabVM::class.java]
        // Four cached ads match the four ad slots the first page fills.
        tab.mFeedAdLoader = BdAdLoader().apply { repeat(4) { mCacheAdLists.add(ExpressResponse(activity, "feed")) } }
    }

    @After
    fun stop() = server.shutdown()

    private fun open(code: String): RecyclerView {
        // Uses the channel code as both the code and the display name.
        fragment = NewsFragment.newInstance(Config().Data().apply { channel_code = code; channel_name = code }) as NewsFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity.findViewById<Pull2RefreshFrameLayout>(R.id.pull_refresh_layout).getRecyclerView()
    }

    private fun shown(list: RecyclerView): List<String> {
        // This view model is scoped to the fragment, not to the activity.
        val items = ViewModelProvider(fragment, AppViewModelFactory.getInstance(activity.application))[NewsVM::class.java].mNewsList.value!!
        assertEquals(items.size, list.adapter!!.itemCount)
        return items.map { if (it is TTAdData) "AD" else it.title }
    }

    private fun news(range: IntRange) = range.map { "频道 $it" }

    @Test
    fun showsTheFirstPageWithAdsAtTheirPlacesAndLoadsMoreToTheEnd() {
        val list = open("1001")
        FeedFixture.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Eight news titles in pairs with AD after each pair: 频道 1, 频道 2, AD, … 频道 7, 频道 8, AD,
        // twelve entries in all.
        val first = news(1..8).chunked(2).flatMap { it + "AD" }
        assertEquals(first, shown(list).take(first.size))
        // With items present, the header layout used as the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.info_stream_header_layout).visibility)
        var count = 0
        // Keeps scrolling to the last row until a round adds nothing; runCatching absorbs the
        // wait's failure in that final round, so the loop ends instead of the test failing.
        while (count != list.adapter!!.itemCount) {
            count = list.adapter!!.itemCount
            list.scrollToPosition(count - 1)
            runCatching { FeedFixture.waitUntil { list.adapter!!.itemCount > count } }
        }
        // Each page keeps its first 8 items; the loader's four ads went to the first page.
        assertEquals(first + news(13..20) + news(25..30), shown(list))
    }

    @Test
    fun tappingAnItemOpensItsPage() {
        val list = open("1001")
        // A view holder at position 0 exists only once the first row is laid out.
        FeedFixture.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rlRoot).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, detail.component!!.className)
        // The detail URL is the fixture's click URL for the first item of channel 1001.
        assertEquals("https://cpu.example/1001/1.html", detail.getStringExtra("url"))
    }

    @Test
    fun aChannelWithoutItemsShowsTheEmptyView() {
        open("1002")
        // Once the loading view is gone, the header layout must be visible as the empty state.
        FeedFixture.waitUntil { activity.findViewById<View>(R.id.loading_view).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.info_stream_header_layout).visibility)
    }
}
