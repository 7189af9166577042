/*
 * Checks the hot-words fragment, hosted in a plain FragmentActivity and fed by the fixture server.
 * The list must show FeedFixture's hot words in order. Typing a word and tapping search, pressing
 * enter, tapping search with an empty box, and tapping a row each start the recommendation screen
 * with the chosen word. The @Before hook starts the server, commits the fragment synchronously and
 * waits until the list has more than one row; @After shuts the server down.
 */
package com.drasabex.app.news.mrkw.ui.fragment

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drasabex.app.news.mrkw.FeedFixture
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.activity.RecommendChannelActivity
import com.drasabex.app.news.mrkw.ui.widget.RefreshAndLoadMoreView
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

@RunWith(RobolectricTestRunner::class)
class HotFragmentTest {
    private lateinit var server: LocalServer
    private lateinit var activity: FragmentActivity
    private lateinit var root: View
    private lateinit var list: ListView

    @Before
    fun openHotTab() {
        server = FeedFixture.start()
        activity = Robolectric.setupActivity(FragmentActivity::class.java)
        val fragment = HotFragment.newInstance(1)
        // commitNow makes the fragment's view exist on the very next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        root = fragment.requireView()
        list = root.findViewById<RefreshAndLoadMoreView>(R.id.hot_lv).listView
        FeedFixture.waitUntil { list.adapter.count > 1 }
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Takes the next started activity, asserts that it is the recommendation screen and returns
     * its hotWord extra; each call consumes one started intent, so every search action needs
     * exactly one call.
     */
    private fun searched() = shadowOf(activity).nextStartedActivity.also {
        assertEquals(RecommendChannelActivity::class.java.name, it.component!!.className)
    }.getStringExtra("hotWord")

    @Test
    fun listsTheHotWordsInOrderAndSearchesATypedWord() {
        val words = FeedFixture.HOT_WORDS.indices.map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_title).text.toString()
        }
        assertEquals(FeedFixture.HOT_WORDS, words)
        // the word has room in its row beside the rank
        val row = list.adapter.getView(0, null, list).apply { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 720, measuredHeight) }
        assertTrue(row.findViewById<TextView>(R.id.item_title).width > 0)
        val box = root.findViewById<EditText>(R.id.hot_et)
        box.setText("足球")
        root.findViewById<View>(R.id.hot_search).performClick()
        assertEquals("足球", searched())
        box.setText("天气")
        // Only an ACTION_DOWN enter key event is sent, and that alone must trigger the search.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals("天气", searched())
        // An empty box searches its hint, one of the listed words.
        box.setText("")
        root.findViewById<View>(R.id.hot_search).performClick()
        // The hint's text is not known to the test, so it only requires the searched word to be
        // one of the listed words.
        assertTrue(searched() in words)
    }

    @Test
    fun tappingAWordSearchesIt() {
        // getView builds a fresh row for position 2, so the click handling must be attached to the
        // row itself.
        list.adapter.getView(2, null, list).performClick()
        assertEquals(FeedFixture.HOT_WORDS[2], searched())
    }
}
