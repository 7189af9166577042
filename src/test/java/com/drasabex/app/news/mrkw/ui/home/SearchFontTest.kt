/*
 * Tests the two search screens and the font-size setting against the local server. SearchActivity
 * and AuditSearchActivity fetch suggestions as the user types, search a tapped suggestion or a
 * typed word, and keep history tags newest first, which the user can clear. The font tests check
 * where the slider thumb sits for each stored size. They then drag the thumb to the end and
 * confirm, and check that "xxl" is stored and that an open detail page reloads with it.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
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

/** The view in this tree drawn as [desc] (its content description), shown or not. */
private fun View.drawnAs(desc: String): View? =
    if (contentDescription == desc) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).drawnAs(desc) } }

/** The older SearchActivity (started by the host), AuditSearchActivity (suggestions, search, history) and SettingFontActivity applied to an open detail page. */
@RunWith(RobolectricTestRunner::class)
class SearchFontTest {
    private val server = LocalServer()

    @Before
    fun start() = startHost(server)

    @After
    fun stop() = stopHost(server)

    @Test
    fun suggestionsThenHistory() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Setting the text triggers the suggestion request, and the reply arrives later, so the
        // adapter is awaited.
        activity.searchInput!!.setText("新闻")
        await { activity.resultList!!.adapter != null }
        // These five suggestions are what the local server answers for this keyword.
        assertEquals(listOf("今日新闻", "新闻联播", "体育新闻", "娱乐新闻", "财经新闻"), activity.keywords.map { it.q })

        // a tapped suggestion is searched, then a typed word: both stay as history tags, newest first
        activity.resultList!!.measure(0, 0); activity.resultList!!.layout(0, 0, 500, 1000)
        // A RecyclerView that has not been laid out has no rows, so it is measured and given a 500
        // by 1000 frame first. Position 1 is the second suggestion.
        activity.resultList!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.searchInput!!.setText("weather")
        activity.searchButton!!.performClick()
        val tags = (0 until activity.tagLayout!!.childCount).map { (activity.tagLayout!!.getChildAt(it) as TextView).text }
        // The newest search comes first, both in the tags and in the saved history.
        assertEquals(listOf("weather", "新闻联播"), tags)
        assertEquals(listOf("weather", "新闻联播"), SearchActivity.loadSearchHistory())

