/*
 * Starts WebActivity with a URL given either as the url extra or inside a view link, and checks
 * that the WebView loads it. It also checks that the no-network view is visible when there is no
 * active network.
 */
package com.drasabex.app.news.mrkw.ui.home.setting

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import com.drasabex.app.news.mrkw.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page screen (started by the host): loads the given URL, and shows its no-network view offline. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * Each call builds and fully sets up a fresh activity from the given intent.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

    @Test
    fun loadsTheUrlFromTheExtraOrTheLink() {
        assertEquals("https://news.example/a", shadowOf(start(Intent().putExtra("url", "https://news.example/a")).webView).lastLoadedUrl)
        // The target URL is encoded into the link's url query parameter and must come out decoded.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mrkw://web?url=" + Uri.encode("https://news.example/b")))
        assertEquals("https://news.example/b", shadowOf(start(link).webView).lastLoadedUrl)
    }

    @Test
    fun offlineShowsTheNoNetworkView() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network stands for being offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = start(Intent().putExtra("url", "https://news.example/a"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nv_no_network_tip)!!.visibility)
    }
}
