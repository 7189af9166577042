/*
 * Decides which navigations the AuditSearchActivity WebView handles itself and tells the activity
 * when a page finishes. http and https URLs load in the WebView, tel: and a short list of app
 * schemes go to the current activity as ACTION_VIEW intents, and any other scheme or a null URL is
 * dropped. The WebResourceRequest overload defers to the default WebViewClient implementation,
 * which forwards to the String overload, so both paths share these rules. onPageFinished clears
 * canSearch, which SearchTextWatcher checks.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drasabex.app.news.mrkw.util.ActivityTracker

internal class AuditSearchWebClient(private val activity: AuditSearchActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) return true

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            if (url.startsWith("weixin://") || url.startsWith("alipays://")
                || url.startsWith("tel:") || url.startsWith("baiduboxapp://")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    // The intent goes through ActivityTracker's current activity, not the WebView
                    // context. If no activity is tracked, nothing launches, and a missing handler
                    // app is ignored.
                    ActivityTracker.getInstance().currentActivity?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            } else {
                return true
            }
        } else {
            return false
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        super.shouldOverrideUrlLoading(view, request)

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val response = super.shouldInterceptRequest(view, request)
        return response
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.canSearch = false
    }
}
