/*
 * Steers a WebView's navigation and reports each finished page to an optional PageCallback. The
 * error callbacks set isLoadError when a host lookup fails, and onPageFinished reads that flag to
 * call either onPageError or onPageSuccess. In the string-based URL hook, the WebView keeps
 * web-style URLs. tel, sms, mailto and geo links go to an ACTION_VIEW intent. Any other URL is
 * parsed as an intent URI and started only if some activity resolves it.
 */
package com.drasabex.app.news.mrkw.weight

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import cn.vlion.ad.gromore.adapter.PageCallback
import java.net.URISyntaxException
import java.util.regex.Pattern

class CustomWebViewClient(
    private val context: Context,
    private val callback: PageCallback? = null
) : WebViewClient() {
    private val TAG = "CustomWebViewClient"

    //加载失败
    var isLoadError = false

    /**
     * For this request-based overload, the WebView's default handling decides, so the scheme
     * routing in the string overload is not applied here.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val result = view.hitTestResult
        val url = request.url.toString()
        TextUtils.isEmpty(url)
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The flag comes from either onReceivedError overload before the page finishes, so a
        // failed DNS lookup reports an error instead of success.
        if (isLoadError) {
            callback?.onPageError()
        } else {
            callback?.onPageSuccess()
        }
    }

    @RequiresApi(api = 23)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only a host-lookup failure on the main frame counts, so a failing subresource such as an
        // image doesn't mark the page as failed.
        if (error != null && error.errorCode == ERROR_HOST_LOOKUP && request?.isForMainFrame == true) {
            isLoadError = true
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // Any certificate problem cancels the load rather than proceeding.
        handler.cancel()
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (errorCode == ERROR_HOST_LOOKUP) {
            isLoadError = true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val result = view.hitTestResult
        TextUtils.isEmpty(url)

        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            return false
        }

        if (url == null) {
            return true
        }

        if (handleCommonLink(url)) {
            return true
        }
        if (queryActivitiesNumber(url) > 0) {
            lookup(url)
        }
        // Every remaining case returns true so the WebView never navigates to a non-web scheme,
        // whether or not another app was opened.
        return true
    }
    private val ACCEPTED_URI_SCHEMA =
        Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)")
    private val SCHEME_SMS = "sms:"
    /**
     * Handle <a href='tel:..'>, <a href='sms:..'>, <a href='mailto:..'> etc.
     *
     * @param url URL
     * @return True if common links handled (OK, Try). False if default action.
     */
    private fun handleCommonLink(url: String?): Boolean {
        if (url == null) {
            return true
        }
        // Only these exact prefixes are handled here: "geo:0,0?q=cafe" is, while "geo:12,34" falls
        // through to the intent-URI path.
        if (url.startsWith("tel:") || url.startsWith(SCHEME_SMS) || url.startsWith(
                "mailto:"
            ) || url.startsWith("geo:0,0?q=")
        ) {
            try {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse(url))
                context.startActivity(i)
            } catch (ex: ActivityNotFoundException) {
                // no app can handle the link; still treated as handled
            }
            return true
        }
        return false
    }

    private fun queryActivitiesNumber(url: String?): Int {
        try {
            val intent = parseBrowsableIntent(url)
            val acts: List<ResolveInfo> = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY
            )
            return acts.size
        } catch (e: URISyntaxException) {
            // An unparsable intent URI counts as zero handlers, so the caller skips launching it.
            return 0
        }
    }

    private fun lookup(url: String?): Boolean {
        try {
            val pm: PackageManager = context.getPackageManager()
            val intent = parseBrowsableIntent(url)
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent)
                return true
            }
        } catch (throwable: Throwable) {
            return false
        }
        return false
    }

    private fun parseBrowsableIntent(url: String?): Intent {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing the component and selector forces resolution through intent filters, and the
        // added BROWSABLE category limits matches to activities that declare it.
        intent.component = null
        intent.selector = null
        // This masks out the URI-grant flags so a page-supplied intent can't give the target app
        // read, write, persistable or prefix access to content URIs.
        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        return intent
    }
}
