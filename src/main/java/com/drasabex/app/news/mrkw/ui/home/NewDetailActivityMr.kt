/*
 * Shows an article detail screen with a video player for the passed URL, the title sized from a
 * stored font level, an ad slot, and a refreshable RecyclerView whose content requests go through
 * NativeCPUManager.loadAd. initData reads the Intent extras, fills the ad slot from the shared
 * HomeActivityMr.pageList or starts an AdLoader load, and configures the player. It then wires the
 * click and scroll listeners, registers with EventBus, and calls setupRecyclerView before loadData
 * so that a manager exists to load from. onPause pauses the video and stops the ad refresh,
 * onResume restarts both, and onDestroy releases the player, stops the refresh and unregisters. A
 * font-change event rebuilds the list with a fresh manager and reloads it, while the back key
 * either releases a landscape orientation or closes the screen.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivityNewDetailBinding
import com.drasabex.app.news.mrkw.ui.adapter.Adapter
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.util.ActivityTracker
import com.drasabex.app.news.mrkw.util.AdLoader
import com.drasabex.app.news.mrkw.util.AdRefreshHelper
import com.drasabex.app.news.mrkw.util.ArticleFontSizes
import listener.BdInteractionListener as DetailAdInteractionListener
import listener.BdPrivacyListener as DetailAdPrivacyListener
import com.drasabex.app.news.mrkw.util.NativeCpuHolder
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.infostream.ui.view.MyRefreshLottieHeader
import com.drasabex.app.news.mrkw.weight.RecycleScrollListener
import com.drasabex.app.news.mrkw.util.font.FontSizeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import kotlin.jvm.internal.Ref

/**
 * 文章详情页
 * 支持视频播放+广告+相关推荐文章列表
 * @property adapter RecyclerView 的适配器
 * @property cpuManager CPU广告管理器，用于加载和处理广告
 * @property dataLoaded 数据是否已加载标志
 * @property layoutManager RecyclerView 的布局管理器
 * @property articleId 当前文章ID
 * @property pageIndex 相关推荐文章的页码
 * @property url 视频URL地址
 * @property title 文章标题
 */
class NewDetailActivityMr: MrBaseActivity<ActivityNewDetailBinding>() {

    /** RecyclerView 适配器 */
    @JvmField
    var adapter: Adapter? = null

    /** CPU广告管理器 */
    @JvmField
    var cpuManager: NativeCPUManager? = null

    /** 广告刷新辅助类 */
    @JvmField
    var adRefreshHelper: AdRefreshHelper? = null

    /** 数据加载状态标志 */
    @JvmField
    var dataLoaded = false

    /** RecyclerView 布局管理器 */
    @JvmField
    var layoutManager: LinearLayoutManager? = null

    /** 文章ID */
    @JvmField
    var articleId = 1022

    /** 页码 */
    @JvmField
    var pageIndex = 1

    /** 时间戳 */
    @JvmField
    var timestamp: Long = 0

    /** 视频URL地址 */
    @JvmField
    var url = ""

    /** 文章标题 */
    @JvmField
    var title = ""

    /**
     * 初始化绑定视图
     * @return 根视图绑定实例
     */
    override fun inflateBinding(): ViewBinding {
        // The binding is inflated from this activity's layoutInflater, and its root becomes the
        // content view that initData then works through.
        return ActivityNewDetailBinding.inflate(layoutInflater)
    }

