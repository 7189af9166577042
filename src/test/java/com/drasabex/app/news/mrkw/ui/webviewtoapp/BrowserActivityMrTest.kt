package com.drasabex.app.news.mrkw.ui.webviewtoapp

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import browser.util.NetworkState
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserActivityMrTest {
    private val url = "https://policy.example/p.html"

    private fun open(): BrowserActivityMr {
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
        activity.networkObserver.postValue(NetworkState.Unavailable)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.binding.root.rootView.findViewById(com.google.android.material.R.id.snackbar_text))
        activity.binding.webView.loadUrl("about:blank")
        activity.binding.retryButton.performClick()
        assertEquals(url, web.lastLoadedUrl)
    }

    @Test
    fun downloadGoesToTheSystemDownloadManager() {
        val activity = open()
        shadowOf(activity.binding.webView).downloadListener
            .onDownloadStart("https://cdn.example/a.apk", "UA", "attachment; filename=a.apk", "application/vnd.android.package-archive", 10)
        val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals("https://cdn.example/a.apk", shadowOf(shadowOf(dm).getRequest(0)).uri.toString())
    }
}
