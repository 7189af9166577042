package com.drasabex.app.news.mrkw.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.RadioGroup
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWebView
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {
    private val url = "https://news.example/a/1.html"
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() drives create, start and resume. The idle afterwards runs tasks posted during those
     * steps, such as the first page load.
     */
    private fun start(): DetailsActivity {
        val a = Robolectric.buildActivity(DetailsActivity::class.java,
            Intent(app, DetailsActivity::class.java).putExtra("url", url)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /**
     * Sets the shadow ConnectivityManager's active network to a connected Wi-Fi NetworkInfo when
     * on, or to null when off. It must run before start() for the activity to see the state at
     * launch.
     */
    private fun network(on: Boolean) = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
        if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)

    @Test
    fun loadsTheUrlAndAppliesTheFontSizeChosenFromTheTitleBar() {
        // The stored "lrg" size is what the page returns to after the cancel, read as textZoom
        // 120.
        SPUtils.getInstance().putString("fontsize", "lrg")
        val a = start()
        assertEquals(url, shadowOf(a.webView).lastLoadedUrl)
        // The title-bar settings icon opens the font-size dialog, which then counts as the latest
        // dialog.
        a.findViewById<View>(R.id.iv_title_setting).performClick()
        ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.rg_select_font_size).check(R.id.rb_select_font_size_3)
        // The third radio button applies 130 at once, before any restart is confirmed.
        assertEquals(130, a.webSettings.textZoom)
        // Cancelling the restart that the new size asks for takes the page back to the stored size.
        ShadowDialog.getLatestDialog().dismiss()
        // Idling lets the confirmation dialog appear, so the next getLatestDialog returns it and
        // not the font dialog.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeTextView).performClick()
        assertEquals(120, a.webSettings.textZoom)
    }

    @Test
    fun anotherArticleInsideThePageGetsANewHelperOnTheUiThread() {
        val a = start()
        val first = a.helper
        // A sub-frame GET for a different cpu.baidu.com URL, as WebView reports it for another
        // article inside the page.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://cpu.baidu.com/api/other?id=2")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // WebView asks on a thread of its own.
        thread { a.webClient.shouldInterceptRequest(a.webView, request) }.join()
        // Straight after the background call the helper is unchanged, so the replacement has to be
        // posted to the main looper rather than made on the calling thread.
        assertSame(first, a.helper)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, a.helper)
    }

    @Test
    fun offlineShowsTheNoNetworkViewAndReloadsWhenTheNetworkReturns() {
        network(false)
        val a = start()
        assertEquals(View.VISIBLE, a.errorView.visibility)
        // Loading about:blank overwrites lastLoadedUrl, so the final check proves that the
        // broadcast caused a fresh load of url.
        a.webView.loadUrl("about:blank")
        network(true)
        // The broadcast is only delivered to the activity's receiver when the main looper is
        // idled.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, shadowOf(a.webView).lastLoadedUrl)
    }

    @Test
    fun intentLinkOpensTheBrowsableAppThatHandlesIt() {
        val a = start()
        val link = "intent://item/7#Intent;scheme=newsapp;package=com.other.app;end"
        // The resolve info is registered only for the parsed intent with the BROWSABLE category. A
        // launch without that category would not match the other app's activity.
        val target = Intent.parseUri(link, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE)
        shadowOf(a.packageManager).addResolveInfoForIntent(target,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.other.app"; name = "Main" } })
        // An anchor hit-test result makes the load look like a tapped link.
        shadowOf(a.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link))
        assertTrue(a.webClient.shouldOverrideUrlLoading(a.webView, link))
        val started = shadowOf(a).nextStartedActivity
        assertEquals("newsapp://item/7", started.dataString)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
