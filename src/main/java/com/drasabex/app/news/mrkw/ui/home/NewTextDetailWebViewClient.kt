/*
 * Lets only http and https links load in the article WebView, shows the activity's loading view
 * while a page loads, and once loading is complete reveals the content, may hide part of the page
 * by script and asks the activity to load the article.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drasabex.app.news.infostream.app.config.SPUtils

class NewTextDetailWebViewClient(private val activity: NewTextDetailActivityMr) :
    WebViewClient() {
    /**
     * Returning true blocks the load: null URLs, parse failures and every scheme other than http
     * or https end up there, while web links go to the default handling.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url != null) {
            try {
                val uri = Uri.parse(url)
                if (uri.scheme != "intent" && listOf("http", "https").contains(uri.scheme)) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            } catch (ignored: Exception) {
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
        // onPageFinished can fire before the page is complete, so the views only switch when
        // progress reaches 100 and the WebView has a URL.
        if (view.progress == 100 && view.url != null) {
            val binding = activity.binding
            binding.loadingView.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            val settingsSp = SPUtils.getInstance()!!
            // The setting defaults to 2, so the page element is hidden when nothing is stored;
            // only a stored 1 keeps it.
            var showMineStyle = settingsSp.getInt(
                "KEY_USE_DETAIL_TYPE",
                2
            ) != 1
            if (showMineStyle) {
                val callback = ScriptResultCallback()
                // 隐藏页面中的 .news-layout 元素
                binding.webView.evaluateJavascript(
                    "document.querySelector('.news-layout').style.display = 'none'",
                    callback
                )
            }
            activity.loadArticle()
        }
        super.onPageFinished(view, url)
    }
}
