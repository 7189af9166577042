/*
 * Drives the home screen under Robolectric against a local HTTP server, and holds helpers the
 * other screen tests reuse. startHost and stopHost bracket each test: they bind the app context,
 * reset the static settings stores and point the app at the server through system properties, then
 * undo all of it. await polls the main looper until a condition holds, and drag feeds a synthetic
 * vertical swipe. The tests cover consent with device registration and channel tabs, the redirect
 * to the teen screen, refusing consent, and deep links that open a detail screen.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.util.MrSharedPreferenceUtil
import com.drasabex.app.news.mrkw.util.OldSharedPreferenceUtil
import com.drasabex.app.news.server.LocalServer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.drasabex.app.news.mrkw.ui.mine.activity.ChildModeActivity
import dialog.PrivacyDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.drasabex.app.news.lib_base.utils.ContextHolder
import com.drasabex.app.news.infostream.app.config.Constants
import org.robolectric.Shadows.shadowOf

/** Waits (main looper and network) until the condition holds. */
fun await(condition: () -> Boolean) {
    // Up to 200 rounds with a 25 ms sleep each, so a condition gets roughly five seconds of real
    // time. Each round first runs the posted main-thread work, and the sleep gives work on other
    // threads, such as server replies, time to land.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met")
}

/** A finger drawn over the refresh layout from [from] to [to] and lifted. */
fun drag(layout: SmartRefreshLayout, from: Float, to: Float) {
    // Every event uses downTime 0, a fixed x of 100 and the current uptime, so only y changes
    // along the gesture.
    val touch = { action: Int, y: Float -> layout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0)) }
    // A down at from, then ten moves that each add a tenth of the distance (600 to 100 gives 550,
    // 500, …, 100), then an up at to, so the layout sees a steady drag rather than a jump.
    touch(MotionEvent.ACTION_DOWN, from)
    (1..10).forEach { touch(MotionEvent.ACTION_MOVE, from + (to - from) * it / 10) }
    touch(MotionEvent.ACTION_UP, to)
}

/** Drops the settings stores (SPUtils and util's two), whose static instances outlive the test's app. */
fun dropStores() = listOf(SPUtils::class.java, MrSharedPreferenceUtil::class.java, OldSharedPreferenceUtil::class.java)
    .forEach { it.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null) }

/** The app's context holder, a fresh settings store, the local server. */
fun startHost(server: LocalServer) {
    ContextHolder.init(RuntimeEnvironment.getApplication())
    Constants.initConfig()
    // Runs after the context is bound, so the next getInstance builds its store on this test's
    // application.
    dropStores()
    val url = server.start()
    // Both server properties get the local URL, and the tests then find the app's requests in
    // server.requests().
    System.setProperty("mrkw.server", url)
    System.setProperty("easyhttp.server", url)
    // A fixed value that the registration body is later checked for, as ouid=OAID-1.
    System.setProperty("umeng.oaid", "OAID-1")
}

/** Stops the server and drops the settings stores. */
fun stopHost(server: LocalServer) {
    server.shutdown()
    dropStores()
    // Clears every property startHost set, so a later test starts without them.
    listOf("mrkw.server", "easyhttp.server", "umeng.oaid").forEach { System.clearProperty(it) }
}

@RunWith(RobolectricTestRunner::class)
class HomePageActivityTest {
    private val server = LocalServer()
    /**
     * An intent URI that names HomePageActivity as its component. Tests append extras and the
     * closing "end" before parsing it with Intent.URI_INTENT_SCHEME.
     */
    private val link = "intent:#Intent;component=com.drasabex.app.news.mrkw/com.drasabex.app.news.mrkw.ui.home.HomePageActivity;"

    @Before
    fun start() = startHost(server)

    @After
    fun stop() = stopHost(server)