        // each control does what it is drawn as
        val screen = activity.window.decorView
        // drawnAs searches every view in the window, shown or not.
        screen.drawnAs("Clear")!!.performClick()
        assertEquals("", activity.searchInput!!.text.toString())
        screen.drawnAs("Delete history")!!.performClick()
        // Delete history clears the saved list, not only the tags.
        assertEquals(emptyList<String>(), SearchActivity.loadSearchHistory())
        screen.drawnAs("Back")!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun suggestionsSearchAndHistory() {
        val activity = Robolectric.buildActivity(AuditSearchActivity::class.java).setup().get()
        activity.searchInput!!.setText("新闻")
        // While the user types, this screen shows suggestions in its history list.
        await { activity.historyList!!.adapter != null }
        assertEquals(listOf("今日新闻", "新闻联播", "体育新闻", "娱乐新闻", "财经新闻"), activity.keywords.map { it.q })
        assertTrue(activity.historyList!!.isShown)
        // The typed word goes to the server's sugrec path as its wd parameter, which is decoded
        // back for the comparison.
        assertTrue(server.requests().any { it.path!!.contains("/sugrec?") && it.requestUrl!!.queryParameter("wd") == "新闻" })

        // tapping a suggestion searches it and keeps it as a history tag
        activity.historyList!!.measure(0, 0); activity.historyList!!.layout(0, 0, 500, 1000)
        // Laid out the same way as the other screen's list; position 1 is the second suggestion.
        activity.historyList!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A search loads a fixed search URL with the keyword URI-encoded into its wd parameter.
        assertEquals("https://www.baidu.com/s?wd=" + android.net.Uri.encode("新闻联播"), shadowOf(activity.webView).lastLoadedUrl)
        assertEquals("新闻联播", (activity.tagLayout!!.getChildAt(0) as TextView).text)

        activity.searchInput!!.setText("weather")
        activity.findViewById<TextView>(R.id.tv_search_button)!!.performClick()
        assertEquals(listOf("weather", "新闻联播"), AuditSearchActivity.loadHistory())
        // Tag 1 is the older entry, so tapping it searches that word again.
        activity.tagLayout!!.getChildAt(1).performClick()
        assertTrue(shadowOf(activity.webView).lastLoadedUrl.endsWith(android.net.Uri.encode("新闻联播")))

        val screen = activity.window.decorView
        screen.drawnAs("Clear")!!.performClick()
        assertEquals("", activity.searchInput!!.text.toString())
        screen.drawnAs("Delete history")!!.performClick()
        // Deleting history empties both the tag row and the saved list.
        assertEquals(0, activity.tagLayout!!.childCount)
        assertEquals(emptyList<String>(), AuditSearchActivity.loadHistory())
        screen.drawnAs("Back")!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fontStopsLieInOrderOnTheTrackAtEachStoredSize() {
        // Each stored size opens a fresh font screen, and its thumb x is collected as one stop.
        val stops = listOf("reg", "lrg", "xlg", "xxl").map { size ->
            SPUtils.getInstance()!!.putString("fontsize", size)
            val font = Robolectric.buildActivity(SettingFontActivity::class.java).setup().get()
            // Running posted work lets layout place the thumb before x is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The thumb must sit fully on the track, between 0 and the track width less the thumb
            // width.
            font.binding.thumb.x.also { assertTrue("$size at $it", it >= 0 && it <= font.binding.sliderTrack.width - font.binding.thumb.width) }
        }
        // Strictly increasing x means reg, lrg, xlg and xxl lie from left to right.
        assertTrue(stops.toString(), stops.zipWithNext().all { (a, b) -> a < b })
    }

    @Test
    fun fontSliderStoresSizeAndOpenDetailAppliesIt() {
        val detail = Robolectric.buildActivity(NewVideoDetailActivityMr::class.java,
            Intent().putExtra("URL", "https://cpu.baidu.com/api/1022/detail")).setup().get()
        // A fresh test has no stored size, and the page loads with prefersfontsize=xlg added to
        // its query.
        assertEquals("https://cpu.baidu.com/api/1022/detail?prefersfontsize=xlg", shadowOf(detail.binding.webView).lastLoadedUrl)

        detail.binding.fontButton.performClick()
        // The font button starts the font screen, which is built from that intent while the detail
        // stays open.
        val font = Robolectric.buildActivity(SettingFontActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val thumb = font.binding.thumb
        val t = SystemClock.uptimeMillis()
        // A down at x 0, a move to 10000 (far past any track end) and an up there drive the thumb
        // to the last stop.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 10000f, MotionEvent.ACTION_UP to 10000f))
            thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 0f, 0).apply { setLocation(x, 0f) })
        // Index 3 is the last of the four stops, xxl.
        assertEquals(3, font.fontIndex)
        // textSize is in pixels, so dividing it by scaledDensity gives 22 sp for the preview.
        assertEquals(22f, font.binding.previewBody.textSize / font.resources!!.displayMetrics.scaledDensity, 0.01f)

        font.binding.textButtonEnd.performClick()
        // Only confirming writes the chosen size to the store.
        assertEquals("xxl", SPUtils.getInstance()!!.getString("fontsize"))
        assertTrue(font.isFinishing)
        // The still-open detail reloads with the new size in place of xlg.
        assertEquals("https://cpu.baidu.com/api/1022/detail?prefersfontsize=xxl", shadowOf(detail.binding.webView).lastLoadedUrl)
    }
}
