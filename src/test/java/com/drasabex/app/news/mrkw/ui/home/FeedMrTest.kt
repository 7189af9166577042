package com.drasabex.app.news.mrkw.ui.home

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.ui.adapter.Adapter
import com.drasabex.app.news.mrkw.ui.adapter.AuditAdapter
import com.drasabex.app.news.server.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** 2.9.6 feed: TypeFragmentMr rows, ads, dislike, load more and the detail screens they open; the audit list. */
@RunWith(RobolectricTestRunner::class)
class FeedMrTest {
    private val server = LocalServer()

    @Before
    fun setUp() {
        val base = server.start()
        System.setProperty("mrkw.server", base)
        System.setProperty("baidu.cpu.feed", "$base/cpu/feed")
        SPUtils.getInstance()!!.putInt("KEY_AD_CONTENT_LIST", 1)
    }

    @After
    fun tearDown() {
        System.clearProperty("mrkw.server")
        System.clearProperty("baidu.cpu.feed")
        server.shutdown()
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <T : Fragment> host(fragment: T): Pair<FragmentActivity, T> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment.arguments = Bundle().apply { putInt("channel", 1022) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun channelPageRowsAdsDislikeLoadMoreAndDetails() {
        val (activity, fragment) = host(TypeFragmentMr())
        fragment.loadMore()
        waitFor { (fragment.adapter?.itemCount ?: 0) > 0 }
        val adapter = fragment.adapter!!
        assertEquals(listOf("news", "TTAd", "news", "news", "news", "video"), adapter.items.map { it.type })
        assertEquals(listOf(0, 4, 1, 0, 1, 2), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })

        listener.BdDislikeListener(adapter, 1).onDislikeItemClick("dislike")
        assertEquals(5, adapter.itemCount)
        TypeRefreshListener(fragment).onLoadMore(fragment.binding.refreshLayout)
        waitFor { server.requests().size == 2 }
        assertEquals("2", server.requests()[1].requestUrl!!.queryParameter("page"))

        val list = fragment.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 100000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val text = Robolectric.buildActivity(NewTextDetailActivityMr::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("https://cpu.example/1022/1.html", shadowOf(text.binding.h).lastLoadedUrl)

        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val url = "https://video.example/cpu/1022/5.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
        val video = Robolectric.buildActivity(NewDetailActivityMr::class.java, intent).setup().get()
        val field = xyz.doikki.videoplayer.player.BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }
        assertEquals(url, field.get(video.binding.l))
        waitFor { (video.adapter?.itemCount ?: 0) > 0 }
        assertEquals("推荐内容 1", video.adapter!!.items[0].title)
    }

    @Test
    fun auditListShowsServerItems() {
        val (_, fragment) = host(AuditModeFragmentMr())
        fragment.adapter = AuditAdapter()
        fragment.binding.recyclerView.adapter = fragment.adapter
        fragment.loadNews(1022)
        waitFor { (fragment.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("推荐内容 1", "推荐内容 2", "推荐内容 3", "推荐内容 4", "推荐内容 5"), fragment.adapter!!.items.map { it.title })
    }
}