    @Test
    fun consentRegistersDeviceAndShowsChannelTabs() {
        // No consent is stored yet, so setup shows the privacy dialog under its tag.
        val activity = Robolectric.buildActivity(HomePageActivity::class.java, Intent.parseUri(link + "end", Intent.URI_INTENT_SCHEME)).setup().get()
        val dialog = activity.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") as PrivacyDialog
        // Tapping confirm gives consent, and the token and register checks below depend on it.
        dialog.requireView().findViewById<View>(R.id.layoutConfirm)!!.performClick()

        // The local server's token begins with "tk", so this waits until registration has been
        // answered and the token stored.
        await { SPUtils.getInstance().getString("KEY_USER_TOKEN", "").startsWith("tk") }
        // readUtf8 drains the body buffer, so this body can be read only once.
        val register = server.requests().first { it.path!!.endsWith("/register") }.body.readUtf8()
        assertTrue(register, register.contains("uuid=") && register.contains("ouid=OAID-1") && register.contains("channel="))
        assertTrue(SPUtils.getInstance().getBoolean("agree", false))
        // One tab for each entry in the static channels list, in the same order.
        assertEquals(HomePageActivity.channels.size, activity.binding.tabLayout.tabCount)
        assertEquals(HomePageActivity.channels[0].channel_name, activity.binding.tabLayout.getTabAt(0)!!.text)
        // The config waits for consent: the next start fetches it and stores the server's channels.
        assertTrue(server.requests().none { it.path!!.contains("getConfig") })
        // A second activity, built after consent, is what sends the config request.
        Robolectric.buildActivity(HomePageActivity::class.java).setup()
        await { SPUtils.getInstance().getLong("KEY_LAST_CONFIG", 0L) > 0 }
        // The stored channel JSON now holds the server's channel 1090.
        assertTrue(SPUtils.getInstance().getString("KEY_NEW_USER_HEAD_INFORMATION").contains("\"channel_code\":1090"))
        // the settings button has room beside the tabs, and what setupViewPager shows is no spinner over the pager
        assertTrue(activity.binding.settingsButton.width > 0)
        assertFalse(activity.binding.loading is ProgressBar)
        activity.binding.settingsButton.performClick()
        // The click only starts the settings screen, which is read back as the next started
        // activity.
        assertEquals("com.drasabex.app.news.mrkw.ui.activity.SettingsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun teenModeOpensTheTeenScreenInstead() {
        // Consent is already given, so no privacy dialog stands in the way.
        SPUtils.getInstance().putBoolean("agree", true)
        // A stored password in the ChildMode preferences is what this test treats as teen mode
        // being on.
        RuntimeEnvironment.getApplication().getSharedPreferences("ChildMode", 0).edit().putString("password", "1234").commit()
        val activity = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        // The home finishes itself, and await lets any posted work run first.
        await { activity.isFinishing }
        assertEquals(ChildModeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingConsentCloses() {
        // With nothing stored the privacy dialog shows, and txtDisAgree is its refuse control.
        val activity = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") as PrivacyDialog)
            .requireView().findViewById<View>(R.id.txtDisAgree)!!.performClick()
        // Checked right after the click with no looper idle, so the finish happens inside the
        // click.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deepLinkOpensDetailScreenOfItsType() {
        // The S. prefix makes URL a string extra holding everything up to the semicolon. The home
        // is expected to cut it at "?!?" and read CHANNEL_ID and TYPE from the part after it, with
        // TYPE 1 giving the text detail.
        val text = link + "S.URL=https://news-site.example/1022/1.html?!?&CHANNEL_ID=1022&TYPE=1;end"
        val started = shadowOf(Robolectric.buildActivity(HomePageActivity::class.java, Intent.parseUri(text, Intent.URI_INTENT_SCHEME)).setup().get()).nextStartedActivity
        assertEquals(NewTextDetailActivity::class.java.name, started.component!!.className)
        assertEquals("https://news-site.example/1022/1.html", started.getStringExtra("URL"))
        // CHANNEL_ID must arrive as an int extra, since the default 0 would show it missing.
        assertEquals(1022, started.getIntExtra("CHANNEL_ID", 0))

        // TYPE 2 routes to the video detail; TITLE is carried along but not checked.
        val video = link + "S.URL=https://video.example/v.mp4?!?&CHANNEL_ID=1001&TYPE=2&TITLE=T;end"
        val next = shadowOf(Robolectric.buildActivity(HomePageActivity::class.java, Intent.parseUri(video, Intent.URI_INTENT_SCHEME)).setup().get()).nextStartedActivity
        assertEquals(NewVideoDetailActivity::class.java.name, next.component!!.className)
        assertEquals("https://video.example/v.mp4", next.getStringExtra("URL"))
    }
}
