/*
 * Keeps the video detail WebView on http and https links and turns the activity's loading view on
 * when a page starts. Once the page has fully loaded, it turns the loading view off and reveals
 * the WebView.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class VideoDetailWebViewClient(private val activity: NewVideoDetailActivityMr) : WebViewClient() {
    /**
     * Null URLs, parse failures and non-web schemes return true so the WebView does not load them;
     * web links fall through to the default handling.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            try {
                val uri = Uri.parse(url)
                if (uri.scheme != "intent" && listOf("http", "https").contains(uri.scheme)) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            } catch (e: Exception) {
            }
            return true
        }
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val binding = activity.binding
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // The same completeness check as the article client: progress must reach 100 and the
        // WebView must have a URL before the views switch.
        if (view.progress == 100 && view.url != null) {
            val binding = activity.binding
            binding.loadingView.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }
        super.onPageFinished(view, url)
    }
}
