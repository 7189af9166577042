package com.drasabex.app.news.mrkw.ui.home

import android.widget.TextView
import com.drasabex.app.news.server.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older search screen (started by the host): server suggestions for typed text, history tags. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val server = LocalServer()

    @Before
    fun start() = startHost(server)

    @After
    fun stop() = stopHost(server)

    @Test
    fun suggestionsThenHistory() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.searchInput!!.setText("新闻")
        await { activity.resultList!!.adapter != null }
        assertEquals(listOf("今日新闻", "新闻联播", "体育新闻", "娱乐新闻", "财经新闻"), activity.keywords.map { it.q })

        // a tapped suggestion is searched, then a typed word: both stay as history tags, newest first
        activity.resultList!!.measure(0, 0); activity.resultList!!.layout(0, 0, 500, 1000)
        activity.resultList!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.searchInput!!.setText("weather")
        activity.searchButton!!.performClick()
        val tags = (0 until activity.tagLayout!!.childCount).map { (activity.tagLayout!!.getChildAt(it) as TextView).text }
        assertEquals(listOf("weather", "新闻联播"), tags)
        assertEquals(listOf("weather", "新闻联播"), SearchActivity.loadSearchHistory())
    }
}
