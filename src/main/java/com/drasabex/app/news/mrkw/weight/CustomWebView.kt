/*
 * Builds a WebView with JavaScript, DOM storage, database storage, zoom, geolocation and mixed
 * content turned on, and sets cookies to be accepted, including third-party and file-scheme ones.
 * It then attaches a CustomWebViewClient and a HomeWebChromeClient, and both get the same optional
 * PageStateListener. All of this runs in the constructor, with settings and cookie policy applied
 * before the clients are attached. The view client is kept in a public property so callers can
 * reach it afterwards.
 */
package com.drasabex.app.news.mrkw.weight

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.web.CustomWebViewClient
import app.web.PageStateListener
import com.drasabex.app.news.mrkw.ui.home.HomeWebChromeClient
import compat.WebSettingsHelper

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var callback: PageStateListener? = null
) :
    WebView(context, attrs) {
    var customWebViewClient: CustomWebViewClient

    init {
        // getDir creates the private "database" directory if it does not exist yet. Its path is
        // only used as the geolocation database path below.
        val appCacheDir = getContext().getDir("database", Context.MODE_PRIVATE).path
        settings.apply {
            javaScriptEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)              // 是否支持缩放
            builtInZoomControls = true        // 是否使用内置缩放机制
            displayZoomControls = false       // 是否显示内置缩放控制条
            domStorageEnabled = true          // 启用或禁用DOM存储API
            setGeolocationEnabled(true)       // 启用或禁用地理定位
            setGeolocationDatabasePath(appCacheDir) // 设置地理定位数据库路径
            setPluginState(WebSettings.PluginState.ON) // 设置插件的状态
            cacheMode = WebSettings.LOAD_DEFAULT   // 设置缓存模式
            mediaPlaybackRequiresUserGesture = false   // 媒体资源是否需要手势控制
            allowFileAccess = true                     // 允许WebView访问文件
            allowFileAccessFromFileURLs = false        // 允许WebView从 file URLs 中访问通用资源
            allowUniversalAccessFromFileURLs = false   // 允许WebView从 file URLs 中访问所有资源
            defaultTextEncodingName = "utf-8"          // 默认编码
            setSupportZoom(true)                    // 支持缩放
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Third-party cookie acceptance is set per WebView, so this view is passed in. The two
        // calls after it set process-wide CookieManager state.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        CookieManager.setAcceptFileSchemeCookies(true)       //允许file来源cookie
        CookieManager.getInstance().setAcceptCookie(true)    //允许http,https
        // WebSettingsHelper.configure is only called on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebSettingsHelper.configure(settings)
        }
        customWebViewClient = CustomWebViewClient(context, callback)
        webViewClient = customWebViewClient
        webChromeClient = HomeWebChromeClient(callback)
    }
}
