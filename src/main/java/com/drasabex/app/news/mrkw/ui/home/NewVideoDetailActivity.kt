/*
 * Shows one video at the top of a vertical list and appends batches of related items mixed with
 * feed ads as the user scrolls. Setup reads the video from intent extras, builds the adapter
 * around that single item, binds the RecyclerView and starts the first load. Each load runs
 * loadAds, whose callback records per-network ad spacing in SPUtils and calls fetchContentList. A
 * successful response goes through handleContentResult into applyAdsToList, which merges the
 * content with ad objects held in HomePageActivity's shared lists and hands the result to the
 * adapter. The isLoading flag allows one load at a time. Playback pauses with the activity or when
 * scrolled away, and a view report and a final progress report go to the report API.
 */
package com.drasabex.app.news.mrkw.ui.home

import api.ApiClient
import api.RegisterApi
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.mrkw.R
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.ui.bean.ReportBean
import com.drasabex.app.news.mrkw.ui.http.model.GetNewListAPi
import com.drasabex.app.news.mrkw.util.AppEnv
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.mrkw.util.ContentMapper
import com.drasabex.app.news.mrkw.util.DensityUtil
import com.drasabex.app.news.mrkw.util.DetailPageTracker
import com.drasabex.app.news.mrkw.util.DeviceIdUtil
import com.drasabex.app.news.mrkw.util.FeedAdListener
import com.drasabex.app.news.mrkw.util.NotificationPermissionHelper
import com.drasabex.app.news.mrkw.util.Orientation as ScreenOrientation
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.umeng.analytics.MobclickAgent
import java.math.BigDecimal
import java.math.RoundingMode
import ads.AdLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout as f
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.drasabex.app.news.mrkw.databinding.VideoDetailBinding
import adapters.VideoDetailAdapter

class NewVideoDetailActivity : MrBaseActivity<VideoDetailBinding>() {

    /**
     * Created in initFromIntent; initRecyclerView binds it to the RecyclerView, so setup must
     * create it first or the list would have no adapter.
     */
    var adapter: VideoDetailAdapter? = null
    /**
     * True while an ad-plus-content load runs; loadAds returns early while it is set, and
     * onHttpEnd, applyAdsToList and showLoadFailureOnUi clear it again.
     */
    var isLoading = false
    
    // 连续点击相关变量
    var clickCount = 0
    /**
     * Time of the previous share tap in milliseconds; a gap above CLICK_INTERVAL resets
     * clickCount.
     */
    var lastClickTime: Long = 0
    private val CLICK_INTERVAL = 3000 // 3秒内连续点击才计数
    
    // 通知权限请求
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Value of the TIME extra, passed unchanged to the adapter; 0 when the extra is absent.
     */
    private var startTime = 0L
    
    // 初始视频列表
    var videoList: MutableList<ContentListBean.ResultDTO.ListDTO1> = mutableListOf()

    // 分页加载相关
    var contentList: MutableList<ContentListBean.ResultDTO.ListDTO1> = mutableListOf()

    // 穿插广告后的列表数据
    private val dataList: MutableList<ContentListBean.ResultDTO.ListDTO1> = mutableListOf()
    
    /**
     * Taken from the CHANNEL_ID extra, default 1; it selects the content channel and appears in
     * the analytics events and the copied intent string.
     */
    private var channelId = 1

    /**
     * Item for the video opened from the intent, built from the URL and TITLE extras and placed
     * first in videoList.
     */
    private var videoItem = ContentListBean.ResultDTO.ListDTO1()

    /**
     * Paused and resumed with the activity and paused once more in onDestroy.
     */
    private var pageTracker: DetailPageTracker? = null

    private var isVideoReady = false

    override fun setupUi() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
        // Increments the shared tabIndex counter on HomePageActivity each time this screen is set
        // up.
        HomePageActivity.tabIndex++
        initFromIntent()
        // Keeps the display awake while this page is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Must be undone by unregisterEventBus in onDestroy; registering here lets onEvent receive
        // MessageWrap posts for the whole life of the screen.
        registerEventBus()
        // Runs after initFromIntent because that method creates the adapter this one binds.
        initRecyclerView()
        
