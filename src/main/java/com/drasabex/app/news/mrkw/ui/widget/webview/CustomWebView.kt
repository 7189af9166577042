/*
 * Wraps WebView so that every page goes through one shared client and its text zoom follows the
 * saved font-size preference. The init block applies settings and cookie rules, then creates the
 * client with the callback and attaches it. loadUrl2 clears the client's error flag before posting
 * the actual load, so the success or error reported in onPageFinished only reflects the new page.
 */
package com.drasabex.app.news.mrkw.ui.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.drasabex.app.news.lib_base.utils.BuildHolder
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil
import com.drasabex.app.news.infostream.app.config.SPUtils

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    callback: IWebViewCallback? = null
) : WebView(context, attrs) {
    var customWebViewClient: CustomWebViewClient
    /**
     * Set from the constructor argument before init runs, so the client created there receives it.
     * The client keeps that value, so assigning a new callback here later does not reach it.
     */
    var callback: IWebViewCallback? = callback

    fun loadUrl2(url1: String) {
        var url=url1
        // Reset before posting so that a host-lookup failure from the previous page does not mark
        // this load as failed.
        customWebViewClient.isLoadError = false
        // The load is deferred to the view's message queue, so the preference is read when the
        // runnable runs, not when loadUrl2 is called.
        post {
            var fontSize =SPUtils.getInstance().getString("fontsize")

            if (TextUtils.isEmpty(fontSize)) {
                fontSize = "xlg"
            }
            // URLs with this API prefix that contain the app id and have no size yet get the size
            // as a query parameter, and zoom is fixed at 100 percent; with no saved value the URL
            // gains "&prefersfontsize=xlg".
            if (url.startsWith("https://cpu.baidu.com/api/") &&
                url.contains(BuildHolder.APPLICATION_ID) && !url.contains(
                    "prefersfontsize"
                )
            ) {
                url = "$url&prefersfontsize=$fontSize"
                settings.textZoom = 100
            } else {
                // Other pages are scaled locally: the scale factor times 100, truncated to a whole
                // percent, so a factor of 1.15 gives 115.
                settings.textZoom = (FontSizeUtil.fontScale(fontSize) * 100).toInt()
            }
            loadUrl(url)
        }
    }

    init {
        // Settings are applied before the client is attached, so the first load already uses them.
        initSettings()
        customWebViewClient= CustomWebViewClient(context,this.callback)
        webViewClient=customWebViewClient
        setWebChromeClient( CustomWebChromeClient() )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        // The private app directory "database" is created if absent and used as the geolocation
        // database path.
        val dir = context.getDir("database", Context.MODE_PRIVATE).path
        //启用JavaScript
        settings.apply {
            javaScriptEnabled = true
            databaseEnabled=true
            //开启DOM storage API功能
            domStorageEnabled = true
            //开启地理定位
            setGeolocationEnabled(true)
            //设置地理定位数据库路径
            setGeolocationDatabasePath(dir)
            //设置插件
            pluginState = WebSettings.PluginState.ON
            // 使用LOAD_DEFAULT，如果缓存过期就会重新从网络获取最新的数据，如果缓存没有过期则从本地。
            cacheMode = WebSettings.LOAD_DEFAULT
            // 是否允许媒体自动播放，默认需要用户触发
            mediaPlaybackRequiresUserGesture = false
            //是否允许WebView使用File协议
            setAllowFileAccess(true)
            //禁用跨域请求
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)

            this.defaultTextEncodingName = "utf-8"
            this.setSupportZoom(true)
            this.builtInZoomControls = true
            this.displayZoomControls = false
            this.loadWithOverviewMode = true
            this.useWideViewPort = true
            this.mixedContentMode =WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Third-party cookies are enabled for this view only, while file-scheme and general cookie
        // acceptance are process-wide.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this,true)
        CookieManager.setAcceptFileSchemeCookies(true)
        CookieManager.getInstance().setAcceptCookie(true)
        // The safeBrowsingEnabled setting exists only from API 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.safeBrowsingEnabled = false
        }
    }
}
