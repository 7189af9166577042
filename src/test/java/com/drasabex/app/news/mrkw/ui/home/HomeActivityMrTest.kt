/*
 * Covers the home screen's first-start flow against a local server: the privacy dialog and the
 * second dialog shown on refusal, the config fetch that fills the channel tabs, reuse of that
 * config on a second start, the links in both dialogs, and teen-mode routing. It also checks the
 * double back press, which here finishes the screen. Each test starts with channels emptied. Each
 * test ends by stopping the server and clearing the process-wide lists through clearHomeState,
 * since these static collections would otherwise carry over into the next test.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.mine.activity.ChildModeActivity
import com.drasabex.app.news.server.LocalServer
import com.drasabex.app.news.mrkw.ui.webviewtoapp.BrowserActivityMr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Drops the ad pools a home start leaves process-wide for later tests. */
fun clearHomeState() {
    listOf(HomeActivityMr.itemList, HomeActivityMr.pageList, HomeActivityMr.adViews).forEach { it.clear() }
}

/** 2.9.6 home: consent dialogs, the daily config from the local server, channel tabs, teen mode, exit. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityMrTest {
    /**
     * JUnit creates a new test instance per test, so every test gets its own server.
     */
    private val server = LocalServer()

    @Before
    fun start() {
        startHost(server)
        HomeActivityMr.channels.clear()
    }

    @After
    fun stop() {
        stopHost(server)
        clearHomeState()
    }

    private fun launch() = Robolectric.buildActivity(HomeActivityMr::class.java).setup().get()

    /**
     * Returns null when no fragment has the tag, which lets assertNull check that a dialog was
     * never shown.
     */
    private fun HomeActivityMr.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun HomeActivityMr.click(tag: String, id: Int) {
        // Fails with a null-pointer error if the dialog or the view is missing. The await with an
        // always-true condition follows the click.
        dialog(tag)!!.requireView().findViewById<View>(id)!!.performClick()
        await { true }
    }

    private fun HomeActivityMr.tabs() = (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() }

    /**
     * Counts the config fetches by the getConfig? marker in the request path.
     */
    private fun configRequests() = server.requests().count { "getConfig?" in it.path!! }

    @Test
    fun agreeFetchesConfigShowsTabsThenSecondStartReusesItAndTwoBacksExit() {
        val home = launch()
        home.click("PRI_DIALOG_TAG", R.id.layoutConfirm)
        assertTrue(SPUtils.getInstance().getBoolean("agree", false))
        await { home.binding.tabLayout.tabCount == 4 }
        assertEquals(listOf("推荐", "热点", "娱乐", "体育"), home.tabs())
        await { home.pagerAdapter!!.fragments[0] is TypeFragmentMr }
        // The first request carries the app's package name as pkg.
        assertEquals("com.drasabex.app.news.mrkw", server.requests()[0].requestUrl!!.queryParameter("pkg"))

        // The second launch must skip the dialog and build the same four tabs from the stored
        // config, so the server has still seen only one config request.
        val again = launch()
        assertNull(again.dialog("PRI_DIALOG_TAG"))
        assertEquals(listOf("推荐", "热点", "娱乐", "体育"), again.tabs())
        assertEquals(1, configRequests())
        // The first back press must not finish the screen; only the second one does.
        again.onBackPressed()
        assertFalse(again.isFinishing)
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    @Test
    fun refusingShowsSecondDialogWhoseAcceptContinues() {
        val home = launch()
        home.click("PRI_DIALOG_TAG", R.id.txtDisAgree)
        home.click("PRI_NOT_DIALOG_TAG", R.id.layoutConfirm)
        assertTrue(SPUtils.getInstance().getBoolean("agree", false))
        await { home.binding.tabLayout.tabCount == 4 }
    }

    @Test
    fun refusingTwiceClosesTheScreen() {
        val home = launch()
        home.click("PRI_DIALOG_TAG", R.id.txtDisAgree)
        home.click("PRI_NOT_DIALOG_TAG", R.id.txtDisAgree)
        assertTrue(home.isFinishing)
    }

    @Test
    fun dialogLinksOpenTheirPages() {
        val home = launch()
        // Fires the ClickableSpan at the given index in the dialog text directly, then returns the
        // URL that the browser screen was started with.
        fun link(tag: String, text: Int, span: Int): String {
            val view = home.dialog(tag)!!.requireView().findViewById<TextView>(text)!!
            (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[span].onClick(view) }
            val started = shadowOf(home).nextStartedActivity
            assertEquals(BrowserActivityMr::class.java.name, started.component!!.className)
            return started.getStringExtra("extra_url")!!
        }
        // Only the end of the URL is checked, including the query parameters the app appends.
        assertTrue(link("PRI_DIALOG_TAG", R.id.txtContent, 0).endsWith("privacy.html?main=demo&pkg=com.example.news&channel="))
        home.click("PRI_DIALOG_TAG", R.id.txtDisAgree)
        assertTrue(link("PRI_NOT_DIALOG_TAG", R.id.infoTxt, 1).endsWith("agreement.html?main=demo&pkg=com.example.news&channel="))
    }

    @Test
    fun teenModeRoutesToTeenScreen() {
        SPUtils.getInstance().putBoolean("agree", true)
        // A stored teen-mode password makes the launch go straight to the teen screen and finish
        // the home screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("ChildMode", 0).edit().putString("password", "1234").commit()
        val home = launch()
        assertEquals(ChildModeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }
}
