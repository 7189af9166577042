/*
 * Exercises the home screen's feed pages under Robolectric, with a local server serving the stub
 * files plus FeedFixture's feed. home prepares a temp data directory and can edit config.json. It
 * then points the feed and HTTP clients at the server through system properties, stores consent,
 * starts the activity and waits until the first page either lists rows or shows its error view.
 * tearDown stops the host and clears those properties so that later tests start clean. The tests
 * cover row types and ad spacing, dislike, paging, detail pages, the built-in tabs for an empty
 * channel list, error retry, the refresh button and audit mode.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.FeedFixture
import com.drasabex.app.news.mrkw.HomeHost
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivityMainBinding
import com.drasabex.app.news.mrkw.ui.adapter.Adapter
import com.drasabex.app.news.mrkw.ui.base.MrBaseFragment
import com.drasabex.app.news.mrkw.ui.webviewtoapp.AuditBrowserActivity
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.constant.RefreshState
import common.timeStampChangeTime
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** 2.9.6 feed pages in HomeActivityMr (consent stored; config and FeedFixture's feed on the local server). */
@RunWith(RobolectricTestRunner::class)
class FeedMrTest {
    private lateinit var host: HomeHost
    /**
     * Set by home and used later by tests that rewrite feed.json after launch.
     */
    private lateinit var data: Path

    @After
    fun tearDown() {
        host.stop()
        listOf("mrkw.server", "baidu.cpu.feed", "easyhttp.server").forEach { System.clearProperty(it) }
    }

