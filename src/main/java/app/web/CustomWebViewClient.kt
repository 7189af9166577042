/*
 * Reports the outcome of each page load to an optional listener, cancels loads that hit SSL
 * errors, and sends non-web URLs to other apps. Both onReceivedError overloads set hasLoadError on
 * a host-lookup failure. onPageFinished then reads that flag to choose between onError and
 * onFinish. The string-URL shouldOverrideUrlLoading lets the WebView load matching web URLs and
 * hands the rest to system activities.
 */
package app.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import java.util.regex.Pattern

class CustomWebViewClient(private val context: Context, private val listener: PageStateListener?) :
        WebViewClient() {
    private val logTag = "CustomWebViewClient"

    private val pattern = Pattern.compile(
            "(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)")
    /**
     * Only a host-lookup failure sets this. Other error codes leave it unchanged.
     */
    var hasLoadError = false
    private val SMS_SCHEME = "sms:"


    /**
     * A null listener means nothing is reported.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (hasLoadError) {
            listener?.onError()
        } else {
            listener?.onFinish()
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (errorCode == ERROR_HOST_LOOKUP) {
            hasLoadError = true
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A null error is ignored.
        if (error != null) {
            if (error.errorCode == ERROR_HOST_LOOKUP) {
                hasLoadError = true
            }
        }
    }


    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        // Every SSL error cancels the load rather than proceeding.
        handler.cancel()
    }


    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val hitTestResult = view.hitTestResult
        TextUtils.isEmpty(request.url.toString())
        return super.shouldOverrideUrlLoading(view, request)
    }


    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val hitTestResult = view.hitTestResult
        TextUtils.isEmpty(url)
        // 如果开头匹配，返回false
        if (pattern.matcher(url).matches()) {
            return false
        }
        if (url == null) {
            return true
        }
        // 如果url开头为：tel、mailto、geo、sms时，交给系统拨号程序
        if (url.startsWith("tel:") ||
                url.startsWith(SMS_SCHEME) ||
                url.startsWith("mailto:") ||
                url.startsWith("geo:0,0?q=")
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
            }

            // Returns true even when no app handles the URI, because the ActivityNotFoundException
            // is swallowed.
            return true
        }

        // Stays 0 if the URL is not a parseable intent URI, which skips the launch below.
        var queryActivitiesNumber = 0
        try { // count the activities that can handle the intent URI
            val resolveInfoIter = context.packageManager.queryIntentActivities(
                    parseBrowsableIntent(url),
                    PackageManager.MATCH_DEFAULT_ONLY)
            queryActivitiesNumber = resolveInfoIter.size
        } catch (e: URISyntaxException) {
            Log.e(logTag, "queryActivitiesNumber", e)
        }

        if (queryActivitiesNumber > 0) {
            try {
                val intent = parseBrowsableIntent(url)
                if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    // start the app
                    context.startActivity(intent)

                }

            } catch (e: Throwable) {
                Log.e(logTag, "lookup", e)
            }

        }

        // Any URL that reaches this point is consumed, whether or not an app was launched.
        return true
    }

    /**
     * Throws URISyntaxException on malformed input. Clearing component and selector makes
     * resolution match only by action, data and the browsable category.
     */
    private fun parseBrowsableIntent(url: String): Intent {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

}