    /**
     * 初始化数据和UI
     * 设置沉浸式状态栏、初始化视频播放器、加载广告、设置滚动监听等
     */
    override fun initData() {
        // 设置沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.status_bar_detail)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true, 0.2f)
            .init()

        // 返回按钮点击事件
        binding.backButton.setOnClickListener { finish() }

        // 从 Intent 中获取文章相关信息
        articleId = intent.getIntExtra("ID", 1022)
        // A missing extra returns null, so url and title keep their empty defaults; only non-null
        // extras overwrite them.
        if (intent.getStringExtra("URL") != null) url = intent.getStringExtra("URL").toString()
        if (intent.getStringExtra("TITLE") != null) title = intent.getStringExtra("TITLE").toString()

        // 设置文章标题到 TextView，字号取自设置中的字体档位
        if (!TextUtils.isEmpty(title)) {
            binding.contentText.text = title
            // Each line keeps the previous size unless the stored setting matches its own level,
            // so only the matching level's entry survives. "fontsize" defaults to "xlg". A value
            // that matches no level falls through to 15. For example, "xxl" gives
            // ArticleFontSizes.fontSizes[3], and an unknown value gives 15.
            val regSize = if ("reg" == SPUtils.getInstance()!!.getString("fontsize", "xlg")) ArticleFontSizes.fontSizes[0] else 15
            val lrgSize = if ("lrg" == SPUtils.getInstance()!!.getString("fontsize", "xlg")) ArticleFontSizes.fontSizes[1] else regSize
            val xlgSize = if ("xlg" == SPUtils.getInstance()!!.getString("fontsize", "xlg")) ArticleFontSizes.fontSizes[2] else lrgSize
            val xxlSize = if ("xxl" == SPUtils.getInstance()!!.getString("fontsize", "xlg")) ArticleFontSizes.fontSizes[3] else xlgSize
            // The shown size is 3 below the chosen level, so the fallback of 15 becomes 12;
            // textSize takes scaled-pixel units.
            binding.contentText.textSize = (xxlSize - 3).toFloat()
        }
        // 尝试从 HomeActivityMr 获取已加载好的百度广告
        val bdAdList = HomeActivityMr.pageList;
        // pageList is shared with HomeActivityMr, and removing the first entry below consumes it
        // so that the same ad response is not taken again from this list.
        if (bdAdList.size > 0) {
            // The list holds entries typed as Any, and the first one is used as an
            // ExpressResponse.
            val `object`: Any = bdAdList.get(0);
            val bdAd = `object` as ExpressResponse;
            // 清空广告容器，准备展示新的广告
            binding.adContainer.removeAllViews();
            // 设置广告交互监听器
            bdAd.setInteractionListener(DetailAdInteractionListener());
            // 设置隐私政策点击监听
            bdAd.setAdPrivacyListener(DetailAdPrivacyListener());
            // 设置不喜欢按钮监听
            bdAd.setAdDislikeListener(DetailAdDislikeListener(this));
            // 渲染广告
            bdAd.render();
            // 获取渲染后的广告视图
            val bdExpressView: View = bdAd.getExpressAdView();
            // 设置当前 Activity 为广告的交互 Activity
            bdAd.bindInteractionActivity(ActivityTracker.getInstance().currentActivity);
            binding.adContainer.removeAllViews();
            // 如果已有父布局，先移除，避免异常
            val parent: ViewParent? = bdExpressView.getParent();
            // A View can have only one parent, and addView throws IllegalStateException if it is
            // still attached elsewhere, so any old parent is detached first.
            if (parent is ViewGroup) {
                parent.removeView(bdExpressView);
            }
            // 将广告视图添加到 UI 容器中
            binding.adContainer.addView(bdExpressView);
            // 从列表中移除已展示的广告
            bdAdList.removeAt(0);
            // A new AdLoader load starts only when this screen took the last preloaded entry; a
            // non-empty list is left as it is.
            if (bdAdList.size == 0) {
                // 列表为空时重新加载
                val helper = AdLoader()
                    helper.load(this)
            }
        } else {
            // With nothing preloaded, the ad slot stays empty here and only a load is started.
            val helper = AdLoader()
                helper.load(this)
        }

        // These locals copy the fields at this point, so the player and title view use the values
        // read from the Intent above.
        val url = this.url
        // 设置视频播放地址
        binding.playerView.setUrl(url)

        // 初始化视频播放控制器
        val controller = StandardVideoController(this)
        val title = title
        // 创建播放完成视图
        val completeView = CompleteView(controller.context)

        // 创建错误视图
        val errorView = ErrorView(controller.context)

        // 创建播放准备视图
        val prepareView = PrepareView(controller.context)
        // The prepare view is set to start on a click.
        prepareView.setClickStart()  // 需要用户点击才开始播放

        // 创建标题视图
        val titleView = TitleView(controller.context)
        titleView.setTitle(title)

        // 将所有视图添加到控制器
        controller.addControlComponent(completeView, errorView, prepareView, titleView)
        controller.addControlComponent(VodControlView(controller.context))
        controller.addControlComponent(GestureView(controller.context))
        // Drag gestures may change the playback position.
        controller.setCanChangePosition(true)  // 允许拖动进度条

        // 设置视频控制器并开始播放
        binding.playerView.setVideoController(controller)
        binding.playerView.start()

        // 设置重新加载按钮点击
        binding.errorView.setOnClickListener {
            // A retry shows the loading view and hides the error view before requesting the list
            // again through loadData.
            binding.loadingView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            loadData()  // 重新加载数据
        }

        // 回到顶部
        binding.backTopStart.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, 0)
        }

        // 回到顶部
        binding.backTopEnd.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, 0)
        }

        // 滚动状态标志
        val flag3 = Ref.BooleanRef()
        // The BooleanRef and IntRef holders give the scroll listener mutable state that survives
        // between scroll callbacks; both flags start false.
        val flag4 = Ref.BooleanRef()
        // 滚动偏移阈值（130dp 转换为像素）
        val limit = Ref.IntRef()
        // The 130dp threshold is turned into pixels for this screen's density, so a density of 2.0
        // gives 260, with any fraction truncated by toInt.
        limit.element = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 130F,
            resources!!.displayMetrics
        ).toInt()

        // 设置滚动监听器
        binding.scrollView.setOnScrollChangeListener(
            ScrollThresholdListener(limit,
                flag3,
                this,
                flag4
            )
        )
        // 保持屏幕常亮（防止息屏）
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 注册 EventBus 事件
        try {
            // EventBus throws if the same subscriber registers twice, so registration happens only
            // when it is not already present; onEvent is the subscribing method.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 初始化 RecyclerView
        setupRecyclerView()
        // 加载数据
        loadData()
        // The flag is set once the load has been launched, not when it finishes, and onEvent
        // checks it before reloading.
        dataLoaded = true
        // 初始化广告刷新辅助类并启动刷新
        adRefreshHelper = AdRefreshHelper(this)
        // The refresh started here is stopped in onPause and onDestroy and resumed in onResume.
        adRefreshHelper!!.start()
    }

    /**
     * 返回键处理
     * 横屏时取消固定的屏幕方向，否则退出当前页面
     */
    fun toggleOrientation() {
        // 判断屏幕是否为横屏
        val isLandscape = resources!!.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In landscape, back changes requestedOrientation instead of closing; in any other
        // orientation it finishes the activity.
        if (isLandscape) {
            // 切换为跟随系统方向
            requestedOrientation = if (resources!!.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } else {
            finish()
        }
    }

    /**
     * Activity 销毁时调用
     * 释放视频播放器、刷新Helper、注销 EventBus
     */
    public override fun onDestroy() {
        super.onDestroy()
        // 释放视频播放器资源
        binding.playerView.release()
        // 停止广告刷新
        adRefreshHelper?.stop()
        // 注销 EventBus
        try {
            // The check mirrors the one in initData, so destroying the screen when registration
            // failed does nothing here.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * EventBus 消息处理
     * 处理字体大小改变事件
     * @param message 消息包装类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageWrap) {
        // Only messages whose code equals 1554 are handled, and all others are ignored.
        if (message.message == 1554) {
            // 字体大小改变，重新应用字体大小
            binding.contentText.textSize = FontSizeUtil.defaultSize.toFloat()
            // 重新初始化 RecyclerView
            cpuManager = null
            setupRecyclerView()
            // 如果已加载数据则重新加载
            if (dataLoaded) {
                binding.loadingView.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
                // 重新加载推荐列表
                lifecycleScope.launch {
                    // This launch runs on lifecycleScope's default main dispatcher, unlike
                    // loadData, and it is cancelled if the activity is destroyed first.
                    cpuManager?.loadAd(pageIndex, articleId, true)
                }
            }
        }
    }

    /**
     * Activity 暂停时调用
     * 暂停视频播放
     */
    override fun onPause() {
        super.onPause()
       // The player pauses whenever the activity leaves the foreground, and onResume calls start
       // again.
       binding.playerView.pause()
        adRefreshHelper?.stop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 拦截返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // Only the first back press is intercepted and consumed; held-key repeats and other
            // keys go to the default handling.
            toggleOrientation()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Activity 恢复时调用
     * 恢复视频播放
     */
    override fun onResume() {
        super.onResume()
        binding.playerView.start()
        // 恢复广告刷新
        adRefreshHelper?.resume()
    }


    /**
     * 加载推荐文章数据
     * 使用协程异步加载，避免阻塞主线程
     */
    fun loadData() {
         // The request runs on the IO dispatcher, and if cpuManager is still null the safe call
         // does nothing, so setupRecyclerView must have run first.
         lifecycleScope.launch(Dispatchers.IO) {
             cpuManager?.loadAd(pageIndex, articleId, true)
         }
    }

    fun setupRecyclerView() {
        // Each call replaces the adapter, the layout manager and the view pool, so a rebuild
        // starts from an empty list.
        adapter = Adapter()
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // 启用预取，减少滚动卡顿
        layoutManager!!.isItemPrefetchEnabled = true
        // Up to eight items may be prefetched when this layout manager is nested in another
        // scrolling list.
        layoutManager!!.initialPrefetchItemCount = 8

        // 滚动监听
        val scrollListener = RecycleScrollListener(this)
        // Both callbacks are empty, so the listener is attached without handling scroll distance
        // or reaching the bottom.
        scrollListener.setScrollChangedListener { dy -> }
        scrollListener.setOnScrollToBottomListener {}

        val pool = RecyclerView.RecycledViewPool()

        // 配置 RecyclerView
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.setRecycledViewPool(pool)

        // 设置刷新和加载更多监听器
        binding.refreshLayout.setRefreshHeader(MyRefreshLottieHeader(this))
        // Refresh and load-more each get their own NewDetailRefreshListener instance bound to this
        // activity.
        binding.refreshLayout.setOnRefreshListener(NewDetailRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(NewDetailRefreshListener(this))

        // 初始化百度CPU广告管理器
        if (cpuManager == null) {
            // The app id is read from SPUtils, falling back to the given placeholder when it is
            // unset, and the listener gets its own new BooleanRef.
            cpuManager = com.baidu.mobads.sdk.api.NativeCPUManager(
                this,
                SPUtils.getInstance()!!
                    .getString("KEY_BAIDU_APP_ID", "YOUR_BAIDU_APP_ID"),
                NewDetailAdListener(this, Ref.BooleanRef())
            )
            // The new manager is shared through NativeCpuHolder so that code outside this activity
            // can reach the same instance.
            NativeCpuHolder.setup(cpuManager)
        }
    }
}
