/*
 * Tests the in-app browser screen opened with a URL and a title. The screen shows the title and
 * loads the URL. It shows a snackbar notice when the network observer reports the network
 * unavailable, or when a SIM is present but no network is active at open. It reloads through the
 * retry button, loads a failed page again eight seconds later and hands file downloads to the
 * system DownloadManager. Failures are simulated by calling the WebView's client directly, in the
 * order a WebView reports them.
 */
package com.drasabex.app.news.mrkw.ui.webviewtoapp

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import browser.util.NetworkState
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserActivityMrTest {
    private val url = "https://policy.example/p.html"

    private fun open(): BrowserActivityMr {
        // extra_url and extra_title are the keys the screen reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserActivityMr::class.java)
            .putExtra("extra_url", url).putExtra("extra_title", "T")
        return Robolectric.buildActivity(BrowserActivityMr::class.java, intent).setup().get()
    }

    @Test
    fun offlineShowsNoticeAndRetryReloads() {
        val activity = open()
        val web = shadowOf(activity.binding.webView)
        assertEquals(url, web.lastLoadedUrl)
        assertEquals("T", activity.binding.titleText.text.toString())
        // postValue delivers on the main thread, so the looper is run before the notice is looked
        // for.
        activity.networkObserver.postValue(NetworkState.Unavailable)
        shadowOf(Looper.getMainLooper()).idle()
        // The notice is found anywhere in the window by the Material snackbar's text view id.
        assertNotNull(activity.binding.root.rootView.findViewById(com.google.android.material.R.id.snackbar_text))
        // Loading a blank page first makes the retry's reload visible as a change of the last URL.
        activity.binding.webView.loadUrl("about:blank")
        activity.binding.retryButton.performClick()
        assertEquals(url, web.lastLoadedUrl)
    }

    @Test
    fun offlineAtOpenWithASimCardShowsTheNoticeInsteadOfLoading() {
        val app = RuntimeEnvironment.getApplication()
        // A ready SIM with no active network is the offline case the screen checks at open.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()
        // In this case nothing is loaded at all.
        assertNull(shadowOf(activity.binding.webView).lastLoadedUrl)
        assertNotNull(activity.binding.root.rootView.findViewById(com.google.android.material.R.id.snackbar_text))
    }

    @Test
    fun aPageThatFailsIsLoadedAgainEightSecondsLater() {
        val activity = open()
        val view = activity.binding.webView
        val client = shadowOf(view).webViewClient
        // A main-frame GET, so the error counts for the page itself and not for a sub-resource.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(this@BrowserActivityMrTest.url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            // A host lookup failure stands in for a failed page load.
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // The WebView reports the failed page as finished after its error.
        client.onPageStarted(view, url, null)
        client.onReceivedError(view, request, error)
        client.onPageFinished(view, url)
        // The blank load marks the last URL, so only a reload can bring the page URL back.
        view.loadUrl("about:blank")
        // Eight seconds on the looper clock let the posted reload run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(url, shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun downloadGoesToTheSystemDownloadManager() {
        // After setup, the listener the screen set on its WebView is called as if the page had
        // started a 10-byte APK download.
        val activity = open()
        shadowOf(activity.binding.webView).downloadListener
            .onDownloadStart("https://cdn.example/a.apk", "UA", "attachment; filename=a.apk", "application/vnd.android.package-archive", 10)
        val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The first request queued with the system DownloadManager carries the file's URL.
        assertEquals("https://cdn.example/a.apk", shadowOf(shadowOf(dm).getRequest(0)).uri.toString())
    }
}
