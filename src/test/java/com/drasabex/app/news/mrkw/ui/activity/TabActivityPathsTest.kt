/*
 * Robolectric tests of the tab home screen, each launched through a HomeHost that is kept in host
 * so the @After step stops it. A test that edits server data first copies the stub files into a
 * fresh temp directory and hands that directory to HomeHost before launching. The tests check the
 * weather entry, audit mode, pull-to-refresh and back-press refresh, push and deep links, and the
 * double back press.
 */
package com.drasabex.app.news.mrkw.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import android.view.View
import com.baidu.mobads.sdk.api.CpuAdView
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.lib_uikit.pull2refresh.Pull2RefreshFrameLayout
import com.drasabex.app.news.mrkw.HomeHost
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.dataBinding
import com.drasabex.app.news.mrkw.databinding.ActivityTabBinding
import com.drasabex.app.news.mrkw.ui.adapter.TestPagerAdapter
import com.drasabex.app.news.mrkw.ui.fragment.PlaceholderFragment
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class TabActivityPathsTest {
    /**
     * Nullable because a test may fail before any host is created, and stop() then does nothing.
     */
    private var host: HomeHost? = null

    @After
    fun stop() { host?.stop() }

    /**
     * The host is stored before launch, so it is stopped even if launching throws.
     */
    private fun start(intent: Intent? = null, data: java.nio.file.Path? = null) =
        HomeHost(data).also { host = it }.launch(intent).get()

    /**
     * Each call makes a new copy of stubs/server-data, so edits to files such as channels.json
     * never reach the shared stubs or other tests.
     */
    private fun serverData() = Files.createTempDirectory("data").also { data ->
        Files.list(Paths.get("stubs/server-data")).forEach { Files.copy(it, data.resolve(it.fileName)) }
    }

    @Test
    fun weatherAreaOpensWeatherScreen() {
        val activity = start()
        activity.dataBinding<ActivityTabBinding>().contentLayout.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WeatherActivity::class.java.name, intent.component!!.className)
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(intent.getBooleanExtra("isAudit", true))
        // The weather screen stays open when given this intent.
        assertFalse(Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun auditModeShowsOneCpuPagePerChannel() {
        val data = serverData()
        val channels = data.resolve("channels.json")
        // audit_mode is switched on in the copy before the host, which serves that directory, is
        // created.
        Files.writeString(channels, Files.readString(channels).replace("\"audit_mode\": false", "\"audit_mode\": true"))
        HomeHost(data).also { host = it }
        // Consent is stored before launch so the screen goes past the agreement step.
        SPUtils.getInstance().putBoolean("agree", true)
        val activity = host!!.launch().get()
        val pager = activity.dataBinding<ActivityTabBinding>().viewPager
        assertTrue(host!!.waitFor { pager.adapter is TestPagerAdapter })
        // Four cpu/feed requests are expected, one per channel. The next check compares the
        // channel query values as a set, so their order does not matter.
        assertTrue(host!!.waitFor { host!!.server.requests().count { it.path!!.contains("cpu/feed") } == 4 })
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<PlaceholderFragment>()
        assertEquals(4, pages.size)
        assertTrue(pages.all { it.view is CpuAdView })
        val asked = host!!.server.requests().filter { it.path!!.contains("cpu/feed") }.map { it.requestUrl!!.queryParameter("channel") }
        assertEquals(setOf("1022", "1090", "1001", "1002"), asked.toSet())
    }

    @Test
    fun pullDownAndFirstBackShowTheServersNewItems() {
        val data = serverData()
        HomeHost(data).also { host = it }
        SPUtils.getInstance().putBoolean("agree", true)
        val activity = host!!.launch().get()
        // A lambda, so the refresh layout is looked up again on every use rather than held.
        val frame = { activity.findViewById<Pull2RefreshFrameLayout>(R.id.pull_refresh_layout) }
        assertTrue(host!!.waitFor { (frame()?.getRecyclerView()?.childCount ?: 0) > 1 })
        // Rewrites feed.json so that channel 1022 serves just these titles. Each item is a news
        // item with one empty small-image URL.
        fun serve(vararg titles: String) = Files.writeString(data.resolve("feed.json"), Gson().toJson(mapOf("1022" to
            titles.map { mapOf("title" to it, "type" to "news", "contentClickUrl" to "https://cpu.example/$it", "smallImageUrls" to listOf("")) })))
        // Rows without a title view are skipped by mapNotNull, so only article titles are
        // compared.
        fun shown() = frame().getRecyclerView().let { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() } }

        // Fewer items than the page shows: the rows left over must go.
        serve("新内容 1")
        // The looper is idled after each event so the layout handles it before the next. Down at y
        // 100, twenty moves of 40 reaching 900, then up at 900 make an 800-pixel pull.
        fun touch(action: Int, y: Float) = frame().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)).also { shadowOf(Looper.getMainLooper()).idle() }
        touch(MotionEvent.ACTION_DOWN, 100f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 100f + it * 40) }
        touch(MotionEvent.ACTION_UP, 900f)
        assertTrue(host!!.waitFor { shown() == listOf("新内容 1") })

        serve("新内容 2", "新内容 3")
        val kills = MobclickAgent.killCount
        // With new data served, the first back press is expected to refresh the list to the two
        // new titles without counting a kill.
        activity.onBackPressed()
        assertTrue(host!!.waitFor { shown() == listOf("新内容 2", "新内容 3") })
        activity.onBackPressed()
        // Only the second back press adds one kill.
        assertEquals(kills + 1, MobclickAgent.killCount)
    }

    @Test
    fun pushUrlOpensDetailPage() {
        val controller = HomeHost().also { host = it }.launch(Intent().putExtra("push_url", "https://news.example/a.html"))
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("https://news.example/a.html", intent.getStringExtra("url"))
        // A second push_url sent through newIntent to the running activity opens another detail
        // page.
        controller.newIntent(Intent().putExtra("push_url", "https://news.example/b.html"))
        assertEquals("https://news.example/b.html", shadowOf(controller.get()).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun linkWithBackUrlShowsBackButton() {
        val link = Uri.parse("mrkw://open?back_url=other%3A%2F%2Fhome&btn_name=BackToOther")
        val activity = start(Intent(Intent.ACTION_VIEW, link))
        val binding = activity.dataBinding<ActivityTabBinding>()
        assertEquals(View.VISIBLE, binding.llBackSrcApp.visibility)
        assertEquals("BackToOther", binding.subtitleText.text.toString())
        binding.llBackSrcApp.performClick()
        assertEquals(Uri.parse("other://home"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun twoBacksWithinTwoSecondsMoveToBackground() {
        val activity = start()
        val kills = MobclickAgent.killCount
        activity.onBackPressed()
        // The first press only shows the toast and counts no kill.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertEquals(kills, MobclickAgent.killCount)
        activity.onBackPressed()
        assertEquals(kills + 1, MobclickAgent.killCount)
        // The second press counts a kill but does not finish the activity.
        assertFalse(activity.isFinishing)
    }
}
