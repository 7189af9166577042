/*
 * Hides the activity's R.id.loading_view once the page reports full progress. It never shows the
 * view again, and a missing view is ignored.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.drasabex.app.news.mrkw.R

/** Chrome client of the detail pages (kind 0 text, 1 video): hides the page's loading view once it has loaded. */
class HomeWebChromeClient(private val activity: Activity, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) activity.findViewById<View>(R.id.loading_view)?.visibility = View.GONE
    }
}
