/*
 * Decides how the WebView handles each navigation and load result. Web-style schemes load in the
 * view itself. Telephone, SMS, mail and geo links and any other scheme are handed to installed
 * apps through intents, so they never load in the view. A main-frame host-lookup failure sets
 * isLoadError, which onPageFinished turns into onPageError or onPageSuccess on the optional
 * callback before clearing it. Every SSL error cancels the load.
 */
package com.drasabex.app.news.mrkw.ui.widget.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import java.net.URISyntaxException
import java.util.regex.Pattern
import logging.AppLogger

/**
 * 自定义 WebView Client
 */
class CustomWebViewClient (private val context: Context,

    /**
     * 回调
     */
    private val callback: IWebViewCallback? = null
) : WebViewClient() {

    private val TAG = "CustomWebViewClient"


    // 打开第三方应用进行拦截
    private val ACCEPTED_URI_SCHEMA = Pattern.compile(
        "(?i)" + "((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))"
                + "(.*)"
    )
    private val SCHEME_SMS = "sms:"
    /**
     * Set only by the host-lookup checks in onReceivedError. Cleared after each onPageFinished and
     * by CustomWebView before each load.
     */
    var isLoadError=false;
    /**
     * 处理常见连接,如SMS/TEL/MAILTO/GEO
     */
    private fun handleCommonLink(url: String?): Boolean {
        // A null URL counts as handled.
        if (url == null) {
            return true
        }

        // The prefix checks are case-sensitive, and geo links are only caught with the exact
        // "geo:0,0?q=" prefix.
        if (url.startsWith("tel:") || url.startsWith(SCHEME_SMS) || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // No installed app was able to handle the intent that
                // was created. Sadly the URI to the app isn't in the exception object.
            }
            // Returns true even when no app could open the link, so the WebView never tries to
            // load these schemes.
            return true
        }

        return false
    }

    private fun parseBrowsableIntent(url: String): Intent {
        // parseUri can throw URISyntaxException. Adding BROWSABLE and clearing component and
        // selector means only activities that accept browsable intents can resolve, never an
        // explicit target named inside the URI.
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    /**
     * Returns true only when a default activity resolved and was started. Every throwable,
     * including parse and start failures, gives false.
     */
    private fun lookup(url: String): Boolean {
        try {
            val pm = context.packageManager
            val intent = parseBrowsableIntent(url)
            val info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (info != null) {
                context.startActivity(intent)
                return true
            }
        } catch (t: Throwable) {
            // Should not happen, but silently catch any exception not to ruin anything, e.g. WebView
        }

        return false
    }

    /**
     * A malformed URI gives 0, while any other exception reaches the caller.
     */
    private fun queryActivitiesNumber(url: String): Int {

        try {
            val intent = parseBrowsableIntent(url)
            val resolveInfoList =
                context!!.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            return resolveInfoList.size
        } catch (ex: URISyntaxException) {
            return 0
        }

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if(this.isLoadError){
            callback?.onPageError()
        }else {
            callback?.onPageSuccess()
        }
        // Cleared after reporting, so each finish reports once.
        this.isLoadError = false
    }



    /**
     * Only main-frame host-lookup failures count; failed subresources and other error codes leave
     * the page reported as successful.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true && error != null&&error.errorCode == ERROR_HOST_LOOKUP) {
            this.isLoadError = true
        }
    }
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val result = view.hitTestResult
        TextUtils.isEmpty(request.url.toString())
        // The default implementation passes the URL string to the overload below, so the scheme
        // handling there applies to this path too.
        return super.shouldOverrideUrlLoading(view,request)
    }
    /**
     * Legacy overload with no frame information, so any host-lookup error sets the flag.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (errorCode == ERROR_HOST_LOOKUP) {
            this.isLoadError = true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val result = view.hitTestResult
        TextUtils.isEmpty(url)
        // Returning false lets the WebView load web-style URLs itself.
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            return false
        }

        if (url == null) {
            return true
        }

        if (handleCommonLink(url)) {
            return true
        }

        val size = queryActivitiesNumber(url)
        AppLogger.d(
            TAG,
            String.format("shouldOverrideUrlLoading queryActivitiesNumber[%d]  %s", size, url)
        )
        if (size > 0) {
            lookup(url)
        }
        return true

    }

    /**
     * No SSL error is ever accepted; cancel stops the load.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        // 证书错误时不继续加载
        handler.cancel()
    }
}
