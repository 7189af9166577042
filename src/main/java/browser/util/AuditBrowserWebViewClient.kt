/*
 * Web view callbacks for AuditBrowserActivity that keep its loading indicator, loaded flag and
 * current url in step with navigation. Each page callback returns early when the activity is
 * finishing or destroyed, so nothing is written to a screen that is going away. A page start shows
 * the loader and records the url, a finish marks the page loaded and hides the loader, and an
 * error clears the flag and hides it. Link clicks are loaded into the same web view rather than
 * handed to another app.
 */
package browser.util

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drasabex.app.news.mrkw.ui.webviewtoapp.AuditBrowserActivity

class AuditBrowserWebViewClient(
    private val activity: AuditBrowserActivity
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.loaded = true
        activity.url = url!!
        activity.showLoading(false)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.showLoading(true)
        super.onPageStarted(view, url, favicon)
        // The url is recorded after the base call and may be null here, whereas onPageFinished
        // asserts a non-null url.
        activity.url = url
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Clearing loaded lets the activity tell a failed load apart from a finished one.
        activity.loaded = false
        activity.showLoading(false)
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Every navigation request is taken over, so links open inside this web view.
        val url = request?.url.toString()
        view?.loadUrl(url)
        return true // already loaded above; false would load it a second time
    }
}
