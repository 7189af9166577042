/*
 * Shows an article in a WebView and, unless the saved detail type is 1, a paged list below it that
 * a Baidu NativeCPUManager fills. initData reads the intent extras first, because setupWebView
 * builds finalUrl from url. setupRecyclerView then wires the scroll and load-more triggers and
 * creates the manager once. loadArticle requests one page at a time: isLoading is set there and
 * cleared only by the listener's onAdLoaded or onADError. A MessageWrap 1554 event rebuilds both
 * views with a new manager. The AdRefreshHelper follows the lifecycle: started in initData,
 * stopped in onPause and onDestroy, and resumed in onResume.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.KeyEvent
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.gyf.immersionbar.ktx.immersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivityNewTextDetailBinding
import com.drasabex.app.news.mrkw.ui.adapter.Adapter
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.util.AdRefreshHelper
import com.drasabex.app.news.mrkw.util.NativeCpuHolder
import com.drasabex.app.news.mrkw.weight.RecycleScrollListener
import com.drasabex.app.news.infostream.app.config.SPUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewTextDetailActivityMr : MrBaseActivity<ActivityNewTextDetailBinding>() {

    private var adapter: Adapter? = null

    /**
     * Taken from the "ID" extra, falling back to 1022, and passed to every loadAd call.
     */
    private var articleId: Int = 1022

    /**
     * Page number for the next loadAd call. It is post-incremented, so it only grows and is never
     * reset, even when event 1554 replaces the manager.
     */
    private var pageIndex = 1

    /**
     * While true, loadArticle does nothing. If neither callback fires after a request, no further
     * pages are requested.
     */
    private var isLoading = false

    private var url = ""
    private var title = ""

    /**
     * Holds url, possibly with a prefersfontsize parameter added by setupWebView.
     */
    private var finalUrl: String = ""

    private var startTime = 0L
    companion object{
        const val DEFAULT_MODE = 0
    }

    private var pageTimer: AdRefreshHelper? = null

    // 百度内容管理器，为 null 时在 setupRecyclerView 中创建
    private var nativeCpuManager: NativeCPUManager? = null

    override fun inflateBinding() = ActivityNewTextDetailBinding.inflate(layoutInflater)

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
        binding.backButton.setOnClickListener(TextDetailClickListener(this, 0))
        articleId = intent.getIntExtra("ID", 1022)
        if (intent.getStringExtra("URL") != null) {
            url = intent.getStringExtra("URL").toString()
        }

        if (intent.getStringExtra("TITLE") != null) {
            title = intent.getStringExtra("TITLE").toString()
        }

        binding.searchButton.setOnClickListener(TextDetailClickListener(this, 1))
        binding.fontButton.setOnClickListener(TextDetailClickListener(this, 2))

        setupWebView()
        setupRecyclerView()

        pageTimer = AdRefreshHelper(this)
        pageTimer?.start()

    }

    fun loadArticle() {
        // The manager stays null when the detail type is 1, so in that mode this always returns
        // without loading.
        if (isLoading || nativeCpuManager == null) return
        isLoading = true
        // pageIndex++ passes the current value and then increments it: the first call requests
        // page 1 and leaves 2 for the next.
        lifecycleScope.launch(Dispatchers.Main) {
            //加载页面
            nativeCpuManager?.loadAd(pageIndex++, articleId, true)
        }
    }

    override fun onBackPressed() {
        if (binding.webView != null && binding.webView.canGoBack()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clears and destroys the WebView, stops the timer and unregisters from EventBus so the bus no
     * longer delivers events here.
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
        // Event 1554 reloads the WebView with the current font setting. Nulling the manager makes
        // setupRecyclerView build a new one along with a new, empty adapter.
        when (message.message) {
            1554 -> {
                setupWebView()
                // 先清掉旧管理器，等再次进入 setupRecyclerView 重新创建 ↓
                nativeCpuManager = null
                setupRecyclerView()
                lifecycleScope.launch {
                    kotlinx.coroutines.delay(500)
                    //加载页面
                }
            }
        }
    }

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

    private fun setupRecyclerView() {
        // 详情类型为 1 时不初始化列表
        val mode = SPUtils.getInstance()!!.getInt("KEY_USE_DETAIL_TYPE", 2)
        if (mode == 1){
            return
        }
        // Captured by the data callback: false until the first merge succeeds, then true. It is
        // passed to NewsUtil.getMessageListNewWith on every merge.
        val startForAdListener = Ref.BooleanRef()
        adapter = Adapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.initialPrefetchItemCount = 8
        linearLayoutManager.isItemPrefetchEnabled = true
        val recycleScrollListener = RecycleScrollListener(this)
        // Loads more once the reported position reaches the last three items: with 20 items,
        // positions 17 to 19 trigger it. isLoading stops repeated calls while scrolling.
        recycleScrollListener.scrollChangeListener = { currentItemPos: Int, _: Any ->
            if (currentItemPos >= linearLayoutManager.itemCount - 3) {
                loadArticle()
            }
        }
        val recycledViewPool = RecyclerView.RecycledViewPool()
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@NewTextDetailActivityMr.adapter
            addOnScrollListener(recycleScrollListener)
            setRecycledViewPool(recycledViewPool)
        }
        // Pull-to-load goes through the same guarded loadArticle. Both listener callbacks call
        // finishLoadMore to end the indicator.
        binding.refreshLayout.setOnLoadMoreListener {
            loadArticle()
        }
        // The listener reads the activity's adapter property, not a local, so it always sees the
        // adapter set most recently above.
        if (nativeCpuManager == null) {
            val appId = SPUtils.getInstance()!!.getString(
                "KEY_BAIDU_APP_ID",
                "YOUR_BAIDU_APP_ID"
            )
            val listener = object : CpuListener() {
                override fun onAdLoaded() {
                    isLoading = false
                    binding.refreshLayout.finishLoadMore()
                    // Each successful load binds a fresh callback to NativeCpuHolder, which passes
                    // the content to getAdBean.
                    NativeCpuHolder.bindAdListener(object : AdBeanCallback {
                        override fun getAdBean(data: List<AdBean?>?) {
                            val withDebug = NewsUtil.getMessageListNewWith(
                                data,
                                true,
                                startForAdListener.element,
                                adapter?.items?.size ?: 0
                            )
                            if (withDebug.isNullOrEmpty()) return

                            // If the adapter already holds more items than the merged list, its
                            // tail is kept. For example, with 30 items and 20 merged, items 20 to
                            // 29 are appended, giving 30.
                            val itemCount = adapter?.itemCount ?: 0
                            if (itemCount > withDebug.size) {
                                val appendList = adapter?.items?.subList(withDebug.size, itemCount) ?: emptyList()
                                withDebug.addAll(appendList)
                            }

                            // The items are replaced with a copy and the whole list is refreshed;
                            // then the flag marks that a first batch has been merged.
                            adapter!!.clearAdData()
                            adapter!!.items = ArrayList(withDebug)
                            adapter!!.notifyDataSetChanged()
                            startForAdListener.element = true

                            if (adapter!!.itemCount == withDebug.size) {
                                nativeCpuManager!!.registerViewForInteraction(binding.searchButton,binding.fontButton)
                            }
                        }
                    })
                }

                override fun onContentClick(pos: Int) {

                }

                override fun onContentClick(feedItems: Any?, pos: Int) {

                }

                override fun onAdSwitch() {

                }

                // Resetting isLoading and ending load-more lets the next scroll retry. pageIndex
                // was already advanced, so the retry requests the following page number.
                override fun onADError(msg: String?, eCode: Int) {
                    super.onADError(msg, eCode)
                    isLoading = false
                    binding.refreshLayout.finishLoadMore()

                }

                override fun onAdDownloadStatus(status: String?) {
                    super.onAdDownloadStatus(status)

                }

                override fun onReasonClick(sspId: String?, reason: String?, spaceId: Long, reqId: String?, pos: Int) {
                    super.onReasonClick(sspId, reason, spaceId, reqId, pos)

                }

                override fun onFeedBackForAdxDislike(adxId: String?, s: String?) {
                    super.onFeedBackForAdxDislike(adxId, s)

                }

                override fun onAdSuccess(p0: String?, p1: String?, p2: Int, p3: Int) {

                }

                override fun onAdCreativeClick(p0: Any?, p1: Int) {

                }

            }
            // The app id comes from SPUtils. The new manager is handed to NativeCpuHolder, which
            // later delivers loaded data to the callback bound in onAdLoaded.
            nativeCpuManager = NativeCPUManager(this@NewTextDetailActivityMr, appId, listener)
            // 缓存到 NativeCpuHolder
            NativeCpuHolder.bind(nativeCpuManager!!)
        }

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

        // 3. 缓存（可选，提升性能）
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        // The saved "fontsize" value, "xlg" when unset, is used as the prefersfontsize parameter.
        val fontSize = SPUtils.getInstance()!!.getString(
            "fontsize",
            "xlg"
        ).toString()
        finalUrl = url
        if (url.startsWith("https://cpu.baidu.com/api/") && !url.contains("prefersfontsize")) {
            if (url.contains("com.drasabex.app.news.mrkw")) {
                finalUrl = "$url&prefersfontsize=$fontSize"
            } else if (!url.contains("?")) {
                finalUrl = "$url?prefersfontsize=$fontSize"
            }
        }

        // The clients are set before loadUrl so that the first load already goes through them.
        binding.webView.webViewClient = NewTextDetailWebViewClient(this)
        binding.webView.webChromeClient = HomeWebChromeClient(this, 0)
        binding.webView.loadUrl(finalUrl)
    }
}
