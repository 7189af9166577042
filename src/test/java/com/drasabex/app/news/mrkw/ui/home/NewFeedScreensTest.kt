/*
 * Robolectric tests of HomePageActivity against a LocalServer whose data is the stub files plus a
 * generated news.json. Before each test, the static ad pools are cleared, SPUtils is seeded with
 * consent, ad settings, an OAID, a config timestamp and two cached channels, and the activity is
 * built. Channel pages are found by the fragment tag "f" plus their position, ad rows are filtered
 * out by coverMode, and reports are checked through the requests the server recorded.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Context
import android.content.Intent
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.server.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.nio.file.Files
import java.nio.file.Paths

/** A returning user (consent given, channels 1022 and 1001 cached) on the 3.0.8 home screen, its lists and detail screens. */
@RunWith(RobolectricTestRunner::class)
class NewFeedScreensTest {
    /** The shipped server data, with a longer channel 1022 (20 articles) and channel 1001 holding a video. */
    private val server = LocalServer(Files.createTempDirectory("news").also { dir ->
        Files.list(Paths.get("stubs/server-data")).forEach { Files.copy(it, dir.resolve(it.fileName)) }
        // Article n gets GroupId "1022" followed by n, for example 10223 for n = 3. The tests
        // therefore look for groupId=1022$n.
        val text = (1..20).joinToString(",") { """{"GroupId":"1022$it","Title":"n $it","ArticleUrl":"https://news-site.example/1022/$it.html","HasVideo":false}""" }
        // The only video entry: one 1280 by 720 file. The other channel-1001 item, 1001001, has
        // only a title.
        val video = """{"GroupId":"1001002","Title":"v 2","HasVideo":true,"VideoDetail":{"VideoList":[{"Url":"https://video.example/1001/2.mp4","Width":1280,"Height":720}]}}"""
        // Articles are keyed by channel code, matching the two cached channels.
        Files.write(dir.resolve("news.json"), """{"1022":[$text],"1001":[{"GroupId":"1001001","Title":"v 1"},$video]}""".toByteArray())
    })
    private lateinit var home: HomePageActivity

    @Before
    fun start() {
        startHost(server)
        // These ad lists live on HomePageActivity itself, so without clearing, ads pooled by an
        // earlier test could change the row order.
        listOf(HomePageActivity.ttAds, HomePageActivity.baiduExpressAds, HomePageActivity.gdtAds).forEach { it.clear() }
        SPUtils.getInstance().apply {
            putBoolean("agree", true)
            putInt("KEY_AD_BD_TIME", 0)
            putInt("KEY_AD_CSJ_TIME", 1)
            putInt("KEY_AD_YLH_TIME", 0)
            putString("OA_ID", "OAID-1")
            putLong("KEY_LAST_CONFIG", System.currentTimeMillis())
            putString("KEY_GET_CONFIG", "config3.0.3")
            // With two channels cached, page f0 shows channel 1022 and page f1 shows channel 1001.
            putString("KEY_NEW_USER_HEAD_INFORMATION", """[{"channel_code":1022,"channel_name":"推荐"},{"channel_code":1001,"channel_name":"娱乐"}]""")
        }
        home = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
    }

    @After
    fun stop() = stopHost(server)

    /**
     * The pager creates its fragments later, so the tag lookup is awaited before the cast.
     */
    private fun page(i: Int): NewTypeFragment {
        await { home.supportFragmentManager.findFragmentByTag("f$i") != null }
        return home.supportFragmentManager.findFragmentByTag("f$i") as NewTypeFragment
    }

    /**
     * Rows with coverMode 4 through 7 are dropped as ads. A null coverMode counts as 0 and stays.
     */
    private fun news(f: NewTypeFragment) = f.adapter.getItems().filter { (it.coverMode ?: 0) !in 4..7 }.map { it.title }

    /**
     * The query string is cut off and the path matched by suffix. So "/report" does not match
     * "/reportView" or "/reportProgress", but "reportView" does.
     */
    private fun paths(end: String) = server.requests().filter { it.path!!.substringBefore('?').endsWith(end) }

    @Test
    fun channelListShowsItsNewsInOrderWithPooledAdsAndLoadsTheNextPage() {
        val f = page(0)
        await { f.adapter.itemCount > 0 }
        // Each call is answered with the channel's next six articles (the home screen's prefetch took the first call).
        val first = news(f)[0]!!.removePrefix("n ").toInt()
        assertEquals((first until first + 6).map { "n $it" }, news(f))
        // Nine rows: the six articles with an ad at positions 1, 4 and 7.
        assertEquals(listOf(false, true, false, false, true, false, false, true, false), f.adapter.getItems().map { (it.coverMode ?: 0) in 4..7 })

        // The page's rows fit on screen: a finger pulling up at the end loads the next page through the footer.
        drag(f.binding.refreshLayout, 600f, 100f)
        await { news(f).size == 12 }
        // The footer load appends the next six articles. If first is 7, the list runs from n 7 to
        // n 18.
        assertEquals((first until first + 12).map { "n $it" }, news(f))
    }

