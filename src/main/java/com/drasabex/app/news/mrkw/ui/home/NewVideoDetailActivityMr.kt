/*
 * Plays a video page in a WebView using the URL from the intent, with the same prefersfontsize
 * rule as the text detail screen and media allowed to start without a user gesture. initData reads
 * the extras before setupWebView, since the URL is built from url. A MessageWrap 1554 event
 * re-runs setupWebView, which reloads the page with the current font setting. The AdRefreshHelper
 * is started in initData, stopped in onPause and onDestroy, and resumed in onResume.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.KeyEvent
import android.view.WindowManager
import android.webkit.WebSettings
import com.gyf.immersionbar.ktx.immersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivityNewVideoDetailBinding
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.util.AdRefreshHelper
import com.drasabex.app.news.infostream.app.config.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewVideoDetailActivityMr : MrBaseActivity<ActivityNewVideoDetailBinding>() {

    private var url = ""

    /**
     * Holds url, possibly with a prefersfontsize parameter added by setupWebView.
     */
    private var finalUrl: String = ""

    companion object{
        const val DEFAULT_MODE = 0
    }

    private var pageTimer: AdRefreshHelper? = null

    override fun inflateBinding() = ActivityNewVideoDetailBinding.inflate(layoutInflater)

    override fun initData() {
        immersionBar {
            // 设状态栏背景为主题色
            statusBarColor(R.color.background_pink)
            fitsSystemWindows(true)
            // 设导航栏背景
            navigationBarColor(R.color.background_pink)
            // 让状态栏图标在浅底色上用深色，在深底色上自动切亮色
            autoDarkModeEnable(true, 0.2f)     // 阈值可调
        }
        //设置屏幕常亮 ↓
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The isRegistered check stops a second registration, which EventBus rejects with an
        // exception.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.backButton.setOnClickListener(VideoDetailClickListener(this, 0))

        if (intent.getStringExtra("URL") != null) {
            url = intent.getStringExtra("URL").toString()
        }

        if (intent.getStringExtra("TITLE") != null) {
            intent.getStringExtra("TITLE")
        }

        binding.searchButton.setOnClickListener(VideoDetailClickListener(this, 1))
        binding.fontButton.setOnClickListener(VideoDetailClickListener(this, 2))

        setupWebView()

        pageTimer = AdRefreshHelper(this)
        pageTimer?.start()

    }

    private fun setupWebView() {
        val webSettings = binding.webView.settings
        // 1. 基本功能
        webSettings.javaScriptEnabled = true  // 必须：允许 JS 执行
        webSettings.domStorageEnabled = true  // 必须：启用 localStorage
        webSettings.allowFileAccess = false  // 安全：禁止文件访问（防漏洞）
        webSettings.allowContentAccess = false  // 安全：禁止 content:// 访问

        // 2. 混合内容：兼容模式
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // =========== 视频自动播放（有声） ===========
        webSettings.mediaPlaybackRequiresUserGesture = false // 去掉“必须用户手势”限制 → 允许自动播放

        // 3. 缓存（可选，提升性能）
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        // The saved "fontsize" value, "xlg" when unset, is used as the prefersfontsize parameter.
        val fontSize = SPUtils.getInstance()!!.getString(
            "fontsize",
            "xlg"
        ).toString()
        finalUrl = url
        // Only cpu.baidu.com/api/ URLs without the parameter are changed: "&" is used if the URL
        // contains the package name, otherwise "?" only when there is no query.
        if (url.startsWith("https://cpu.baidu.com/api/") && !url.contains("prefersfontsize")) {
            if (url.contains("com.drasabex.app.news.mrkw")) {
                finalUrl = "$url&prefersfontsize=$fontSize"
            } else if (!url.contains("?")) {
                finalUrl = "$url?prefersfontsize=$fontSize"
            }
        }

        // The clients are set before loadUrl so that the first load already goes through them.
        binding.webView.webViewClient = VideoDetailWebViewClient(this)
        binding.webView.webChromeClient = HomeWebChromeClient(this, 1)
        binding.webView.loadUrl(finalUrl)
    }


    override fun onBackPressed() {
        if (binding.webView != null && binding.webView.canGoBack()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clears and destroys the WebView, stops the timer and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (binding.webView != null) {
            binding.webView.clearHistory()
            binding.webView.clearCache(true)
            binding.webView.destroy()
        }
        pageTimer?.stop()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageWrap) {
        when (message.message) {
            1554 -> {
                setupWebView()
            }
        }
    }

    /**
     * A back key-down always finishes the activity, whatever the WebView history, and returns true
     * so the system does not handle it again. Other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (binding.webView.canGoBack()) {
                    finish()
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        pageTimer?.stop()
    }

    override fun onResume() {
        super.onResume()
        pageTimer?.resume()
    }

}