    /** HomeActivityMr once its first page lists items (or, with a [feed] source that fails, shows its error view); [config] edits the server's config.json. */
    @Suppress("UNCHECKED_CAST")
    private fun home(feed: String? = null, config: (String) -> String = { it }): Triple<HomeActivityMr, Any, RecyclerView> {
        data = Files.createTempDirectory("mr")
        // Copies the whole stub tree, then overwrites feed.json with the fixture's feed, so every
        // test starts from the same items.
        File("stubs/server-data").copyRecursively(data.toFile())
        data.resolve("feed.json").toFile().writeText(Gson().toJson(FeedFixture.feed))
        // Applies the caller's edit to config.json in place; the default edit leaves it unchanged.
        data.resolve("config.json").toFile().run { writeText(config(readText())) }
        host = HomeHost(data)
        // Only the failing-feed test sets this, pointing the feed at a path the server does not
        // serve.
        feed?.let { System.setProperty("baidu.cpu.feed", it) }
        // Copies the address the host published under mrkw.server; System.setProperty throws on a
        // null value, so the host must be built before this line.
        System.setProperty("easyhttp.server", System.getProperty("mrkw.server"))
        SPUtils.getInstance()!!.putBoolean("agree", true)
        val home = Robolectric.buildActivity(HomeActivityMr::class.java).setup().get()
        // Looks up the first pager fragment on every call and yields null until its view exists,
        // so the wait below can poll it.
        val page = { home.pagerAdapter?.fragments?.get(0)?.takeIf { it.view != null } as MrBaseFragment<ActivityMainBinding>? }
        // A normal feed waits for rows to appear; a failing feed waits for the error view instead.
        host.waitFor { if (feed == null) (page()?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 else page()?.binding?.errorView?.isShown == true }
        val list = page()!!.binding.recyclerView
        // Measuring with spec 0 (unspecified) and laying out at 1000 by 100000 px gives every row
        // room to be bound, so findViewHolderForAdapterPosition finds any of them.
        list.measure(0, 0); list.layout(0, 0, 1000, 100000)
        return Triple(home, page()!!, list)
    }

    /** The words a row shows: the texts of its shown text views that hold any. */
    private fun words(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown && it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { words(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun channelPageRowsAdsDislikeLoadMoreAndDetails() {
        // Runs the channel page with config mode 2 instead of 1.
        val (home, page, list) = home { it.replace("\"mode\": 1", "\"mode\": 2") }
        val adapter = (page as TypeFragmentMr).adapter!!
        // The item count before the dislike and before paging, used by both of those checks.
        val n = adapter.itemCount
        // three-picture, one-picture, ad (Pangle 3 or Baidu 4), video: an ad after every two items (config "ad": 2)
        assertEquals(listOf(1, 0, 3, 2, 1, 3, 0, 2, 3), (0 until 9).map { adapter.getItemViewType(it).coerceAtMost(3) })
        // A row shows its own item's words only, not those of the audit rows that share its layout.
        val item = adapter.items[1]
        // The expected words are exactly title, author and the play count with its suffix, so any
        // other text view in the row must be hidden or empty.
        assertEquals(listOf(item.title, item.author, "${item.readCounts}次播放"), words(list.findViewHolderForAdapterPosition(1)!!.itemView))

        // Row 0 is a text item; its recorded intent builds the text detail page, whose WebView
        // must have been asked to load that item's click URL.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val text = Robolectric.buildActivity(NewTextDetailActivityMr::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("https://cpu.example/1022/1.html", shadowOf(text.binding.webView).lastLoadedUrl)
        // A finished page (its web client's onPageFinished; the WebView does not render here) fills the related list from the feed.
        text.loadArticle()
        assertTrue(host.waitFor { (text.binding.recyclerView.adapter?.itemCount ?: 0) > 0 })
        // Pulling up at the end of the related list loads more through the footer, which closes once the page is in.
        text.binding.recyclerView.scrollBy(0, 1000000)
        drag(text.binding.refreshLayout, 700f, 100f)
        assertEquals(RefreshState.Loading, text.binding.refreshLayout.state)
        // Each poll idles the main looper for 50 ms, so the footer's closing work can run and the
        // state can return to None.
        assertTrue(host.waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); text.binding.refreshLayout.state == RefreshState.None })
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The video URL is the item's click URL with .mp4 appended; registering a media info of
        // 1000 ms with no preparation delay lets the shadow player prepare it.
        val url = "https://cpu.example/1022/3.html.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        val video = Robolectric.buildActivity(NewDetailActivityMr::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // mUrl is private in the player view, so reflection reads the URL the player was given.
        val field = xyz.doikki.videoplayer.player.BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }
        assertEquals(url, field.get(video.binding.playerView))
        host.waitFor { (video.adapter?.itemCount ?: 0) > 0 }
        assertEquals("足球 新闻 1", video.adapter!!.items[0].title)

        // Finds the first row of type STATUS_CSJ_AD among the original n rows.
        val ad = (0 until n).first { adapter.getItemViewType(it) == Adapter.STATUS_CSJ_AD }
        // A long press on the ad's express view is the dislike path, and it must remove exactly
        // that one row.
        list.findViewHolderForAdapterPosition(ad)!!.itemView.findViewById<ViewGroup>(R.id.express_ad_container).getChildAt(0).performLongClick()
        assertEquals(n - 1, adapter.itemCount)
        // Scrolling to the end of the list loads the next page through the refresh layout's footer.
        list.layout(0, 0, 1000, 1000); list.scrollBy(0, 1000000)
        host.waitFor { adapter.itemCount > n }
        // The last request must ask for page 2.
        assertEquals("2", host.server.requests().last().requestUrl!!.queryParameter("page"))
        // Filtering by type skips any ad rows that follow the last news item.
        assertEquals("篮球 3", adapter.items.last { it.type == "news" }.title)
    }

    @Test
    fun adSpacingOfFourPutsAnAdAfterEveryFourthItem() {
        val (_, page, _) = home { it.replace("\"ad\": 2", "\"ad\": 4") }
        val adapter = (page as TypeFragmentMr).adapter!!
        val ads = listOf(Adapter.STATUS_CSJ_AD, Adapter.STATUS_BD_AD)
        // With a spacing of 4, positions 0 to 3 are items, 4 is an ad, 5 to 8 are items and 9 is
        // an ad.
        assertEquals(listOf(4, 9), (0 until 10).filter { adapter.getItemViewType(it) in ads })
    }

    @Test
    fun emptyChannelListFromTheServerShowsTheBuiltInTabs() {
        // channels is held on the class, so an earlier start in the same process may already have
        // filled it.
        HomeActivityMr.channels.clear()
        // The regex empties the channel array; it only matches an array on a single line, since .
        // does not match line breaks.
        val (home, _, _) = home { it.replace(Regex("\"channel\": \\[.*]"), "\"channel\": []") }
        assertEquals(listOf("推荐", "健康", "生活", "社会", "体育", "小品", "娱乐", "科技"), (0 until home.binding.tabLayout.tabCount).map { home.binding.tabLayout.getTabAt(it)!!.text })
    }

    @Test
    fun tapOnTheErrorViewAfterAFailedLoadReloadsThePage() {
        val (home, page, list) = home(feed = "/no/such/feed.json")
        val error = (page as TypeFragmentMr).binding.errorView
        // Restores a working feed address before the tap, so that the reload can succeed.
        System.setProperty("baidu.cpu.feed", System.getProperty("mrkw.server") + "cpu/feed")
        // A tap where the user sees the error view, through the window as a finger's would go.
        val at = IntArray(2).also { error.getLocationInWindow(it) }
        val x = at[0] + error.width / 2f
        val y = at[1] + error.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        assertTrue(host.waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        // After the reload, neither the error view nor the loading view may still be shown.
        assertTrue(!error.isShown && !page.binding.loadingView.isShown)
    }

    @Test
    fun refreshButtonShowsTheFirstPageAgain() {
        val (_, page, list) = home { it }
        val adapter = (page as TypeFragmentMr).adapter!!
        // Titles of news items only, so that ad rows do not affect the comparison.
        val news = { adapter.items.filter { it.type == "news" }.map { it.title } }
        val first = news()
        list.layout(0, 0, 1000, 1000); list.scrollBy(0, 1000000)
        host.waitFor { news().size > first.size }
        // Once the footer has closed, the floating button refreshes through the layout's header, as a pull-down does.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        page.binding.floatButton.performClick()
        // A second idle gives the header refresh time to start its request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(host.waitFor { news() == first })
        // The refresh must request page 1 again.
        assertEquals("1", host.server.requests().last().requestUrl!!.queryParameter("page"))
    }

    @Test
    fun auditModeListsServerItemsAndTapOpensBrowser() {
        val (home, page, list) = home { it.replace("\"audit_mode\": false", "\"audit_mode\": true") }
        // audit mode's fixed channels, each an audit page
        assertEquals(listOf("推荐", "健康", "养生", "体育", "社会", "娱乐", "科技", "生活"), (0 until 8).map { home.binding.tabLayout.getTabAt(it)!!.text })
        // The audit page's items must be the fixture's 1022 entries in the same order.
        assertEquals(FeedFixture.feed["1022"]!!.map { it["title"] }, (page as AuditModeFragmentMr).adapter!!.items.map { it.title })
        val item = page.adapter!!.items[0]
        // Audit rows show the update time formatted by timeStampChangeTime in place of a play
        // count.
        assertEquals(listOf(item.title, item.author, timeStampChangeTime(item.updateTime)), words(list.findViewHolderForAdapterPosition(0)!!.itemView))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val browser = Robolectric.buildActivity(AuditBrowserActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("https://cpu.example/1022/3.html", shadowOf(browser.binding.webView).lastLoadedUrl)
        // Taps the title exactly clickLimit times, so the count must equal the limit.
        repeat(browser.clickLimit) { browser.binding.titleText.performClick() }
        assertEquals(browser.clickLimit, browser.clickCount)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After one second of idling the main looper, the count is back to zero.
        assertEquals(0, browser.clickCount)
    }

    @Test
    fun auditRowWhosePictureIsOnlyInImageUrlsShowsIt() {
        val (_, page, list) = home { it.replace("\"audit_mode\": false", "\"audit_mode\": true") }
        val audit = page as AuditModeFragmentMr
        // This item has imageUrls but no smallImageUrls, so the row must still render from
        // imageUrls.
        val item = mapOf("title" to "大图", "type" to "news", "contentClickUrl" to "https://cpu.example/big.html", "imageUrls" to listOf("https://img.example/big.jpg"))
        data.resolve("feed.json").toFile().writeText(Gson().toJson(mapOf("1022" to listOf(item))))
        // A drag downward from y 100 to 700 pulls the page down, which refetches the now
        // single-item feed.
        drag(audit.binding.refreshLayout, 100f, 700f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(host.waitFor { audit.adapter!!.items.map { it.title } == listOf("大图") })
        // Lays the list out again after the data change, so that row 0's view holder is bound.
        list.layout(0, 0, 1000, 100000)
        assertEquals("大图", words(list.findViewHolderForAdapterPosition(0)!!.itemView)[0])
    }

    @Test
    fun auditPagePullDownShowsTheFirstPageAgain() {
        val (_, page, _) = home { it.replace("\"audit_mode\": false", "\"audit_mode\": true") }
        val audit = page as AuditModeFragmentMr
        // Serves the first five items from another channel of the fixture under 1022, so the
        // refreshed titles differ from the first load.
        val fresh = FeedFixture.feed["1001"]!!.take(5)
        data.resolve("feed.json").toFile().writeText(Gson().toJson(mapOf("1022" to fresh)))
        val layout = audit.binding.refreshLayout
        drag(layout, 100f, 700f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(host.waitFor { audit.adapter!!.items.map { it.title } == fresh.map { it["title"] } })
        // The pull-down opened the app's Lottie header.
        assertTrue(layout.findViewById<View>(R.id.animation_view) != null)
    }
}