    @Test
    fun backToTopButtonRefreshesTheListWithTheServersNextArticles() {
        val f = page(0)
        await { f.adapter.itemCount > 0 }
        val first = news(f)[0]!!.removePrefix("n ").toInt()
        f.binding.scrollTopView.performClick()
        // Advancing the main looper by one second lets delayed refresh work run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        await { news(f)[0] != "n $first" }
        // The refresh replaces the list with the following six articles. With first = 7 these are
        // n 13 to n 18.
        assertEquals((first + 6 until first + 12).map { "n $it" }, news(f))
    }

    @Test
    fun textItemOpensArticleAndReportsTheRead() {
        val f = page(0)
        await { f.adapter.itemCount > 0 }
        f.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val n = news(f)[0]!!.removePrefix("n ")
        val intent = shadowOf(home).nextStartedActivity
        // The detail screen gets the article address under the upper-case "URL" key.
        assertEquals("https://news-site.example/1022/$n.html", intent.getStringExtra("URL"))

        val detail = Robolectric.buildActivity(NewTextDetailActivity::class.java, intent).setup()
        val list = detail.get().binding.recyclerView
        // The detail list's first row is a WebView that loads the article itself.
        assertEquals("https://news-site.example/1022/$n.html", shadowOf(list.findViewHolderForAdapterPosition(0)!!.itemView as android.webkit.WebView).lastLoadedUrl)
        await { list.adapter!!.itemCount > 1 }
        // Destroying the detail screen is what sends the read report.
        detail.pause().stop().destroy()
        await { paths("/report").isNotEmpty() }
        // readUtf8 without clone empties the recorded body. The checks that may run more than once
        // read a clone instead.
        val report = paths("/report")[0].body.readUtf8()
        assertTrue(report, report.contains("groupId=1022$n") && report.contains("duration=") && report.contains("percent="))
        assertTrue(paths("/reportView").any { it.body.clone().readUtf8().contains("groupId=1022$n") })
        // The article view is reported through reportView and not through user/register.
        assertTrue(paths("/register").none { it.body.clone().readUtf8().contains("groupId=") })
    }

    @Test
    fun detailReadingIsReportedOnlyOnceTheUserStoreNoLongerFlagsAFirstUser() {
        SPUtils.getInstance().apply { putInt("LOOK_AD_TIMES", 0); putInt("LOOK_AD_TIME", 1) }
        val user = home.getSharedPreferences("user", Context.MODE_PRIVATE)
        // While the "user" store flags a first user, no reading report may be sent.
        user.edit().putBoolean("FIRST_USER", true).commit()
        val f = page(0)
        await { f.adapter.itemCount > 0 }
        f.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(NewTextDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // The reading report of day 1 (dataType 1); the activation reports carry other types.
        val reads = { paths("data_retrieval").filter { it.body.clone().readUtf8().contains("&dataType=1&") } }
        // A fixed one-second wait gives a report time to appear, so the empty check means it was
        // held back.
        Thread.sleep(1000)
        assertTrue(reads().isEmpty())

        user.edit().putBoolean("FIRST_USER", false).commit()
        // Pausing and resuming after the flag is cleared is what lets the report go out.
        detail.pause().resume()
        await { reads().isNotEmpty() }
    }

    @Test
    fun videoItemGivesThePlayerItsUrlAndReportsViewAndProgress() {
        val f = page(1)
        await { news(f).contains("v 2") }
        val row = f.adapter.getItems().indexOfFirst { it.title == "v 2" }
        f.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(NewVideoDetailActivity::class.java.name, intent.component!!.className)

        val detail = Robolectric.buildActivity(NewVideoDetailActivity::class.java, intent).setup()
        val player = detail.get().adapter!!.videoView()!!
        // The address given to the player is read from BaseVideoView's private mUrl field by
        // reflection.
        val url = xyz.doikki.videoplayer.player.BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player)
        assertEquals("https://video.example/1001/2.mp4", url)
        await { paths("reportView").isNotEmpty() }
        // The view report names the tapped video, GroupId 1001002.
        assertTrue(paths("reportView")[0].body.readUtf8().contains("groupId=1001002"))
        detail.pause().stop().destroy()
        // The progress report is sent once the player screen is destroyed.
        await { paths("reportProgress").isNotEmpty() }
        assertTrue(paths("reportProgress")[0].body.readUtf8().contains("percent="))
    }
}