        // 延迟请求通知权限
        if (!SPUtils.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)) {
            // Handler() uses the calling thread's looper, so the prompt runs there three seconds
            // later; nothing is scheduled when KEY_AUDIT_MODE is true.
            Handler().postDelayed({
                requestNotificationPermission()
            }, 3000) // 延迟3秒请求
        }
    }

    /**
     * Sets up the vertical list with the auto-pause scroll listener and load-more; the pause
     * threshold is 100 dp converted to pixels.
     */
    fun initRecyclerView() {
        // 滑动超过该距离时暂停视频
        val thresholdPx = DensityUtil.dp2px(this, 100f)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Pull-to-refresh is off; further batches come only from load-more and from the scroll
        // listener near the end of the list.
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.addOnScrollListener(AutoPauseScrollListener(thresholdPx, this))
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: f -> this.onLoadMore(refreshLayout) }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@NewVideoDetailActivity.adapter
            // A zero change duration stops changed rows, such as after notifyDataSetChanged, from
            // cross-fading.
            this.itemAnimator?.changeDuration = 0
            setItemViewCacheSize(20)  // 增加缓存数量
            setHasFixedSize(false)  // 设置为false以支持不同高度的itemView
        }
    }

    /**
     * Drives two things from scrolling: loading the next batch near the end of the list, and
     * pausing or restarting the video as the list moves past the threshold.
     */
    private class AutoPauseScrollListener(private val threshold: Int, private val activity: NewVideoDetailActivity) : RecyclerView.OnScrollListener() {
        /**
         * Remembers which side of the threshold the last scroll ended on, so pause and start each
         * fire once per crossing, not on every scroll event.
         */
        private var hasPaused = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount

                // When scrolling stops with the last visible position within three of the end,
                // another batch is requested; with 9 items, last visible position 6 passes as 6 >=
                // 9 - 3.
                if (!activity.isLoading && lastVisibleItem >= totalItemCount - 3) {
                    activity.pageIndex++
                    activity.loadAds()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem)
            var scrollY = 0
            if (firstVisibleView != null) {
                val itemHeight = firstVisibleView.height
                // Offset estimate that assumes every row above has the height of the first visible
                // one: first visible position 2, height 400 px and top -50 give 2 * 400 + 50 =
                // 850.
                scrollY = firstVisibleItem * itemHeight - firstVisibleView.top
            }

            if (scrollY > threshold) {
                if (!hasPaused) {
                    activity.adapter?.videoView()?.pause()
                    hasPaused = true
                    // Clearing shouldResumePlayback keeps onResume from restarting a video the
                    // user has scrolled away from.
                    activity.shouldResumePlayback = false
                }
            } else {
                if (hasPaused) {
                    activity.adapter?.videoView()?.start()
                    hasPaused = false
                    activity.shouldResumePlayback = true
                }
            }
        }
    }

    /**
     * Read in onResume; the scroll listener clears it past the threshold and sets it again when
     * the list scrolls back.
     */
    private var shouldResumePlayback = true

    /**
     * Reads the extras, wires the buttons, builds the adapter around the opened video, starts the
     * first batch load, registers the permission launcher and sends the view report.
     */
    private fun initFromIntent() {
        // The on-screen back button takes the same path as the hardware back key in onKeyDown.
        binding.backButton.setOnClickListener { v -> exitFullscreenOrFinish() }
        channelId = intent.getIntExtra("CHANNEL_ID", 1)
        //视频地址
        if ( intent.getStringExtra("URL") != null ) {
            videoUrl = intent.getStringExtra("URL").toString()
        }
        val showType = intent.getIntExtra("HEIGHT", 9)
        // HEIGHT and WIDTH default to 9 and 16 and are kept as strings for the adapter
        // constructor.
        videoHeight = intent.getIntExtra("HEIGHT", 9).toString()

        val showTypes = intent.getIntExtra("WIDTH", 16)
        videoWidth = intent.getIntExtra("WIDTH", 16).toString()

        //视频标题
        if ( intent.getStringExtra("TITLE") != null ) {
            videoTitle = intent.getStringExtra("TITLE").toString()
        }
        startTime = intent.getLongExtra("TIME", 0)
        if ( intent.getStringExtra("NAME") != null ) {
            channelName = intent.getStringExtra("NAME").toString()
        }

        if ( intent.getStringExtra("GroupId") != null ) {
            groupId = intent.getStringExtra("GroupId").toString()
        }

        if ( intent.getStringExtra("ReqId") != null ) {
            requestId = intent.getStringExtra("ReqId").toString()
        }

        binding.errorView.setOnClickListener { v -> onRetryClick(v) }
        binding.fontButton.setOnClickListener { v -> onSettingFontClick(v) }
        binding.playButton.setOnClickListener { v -> onVideoPlayClick(v) }

        videoItem.videoUrl = videoUrl
        videoItem.title = videoTitle
        videoItem.coverMode = -1
        videoList.add(videoItem)
        // The adapter gets the video size, channel name and start time; its list begins with just
        // the opened video.
        adapter = VideoDetailAdapter(this@NewVideoDetailActivity, videoWidth, videoHeight, channelName, startTime)
        adapter?.setItems(videoList)
        // The opened video is shown without waiting for the batch load started next, so the
        // loading view is hidden at once.
        binding.loadingView.setVisibility(View.GONE)
        loadAds()

        pageTracker = DetailPageTracker(this)

        // registerForActivityResult has to run before the activity is started, so the launcher is
        // created during setup and only launched later in requestNotificationPermission.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
        }

        // Sent once per setup, using the GroupId and ReqId extras read above.
        reportVideoView()
        isVideoReady = true

        binding.shareButton.setOnClickListener { v -> onShareClick(v) }
    }

    /**
     * Hides the error view, shows the loading view and runs loadAds again; while a load is still
     * running the isLoading guard there ignores the tap.
     */
    fun onRetryClick(view: View?) {
        binding.errorView.setVisibility(View.GONE)
        binding.loadingView.setVisibility(View.VISIBLE)

        loadAds()
        isVideoReady = true
    }

    fun onSettingFontClick(view: View?) {
        startActivity(Intent(this, SettingFontActivity::class.java))
    }

    fun onVideoPlayClick(view: View?) {
        adapter?.controller()?.togglePlay()
    }

    /**
     * Counts quick taps on the share button; the tenth tap in a row copies an intent string for
     * this video to the clipboard and starts the count over.
     */
    fun onShareClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // More than CLICK_INTERVAL (3000 ms) since the previous tap resets the count, so each of
        // the ten taps must come within three seconds of the one before; after a four-second pause
        // the next tap counts as 1.
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            clickCount = 0
        }
        lastClickTime = currentTime

        if (++clickCount >= 10) {
            clickCount = 0
            // Intent URI string naming HomePageActivity, carrying the video URL, channel id,
            // TYPE=2, title and channel name, placed on the clipboard as plain text.
            val android =
                "intent:#Intent;component=com.drasabex.app.news.mrkw/com.drasabex.app.news.mrkw.ui.home.HomePageActivity" + ";S.URL=" + videoUrl + "?!?&CHANNEL_ID=" + channelId + "&TYPE=2" + "&TITLE=" + videoTitle + "&NAME=" + channelName + ";end"
            val cm = (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
            val mClipData = ClipData.newPlainText("label", android)
            cm.setPrimaryClip(mClipData)
            Toast.makeText(this@NewVideoDetailActivity, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }

    override fun inflateBinding(): VideoDetailBinding {
        return VideoDetailBinding.inflate(layoutInflater)
    }

    /**
     * Filled from intent extras in initFromIntent; they stay empty when an extra is missing,
     * except width and height, which take their defaults.
     */
    var videoHeight = ""
    var videoWidth = ""
    var videoUrl = ""
    var videoTitle = ""
    var channelName = ""
    var requestId = ""
    var groupId = ""

    /**
     * LANDSCAPE locks the activity to landscape; any other value first passes back handling to the
     * player controller, then returns orientation control to the system.
     */
    fun setScreenOrientation(activity: Activity, screenOrientation: ScreenOrientation) {
        if (screenOrientation == ScreenOrientation.LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            adapter?.controller()?.onBackPressed()
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * In landscape the inner check resolves to PORTRAIT, which goes to setScreenOrientation to
     * leave full screen; in portrait the activity finishes.
     */
    fun exitFullscreenOrFinish() {
        val configuration = this.resources!!.configuration
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setScreenOrientation(
                this, if (this.resources!!.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ScreenOrientation.LANDSCAPE else ScreenOrientation.PORTRAIT
            )
        } else {
            this.finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A repeatCount of 0 acts only on the first event of a held back key, so holding it does
        // not run the exit several times.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            this.exitFullscreenOrFinish()
            return true
        } else return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Playback and page timing stop with the activity; onResume undoes both.
        adapter?.videoView()?.pause()
        pageTracker?.pause()
    }

    override fun onResume() {
        super.onResume()
        pageTracker?.resume()
        // Playback restarts only if the video was not scrolled out of view before the pause.
        if (shouldResumePlayback) {
            adapter?.videoView()?.start()
        }
    }

    // 上报视频观看
    fun reportVideoView() {
        // Sends groupId, requestId, the stored OA_ID, the app channel, a fixed version and the
        // package name, handled by ReportVideoViewCallback. The !! asserts throw if OA_ID or the
        // channel is null, and this method has no catch.
        val registerApi = ApiClient.retrofit().create(
            RegisterApi::class.java
        )

        val prefs = SPUtils.getInstance()!!
        val ouid = prefs.getString("OA_ID")!!
        val channel = ChannelHelper.getChannel()!!
        val call = registerApi.reportView(
            groupId,
            requestId,
            ouid,
            channel,
            "3.0.8",
            "com.drasabex.app.news.mrkw"
        )
        call.enqueue(ReportVideoViewCallback())
    }
    // 播放进度上报
    fun reportPlayProgress(currentPosition: Long, totalDuration: Long) {
        // Everything sits inside one try so an error while building or sending the report cannot
        // break onDestroy, its caller; exceptions are dropped.
        try {
            val retrofit = ApiClient.retrofit()
            val registerApi = retrofit.create(
                RegisterApi::class.java
            )

            // 计算进度百分比
            val progress: Int = if (totalDuration.toInt() != 0) roundToPercent(currentPosition.toDouble() / totalDuration * 100)
            else 100

            val prefs = SPUtils.getInstance()!!
            val ouid = prefs.getString("OA_ID")!!
            val channel = ChannelHelper.getChannel()!!
            // 上报进度
            val call = registerApi.reportProgress(
                groupId,
                requestId,
                currentPosition.toString(),
                progress.toString(),
                ouid,
                channel,
                "3.0.8",
                "com.drasabex.app.news.mrkw"
            )
            call.enqueue(ReportPlayProgressCallback())
        } catch (e: Exception) {
        }
    }

    /**
     * Clamps and rounds a percentage: values strictly between 0 and 1 become 1, so a small
     * positive progress reports 1, not 0; values above 100 become 100; the rest are rounded with
     * the given mode, so 42.5 gives 43 under HALF_UP.
     */
    fun roundToPercent(value: Double, roundingMode: RoundingMode = RoundingMode.HALF_UP): Int {
        if ((value > 0.0) && value < 1) {
            return 1
        } else if(value > 100) {
            return 100
        } else {
            // Building the BigDecimal from value.toString() rounds the short decimal form, such as
            // 42.5, and not the exact binary expansion of the double.
            return BigDecimal(value.toString()).setScale(0, roundingMode).toInt()
        }
    }

    override fun onDestroy() {
        val videoView = adapter?.videoView()
        if (videoView != null) {
            // The final progress is read here, before release below, while the player still holds
            // its position and duration.
            reportPlayProgress(videoView.getCurrentPosition().toLong(), videoView.getDuration().toLong())
        }

        // 释放穿山甲广告
        val ttAd = adapter?.ttExpressAd()
        if (ttAd != null) {
            ttAd.destroy()
        }
        
        if (pageTracker != null) {
            pageTracker?.pause()
        }
        
        // Pairs with registerEventBus in setupUi, so no events reach this activity after it is
        // destroyed.
        unregisterEventBus()

        // Release is the last player call; the progress report above has already read what it
        // needs.
        adapter?.videoView()?.release()

        super.onDestroy()
    }

    /**
     * Incremented each time the scroll listener or load-more asks for another batch.
     */
    private var pageIndex: Int = 1

    //加载广告 与刷新
    private fun loadAds() {
        // Only one load at a time; a second trigger while one runs is dropped, not queued.
        if (isLoading) {
            return
        }

        isLoading = true

        // Requests feed ads under the key video_detail_page_list; the type passed to onAdLoaded
        // tells fetchContentList which network's ad list to merge.
        AdLoader.loadFeedAds(this, "video_detail_page_list",
            object : FeedAdListener {

                override fun onAdLoaded(type: Int) {
                    // Callbacks can arrive after the screen closes, so they stop once the activity
                    // is finishing or destroyed.
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    val prefs = SPUtils.getInstance()!!
                    // 配置广告类型和广告列表的数量
                    when (type) {
                        1 -> {
                            // 穿山甲
                            prefs.putInt("KEY_AD_CSJ_TIME_DETAIL", 4)
                            prefs.putInt("KEY_AD_BD_TIME_DETAIL", prefs.getInt("KEY_AD_BD_TIME", 0))
                            prefs.putInt("KEY_AD_YLH_TIME_DETAIL", prefs.getInt("KEY_AD_YLH_TIME", 0))
                        }
                        2 -> {
                            // 百度
                            prefs.putInt("KEY_AD_CSJ_TIME_DETAIL", prefs.getInt("KEY_AD_CSJ_TIME", 0))
                            prefs.putInt("KEY_AD_BD_TIME_DETAIL", 4)
                            prefs.putInt("KEY_AD_YLH_TIME_DETAIL", prefs.getInt("KEY_AD_YLH_TIME", 0))
                        }
                        3 -> {
                            // 优量汇
                            prefs.putInt("KEY_AD_CSJ_TIME_DETAIL", prefs.getInt("KEY_AD_CSJ_TIME", 0))
                            prefs.putInt("KEY_AD_BD_TIME_DETAIL", prefs.getInt("KEY_AD_BD_TIME", 0))
                            prefs.putInt("KEY_AD_YLH_TIME_DETAIL", 4)
                        }
                    }

                    fetchContentList(type)
                }

                override fun onError() {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // Content is still fetched when ads fail, as type 1, so applyAdsToList merges
                    // whatever HomePageActivity.ttExpressAds holds, or just appends the content
                    // when that list is empty.
                    fetchContentList(1)
                }
            },
            null,
            adapter
        )
    }

    /**
     * Logs the request to Umeng, then asks for six items of channelId; the response goes to
     * handleContentResult with the ad network type passed through.
     */
    private fun fetchContentList(type: Int) {
        val requestValueMap = HashMap<String, String>()
        requestValueMap["request_huoshan_content"] = "channel:" + channelId
        // 记录详情页 get 请求的频道
        MobclickAgent.onEvent(this, "channel_get", requestValueMap)

        val prefs = SPUtils.getInstance()
        // Missing prefs or values fall back to empty strings here, unlike the !! asserts in the
        // report methods.
        val ouid = prefs?.getString("OA_ID") ?: ""
        val expireTime = prefs?.getString("KEY_USER_TOKEN_TIME") ?: ""
        val uuid = DeviceIdUtil.getDeviceId(this)

        // The request is bound to ApplicationLifecycle, not to this activity, so callbacks may
        // arrive after it closes; that is why each one checks isFinishing and isDestroyed.
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(
                GetNewListAPi().setChannelId(channelId.toString())
                    .setCount("6")
                    .setUuid(uuid)
                    .setOuid(ouid)
                    .setChannel(ChannelHelper.getChannel() ?: "")
                    .setVersion("3.0.8")
                    .setPkg("com.drasabex.app.news.mrkw")
                    .setOs("Android")
                    .setDeviceBrand(Build.BRAND)
                    .setDt(Build.MODEL)
                    .setOsVersion(Build.VERSION.RELEASE)
                    .setExpireTime(expireTime)
                    .setCity(prefs?.getString("KEY_CITY") ?: "")
            )
            .request(object : OnHttpListener<ContentListBean> {
                override fun onHttpSuccess(result: ContentListBean) {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // A response with a null result is dropped without an error shown; onHttpEnd
                    // still clears isLoading.
                    if (result.result != null) {
                        handleContentResult(result, type)
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    // Goes through showLoadError, which checks the activity state before touching
                    // views.
                    showLoadError()
                }

                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // Runs after every request, success or failure: ends any pending load-more
                    // animation and allows the next load.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    isLoading = false
                }
            })
    }

    private fun showLoadError() {
        if (isFinishing || isDestroyed) return
        // runOnUiThread runs the block at once on the main thread and posts it from any other
        // thread.
        runOnUiThread { showLoadFailureOnUi() }
    }

    /**
     * Hides the loading view, allows a new load and logs a channel_get_result failure event
     * carrying the channel id to Umeng.
     */
    private fun showLoadFailureOnUi() {
        isLoading = false
        binding.loadingView.setVisibility(View.GONE)
        // 上报 channel_get_result 失败结果
        val resultValueMap: MutableMap<String, String> = HashMap()
        resultValueMap["request_huoshan_content_result"] = "fail_channel:$channelId"
        MobclickAgent.onEvent(AppEnv.getInstance().appContext, "channel_get_result", resultValueMap)
    }

    private fun handleContentResult(result: ContentListBean, type: Int) {
        if (isFinishing || isDestroyed) return
        // Only code 0 with a non-empty list is used; anything else, including a null code, goes to
        // showLoadError.
        if (result.code != null && result.code == 0 && result.result != null && !result.result!!.list.isNullOrEmpty()) {
            val registerResult = result.result!!.registerResult
            // When the response carries register data, the token and its expiry are saved;
            // fetchContentList sends that expiry with the next request.
            if (registerResult != null) {
                val prefs = SPUtils.getInstance()
                prefs?.putString("KEY_USER_TOKEN_TIME", registerResult.expireTime?.toString())
                prefs?.putString("KEY_USER_TOKEN", registerResult.accessToken)
            }
            
            // 转换数据（从 result.list 获取）
            val items = mutableListOf<ContentListBean.ResultDTO.ListDTO1>()
            // Each entry is mapped by ContentMapper with the response's requestId, and the mapped
            // batch replaces contentList.
            for (it in result.result!!.list!!) {
                val requestId = result.result!!.requestId
                items.add(ContentMapper.toVideoItem(it, requestId))
            }
            
            contentList = items
            applyAdsToList(type)
        } else {
            showLoadError()
        }
    }
    
    /**
     * Interleaves the content batch with up to three ads. In six-item mode with contents C1 to C6
     * and ads A1 to A3 the result is C1 A1 C2 C3 A2 C4 C5 A3 C6; in three-item mode with three
     * contents it is C1 A1 C2 A2 C3 A3. Each ad is wrapped in an otherwise blank item.
     */
    private fun applyAdsToList(type: Int) {
        dataList.clear()
        val prefs = SPUtils.getInstance()!!
        // KEY_AD_CONTENT_LIST equal to 1 caps the batch at three items, any other value (default
        // 2) at six; surplus items are removed from contentList in place.
        val adContentList = prefs.getInt("KEY_AD_CONTENT_LIST", 2)
        
        // 根据 adContentList 处理内容
        if (adContentList == 1) {
            // 最多3条
            if (contentList.size > 3) {
                contentList.subList(3, contentList.size).clear()
            }
        } else {
            // 最多6条
            if (contentList.size > 6) {
                contentList.subList(6, contentList.size).clear()
            }
        }
        
        when (type) {
            1 -> {
                // 穿山甲
                val mTTAdList = HomePageActivity.ttExpressAds
                // At most three ads are used; the surplus is removed from the shared
                // HomePageActivity list itself.
                if (mTTAdList.size > 3) {
                    mTTAdList.subList(3, mTTAdList.size).clear()
                }

                // The first ad follows one content item; every later ad follows one item in
                // three-item mode or two in six-item mode, each step skipped once contentList runs
                // out.
                if (mTTAdList.isNotEmpty()) {
                    for (index in mTTAdList.indices) {
                        val items = ContentListBean.ResultDTO.ListDTO1()
                        when (index) {
                            0 -> {
                                // 第一次穿插，显示第一条内容+广告
                                if (contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                items.coverMode = 4
                                items.setmTTFeedAd(mTTAdList[index])
                                dataList.add(items)
                            }
                            else -> {
                                // 后续穿插：如果是3条模式，添加1条；如果是6条模式，添加2条
                                if (contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                if (adContentList != 1 && contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                items.coverMode = 4
                                items.setmTTFeedAd(mTTAdList[index])
                                dataList.add(items)

                                // 最后一条广告后，穿插新闻内容（如果有）
                                if (index == HomePageActivity.ttExpressAds.size - 1 && contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                            }
                        }
                    }
                } else {
                    // 没有广告列表时，直接加载所有新闻内容
                    contentList.forEach { dataList.add(it) }
                    contentList.clear()
                }
                
                // Content the interleaving did not use is appended at the end, so no item of the
                // batch is dropped.
                contentList.forEach { dataList.add(it) }
                contentList.clear()

                // 清空广告列表
                HomePageActivity.ttExpressAds.clear()
            }
            2 -> {
                // 百度
                val mExpressResponseList = HomePageActivity.baiduNativeAds
                if (mExpressResponseList.size > 3) {
                    mExpressResponseList.subList(3, mExpressResponseList.size).clear()
                }

                if (mExpressResponseList.isNotEmpty()) {
                    for (index in mExpressResponseList.indices) {
                        val items = ContentListBean.ResultDTO.ListDTO1()
                        when (index) {
                            0 -> {
                                // 第一次穿插，显示第一条内容+广告
                                if (contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                items.coverMode = 5
                                items.setmExpressResponse(mExpressResponseList[index])
                                dataList.add(items)
                            }
                            else -> {
                                // 后续穿插：如果是3条模式，添加1条；如果是6条模式，添加2条
                                if (contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                if (adContentList != 1 && contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                items.coverMode = 5
                                items.setmExpressResponse(mExpressResponseList[index])
                                dataList.add(items)

                                // 最后一条广告后，穿插新闻内容（如果有）
                                if (index == HomePageActivity.baiduNativeAds.size - 1 && contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                            }
                        }
                    }
                } else {
                    // 没有广告列表时，直接加载所有新闻内容
                    contentList.forEach { dataList.add(it) }
                    contentList.clear()
                }
                
                contentList.forEach { dataList.add(it) }
                contentList.clear()

                // 清空广告列表
                HomePageActivity.baiduNativeAds.clear()
            }
            3 -> {
                // 优量汇（GDT）
                val mExpressAdList = HomePageActivity.gdtExpressAds
                if (mExpressAdList.size > 3) {
                    mExpressAdList.subList(3, mExpressAdList.size).clear()
                }

                if (mExpressAdList.isNotEmpty()) {
                    for (index in mExpressAdList.indices) {
                        val items = ContentListBean.ResultDTO.ListDTO1()
                        when (index) {
                            0 -> {
                                // 第一次穿插，显示第一条内容+广告
                                if (contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                items.coverMode = 7
                                items.nativeExpressADView = mExpressAdList[index]
                                dataList.add(items)
                            }
                            else -> {
                                // 后续穿插：如果是3条模式，添加1条；如果是6条模式，添加2条
                                if (contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                if (adContentList != 1 && contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                                items.coverMode = 7
                                items.nativeExpressADView = mExpressAdList[index]
                                dataList.add(items)

                                // 最后一条广告后，穿插新闻内容（如果有）
                                if (index == HomePageActivity.gdtExpressAds.size - 1 && contentList.isNotEmpty()) {
                                    dataList.add(contentList[0])
                                    contentList.removeAt(0)
                                }
                            }
                        }
                    }
                } else {
                    // 没有广告列表时，直接加载所有新闻内容
                    contentList.forEach { dataList.add(it) }
                    contentList.clear()
                }
                
                contentList.forEach { dataList.add(it) }
                contentList.clear()

                // 清空广告列表
                HomePageActivity.gdtExpressAds.clear()
            }
        }

        // For a type outside 1 to 3 no branch runs and dataList stays empty. The loading and
        // refresh states are reset here as well as in onHttpEnd.
        adapter?.setContent(dataList)
        binding?.loadingView?.setVisibility(View.GONE)
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        isLoading = false
    }

    /**
     * Load-more from the refresh layout; the isLoading guard in loadAds drops it if the scroll
     * listener already started a load.
     */
    fun onLoadMore(refreshLayout: f) {
        pageIndex++

        loadAds()
    }

    /**
     * Callback for the view report; a body that is not a ReportBean is skipped by the safe cast,
     * and failures are ignored.
     */
    private class ReportVideoViewCallback : Callback<Any?> {
        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
            if (response.isSuccessful) {
                val registerBean = response.body() as? ReportBean
                if (registerBean != null) {
                    val code = registerBean.code
                }
            }
        }

        override fun onFailure(call: Call<Any?>, t: Throwable) {
        }
    }

    private fun registerEventBus() {
        try {
            // EventBus throws when an object registers twice, so registration is checked first;
            // any exception is printed and ignored.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread; only message 1554 rebinds every row, and other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {
        if (messageWrap.message == 1554) {
            adapter?.notifyDataSetChanged()
        }
    }
    
    /**
     * Asks for POST_NOTIFICATIONS if NotificationPermissionHelper allows a prompt and the
     * permission is not yet granted; every exception is swallowed.
     */
    private fun requestNotificationPermission() {
        try {
            if (NotificationPermissionHelper.shouldShowPrompt(this)) {
                //检测当前是否获取到通知栏权限
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    try {
                        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Runs whether or not the request was launched, including when the permission was
                // already granted.
                NotificationPermissionHelper.markShown(this)
            }
        } catch (e: Exception) {

        }
    }

}
