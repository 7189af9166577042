/*
 * Fills BrowserActivityMr's hooks with AuditBrowser helpers, each built around this activity, with
 * kind passed through unchanged. The companion's startActivity forwards to AuditBrowserLauncher,
 * so callers open the screen without an instance.
 */
package com.drasabex.app.news.mrkw.ui.webviewtoapp

import android.app.Activity
import android.view.View
import android.webkit.WebViewClient
import browser.util.AuditBrowserClickListener
import browser.util.AuditBrowserDialogProvider
import browser.util.AuditBrowserLauncher
import browser.util.AuditBrowserWebViewClient

/**
 * The browser for audit-feed items: BrowserActivityMr's screen with the AuditBrowser* helpers
 * (no automatic retry on errors).
 */
class AuditBrowserActivity : BrowserActivityMr() {
    override val helperKind = 0

    /**
     * The provider is invoked at once, so the caller receives what it produces rather than the
     * provider.
     */
    override fun provide(kind: Int): Any = AuditBrowserDialogProvider(this, kind)()

    override fun clickListener(kind: Int): View.OnClickListener = AuditBrowserClickListener(this, kind)

    override fun webViewClient(): WebViewClient = AuditBrowserWebViewClient(this)

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, url: String?, title: String) =
            AuditBrowserLauncher().startActivity(activity, url, title)
    }
}
