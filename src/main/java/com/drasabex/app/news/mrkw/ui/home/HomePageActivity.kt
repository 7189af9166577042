/*
 * Hosts the home screen: it opens an optional detail link, loads the channel list from preferences
 * or built-in defaults, refreshes server config and a first page of news, and holds back the pager
 * until privacy consent completes. Channels, content and ad lists sit in companion fields, which
 * the config and news callbacks replace or refill and which onDestroy clears. Consent goes through
 * one listener. Its third success call builds the pager and, when no OAID is stored, requests one,
 * and a usable OAID then triggers user registration. Preferences link the steps: config writes ad
 * counts, channel JSON and a version marker that later launches read.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mobads.sdk.api.ExpressResponse
import com.drasabex.app.news.mrkw.R
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.drasabex.app.news.mrkw.ui.bean.ConfigBean
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean
import com.drasabex.app.news.mrkw.ui.bean.RegisterDataBean
import com.drasabex.app.news.mrkw.ui.http.model.GetNewListAPi
import com.drasabex.app.news.mrkw.ui.http.model.HttpDataConfig
import com.drasabex.app.news.mrkw.ui.http.model.MrNewConfigAPi
import com.drasabex.app.news.mrkw.ui.activity.SettingsActivity
import com.drasabex.app.news.mrkw.ui.mine.activity.ChildModeActivity
import com.drasabex.app.news.mrkw.util.AgreementUtil
import com.drasabex.app.news.mrkw.util.AppEnv
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.mrkw.util.ChildModeUtil
import com.drasabex.app.news.mrkw.util.ContentMapper
import com.drasabex.app.news.mrkw.util.CountDownJobUtil
import com.drasabex.app.news.mrkw.util.DeviceIdUtil
import com.drasabex.app.news.mrkw.util.OaidHelper
import com.drasabex.app.news.mrkw.util.OaidParser
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.util.TimeUtil
import com.qq.e.ads.nativ.NativeExpressADView
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import dialog.PrivacyDialog
import api.ApiClient
import api.RegisterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.abs
import tabs.TabBinder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.drasabex.app.news.mrkw.databinding.HomePageBinding
import adapter.HomePagerAdapter

/**
 * 主页Activity
 * 功能：应用主入口，包含频道标签和新闻列表页面
 *
 * 主要功能：
 * 1. 初始化频道标签栏和ViewPager
 * 2. 管理隐私政策弹窗
 * 3. 获取OAID并注册用户
 * 4. 获取新闻频道配置
 */
class HomePageActivity : MrBaseActivity<HomePageBinding>() {

    /**
     * Tag under which the privacy dialog is shown and later looked up, so a second call finds the
     * existing dialog.
     */
    private val dialogTag = "PRI_DIALOG_TAG"
    /**
     * Library name handed to OaidHelper when an OAID is requested.
     */
    private var oaidLibName = "msaoaidsec"
    private lateinit var oaidHelper: OaidHelper

    /**
     * Shared state lives in the companion, so it outlives any one activity instance. loadChannels,
     * fetchConfig and setDefaultChannels refill or replace channels, and fetchNewsList replaces
     * contentList with a new list.
     */
    companion object {
        var tabIndex = 0
        var currentPage = 1  // 当前选中的频道ID

        // 频道列表
        var channels: MutableList<Channel> = mutableListOf()

        // 内容列表
        var contentList: MutableList<ContentListBean.ResultDTO.ListDTO1> = mutableListOf()

        // 广告列表
        val ttAds: MutableList<TTNativeExpressAd> = mutableListOf()           // 穿山甲信息流广告
        /**
         * Ad views kept in these lists are released only by destroyAds in onDestroy, which
         * destroys and empties all six lists.
         */
        val baiduExpressAds: MutableList<ExpressResponse> = mutableListOf()   // 百度信息流广告
        val gdtAds: MutableList<NativeExpressADView> = mutableListOf()        // 广点通信息流广告

        val baiduNativeAds: MutableList<ExpressResponse> = mutableListOf()     // 百度信息流广告
        val gdtExpressAds: MutableList<NativeExpressADView> = mutableListOf()  // 广点通信息流广告
        val ttExpressAds: MutableList<TTNativeExpressAd> = mutableListOf()     // 穿山甲信息流广告
    }

    override fun inflateBinding() = HomePageBinding.inflate(layoutInflater)

    /**
     * Order matters here. Channels are loaded synchronously before the config and news requests
     * start, and the pager is built only later, once consent completes.
     */
    override fun onInitData() {
        super.onInitData()
        // Initial bar style with dark status-bar icons; setupStatusBar replaces it with the home
        // style once the pager is built.
        val window = ImmersionBar.with(this)
        window.statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()

        /*处理外部传入的详情页跳转*/
        val detailUrl = intent.getStringExtra("URL")
        // A detail link may arrive in the URL extra; the home screen keeps loading underneath the
        // detail page opened here.
        if (detailUrl != null && detailUrl.isNotEmpty()) {
            val url: Uri = Uri.parse(detailUrl)
            val channelId = url.getQueryParameter("CHANNEL_ID")
            val title = url.getQueryParameter("TITLE")
            val name = url.getQueryParameter("NAME")
            val type = url.getQueryParameter("TYPE")?.toIntOrNull()
            // The page opened gets everything before the first "?!?" separator, while the query
            // parameters are read from the full string.
            val newUrl = detailUrl.split("?!?")[0]
            // Only TYPE 1 (text) and TYPE 2 (video) open a page; a missing, non-numeric or other
            // TYPE opens nothing.
            when (type) {
                1 -> {
                    val i = Intent(this@HomePageActivity, NewTextDetailActivity::class.java)
                    i.putExtra("URL", newUrl)
                    // A missing or non-numeric CHANNEL_ID becomes 1.
                    i.putExtra("CHANNEL_ID", channelId?.toIntOrNull() ?: 1)
                    startActivity(i)
                }

                2 -> {
                    val i = Intent(this@HomePageActivity, NewVideoDetailActivity::class.java)
                    i.putExtra("URL", newUrl)
                    i.putExtra("CHANNEL_ID", channelId?.toIntOrNull() ?: 1)
                    i.putExtra("TITLE", title)
                    i.putExtra("NAME", name)
                    startActivity(i)
                }
            }
        }

        loadChannels()
        // 检查配置是否过期（每日更新一次）
        if (Build.VERSION.SDK_INT >= 26) {
            checkConfigExpiry()
        } else {
            fetchConfig()
        }
        // This is called before any config reply is handled, so the channel code it sends comes
        // from the list set synchronously above.
        fetchNewsList()
        // Counts success callbacks from the consent flow; only the third one starts the home UI.
        var num: Int = 0
        val dialogListener = object : PrivacyDialog.PrivacyDialogListener {
            override fun onSuccess(agree: Boolean) {
                if (isFinishing || isDestroyed) {
                    return
                }
                // num is read and changed only on the main thread, so the callbacks are counted in
                // order.
                runOnUiThread {
                    num++
                    if (num == 3) {
                        init()

                        // An OAID is requested only when none is stored yet; a stored one is
                        // reused by the requests.
                        if (TextUtils.isEmpty(SPUtils.getInstance()?.getString("OA_ID"))) {
                            initOaid()
                        }
                    }

                }
            }

            // Declining or failing consent closes the home screen.
            override fun onFailure() = finish()
        }
        // With consent already saved, TimeUtil receives the listener directly; otherwise the
        // privacy dialog gets it.
        if (SPUtils.getInstance()?.getBoolean("agree", false) == true) {
            TimeUtil.init(this@HomePageActivity, dialogListener)
        } else {
            showPrivacyDialog(dialogListener)
        }
    }
    /**
     * 设置默认广告展示次数
     */
    private fun setDefaultAdTimes() {
        // Fallback counts for the three ad slots, used when config has no ad_mode or the config
        // request fails.
        SPUtils.getInstance()?.putInt("KEY_AD_BD_TIME", 3)
        SPUtils.getInstance()?.putInt("KEY_AD_CSJ_TIME", 2)
        SPUtils.getInstance()?.putInt("KEY_AD_YLH_TIME", 1)
    }

    /**
     * 从服务器获取配置信息
     */
    private fun fetchConfig() {
        // Without agreement no request is made, and channels come from the cache or the defaults.
        if (AgreementUtil.isAgreed(this)) {
            MobclickAgent.onEvent(this, "get_config")
            // Start time for the request duration that is logged on success.
            val time = System.currentTimeMillis()
            EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(
                    MrNewConfigAPi().setPkg("com.drasabex.app.news.mrkw")
                        .setChannel(ChannelHelper.getChannel()).setVersion("3.0.8")
                        .setOaid(SPUtils.getInstance()?.getString("OA_ID"))
                )
                .request(object : OnHttpListener<HttpDataConfig<ConfigBean>> {
                    override fun onHttpSuccess(result: HttpDataConfig<ConfigBean>) {
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        if (result.data != null) {
                            // Elapsed request time, formatted by TimeUtil and sent with the
                            // success analytics event.
                            val difference = System.currentTimeMillis() - time
                            val string = TimeUtil.formatDuration(difference)
                            val map = hashMapOf<String, String>()
                            map["get_config_result"] = "success_time:" + string
                            MobclickAgent.onEvent(this@HomePageActivity, "get_config_result", map)
                            SPUtils.getInstance()?.also {
                                // The reply fields are persisted so that other code and later
                                // launches can read them from preferences.
                                it.putInt("LOOK_AD_TIME", result.data.count)
                                it.putInt("KEY_USE_DETAIL_TYPE", result.data.mode)  // 详情页类型
                                it.putInt("LOOK_AD_TIMES", result.data.time)
                                it.putBoolean("KEY_AUDIT_MODE", result.data.audit_mode)  // 审核模式
                                it.putString("KEY_BAIDU_APP_ID", result.data.appid)  // 百度appId
                                it.putString("KEY_BAIDU_CONTENT_ID", result.data.platform_id)  // 百度内容配置ID
                                it.putInt("KEY_AD_CONTENT_LIST", if (result.data.ad == 0) 2 else result.data.ad)  // 内容页广告类型，为0时取2
                                it.putLong("KEY_LAST_CONFIG", System.currentTimeMillis())  // 配置更新时间
                                // Stores the server timestamp minus the local clock; for example
                                // 1,000,500 against 1,000,000 stores 500.
                                it.putLong("KEY_SEVER_TIME", result.data.timestamp - System.currentTimeMillis())
                                it.putInt("KEY_AD_BANNER", result.data.ad_banner)
                                it.putString("KEY_CITY", result.data.city)
                                // Marker checked by checkConfigExpiry; any other stored value
                                // forces a new fetch on the next launch.
                                it.putString("KEY_GET_CONFIG", "config3.0.3")
                            }
                            if (TextUtils.isEmpty(result.data.ad_mode.toString())) {
                                setDefaultAdTimes()
                            } else {
                                // Each digit of ad_mode sets one ad slot in turn: "321" stores 3,
                                // 2 and 1 under the BD, CSJ and YLH keys. Digits after the third
                                // are ignored, and a shorter value leaves the later keys
                                // unchanged.
                                val list = result.data.ad_mode.toString().map {
                                    it.digitToInt()
                                }
                                list.forEachIndexed { index, s ->
                                    when (index) {
                                        0 -> {
                                            SPUtils.getInstance()?.putInt("KEY_AD_BD_TIME", s)
                                        }

                                        1 -> {
                                            SPUtils.getInstance()?.putInt("KEY_AD_CSJ_TIME", s)
                                        }

                                        2 -> {
                                            SPUtils.getInstance()?.putInt("KEY_AD_YLH_TIME", s)
                                        }
                                    }
                                }
                            }
                            // Audit mode replaces channels with the fixed audit list and ignores
                            // the server channels.
                            if (result.data.audit_mode) {
                                setDefaultChannels()
                            } else {
                                val currentChannels = result.data.channel
                                // An empty or missing server list falls back to the cached or
                                // default channels.
                                if (currentChannels.isNullOrEmpty()) {
                                    loadChannels()
                                } else if (currentChannels != channels) {
                                    channels.clear()
                                    channels.addAll(currentChannels)
                                    // Sorting by index makes the tab order follow the server's
                                    // index values rather than the order of the reply.
                                    if (channels.size > 1) {
                                        channels.sortWith(ChannelIndexComparator())
                                    }
                                    // The list is saved as JSON for later launches and then read
                                    // back, so channels becomes the newly parsed list; any
                                    // reference to the old list no longer sees changes.
                                    val toJson = gson.toJson(channels)
                                    SPUtils.getInstance()
                                        ?.putString("KEY_NEW_USER_HEAD_INFORMATION", toJson)
                                    if (!TextUtils.isEmpty(SPUtils.getInstance()?.getString("KEY_NEW_USER_HEAD_INFORMATION"))) {
                                        val listChannels =
                                            SPUtils.getInstance()
                                                ?.getString("KEY_NEW_USER_HEAD_INFORMATION")
                                        channels = gson.fromJson(listChannels, listType.type)
                                    } else {
                                        loadChannels()
                                    }
                                }
                            }
                        } else {
                            // A reply without data is handled like a failed request.
                            onConfigFetchFailed()
                        }

                    }

                    override fun onHttpFail(throwable: Throwable) {
                        onConfigFetchFailed()
                    }
                })
        } else {
            loadChannels()
        }
    }

    /**
     * 获取新闻列表（首页推荐数据）
     */
    private fun fetchNewsList() {
        // Uses the first channel's code, or "1" when channels is empty; with the default list this
        // is "42".
        val channelId =
            if (channels.isNotEmpty()) channels[0].channel_code.toString() else "1"
        val mutableMapOf = mapOf("request_huoshan_content" to "channel:" + channelId)
        MobclickAgent.onEvent(AppEnv.getInstance().getContext(), "channel_get", mutableMapOf)
        // Missing preference values are sent as empty strings.
        val oaid = SPUtils.getInstance()?.getString("OA_ID") ?: ""
        val expireTime = SPUtils.getInstance()?.getString("KEY_USER_TOKEN_TIME") ?: ""
        val deviceId = DeviceIdUtil.getDeviceId(this)
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(
                GetNewListAPi().setChannelId(channelId).setCount("6")
                    .setUuid(deviceId).setOuid(oaid)
                    .setChannel(ChannelHelper.getChannel() ?: "").setVersion("3.0.8")
                    .setPkg("com.drasabex.app.news.mrkw").setOs("Android").setDeviceBrand(
                        Build.BRAND
                    ).setDt(Build.MODEL).setOsVersion(Build.VERSION.RELEASE).setExpireTime(
                        expireTime
                    ).setCity(SPUtils.getInstance()?.getString("KEY_CITY") ?: "")
            )
            .request(object : OnHttpListener<ContentListBean> {
                override fun onHttpSuccess(result: ContentListBean) {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // contentList changes only when code is 0 and the list is non-empty; otherwise
                    // the previous content stays.
                    if (result.code == 0 && result.result != null && !result.result.list.isNullOrEmpty()) {
                        // A token returned with the news reply is stored under the same keys that
                        // registerUser writes.
                        if (result.result.registerResult != null) {
                            SPUtils.getInstance()?.also {
                                it.putString(
                                    "KEY_USER_TOKEN_TIME",
                                    result.result.registerResult.expireTime?.toString()
                                )
                                it.putString(
                                    "KEY_USER_TOKEN",
                                    result.result.registerResult.accessToken
                                )
                            }
                        }
                        // 将 DTO 转换为列表数据
                        contentList = result.result.list.map { dto ->
                            ContentMapper.fromDto(dto, result.result.requestId)
                        }.toMutableList()
                    }
                }

                // A failed request leaves contentList unchanged and shows nothing.
                override fun onHttpFail(throwable: Throwable) {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                }

            })
    }

    /**
     * 应用销毁时释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // The ad lists are companion fields, so they outlive this activity unless they are cleared
        // here.
        destroyAds()
        MobclickAgent.onKillProcess(this)
    }

    /**
     * 销毁所有广告资源
     */
    private fun destroyAds() {
        // One try block covers every list. An exception from any destroy call skips the remaining
        // destroy and clear calls and is only printed.
        try {
            ttAds.forEach { it.destroy() }            // 穿山甲
            baiduExpressAds.forEach { it.destroy() }   // 百度
            gdtAds.forEach { it.destroy() }            // 广点通

            baiduNativeAds.forEach { it.destroy() }
            gdtExpressAds.forEach { it.destroy() }
            ttExpressAds.forEach { it.destroy() }
            baiduNativeAds.clear()
            ttExpressAds.clear()
            gdtExpressAds.clear()

            ttAds.clear()
            baiduExpressAds.clear()
            gdtAds.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private var initDone = false
    /**
     * Reached from the third consent success. The coroutine runs on the main dispatcher in the
     * activity's lifecycle scope, so it is cancelled if the activity is destroyed first.
     */
    private fun init() {
        initDone = true
        lifecycleScope.launch(Dispatchers.Main) {
            // Child mode replaces the home screen entirely: it opens the child activity and
            // finishes this one without building the pager.
            if (ChildModeUtil.getInstance().isChildMode(this@HomePageActivity)) {
                startActivity(
                    Intent(
                        this@HomePageActivity,
                        ChildModeActivity::class.java
                    )
                )
                finish()
            } else {
                setupViewPager()
            }
        }


    }

    /**
     * 检查配置是否过期（每日更新一次）
     */
    private fun checkConfigExpiry() {
        // The stored time is 0 when no config has been saved yet.
        val lastConfigTime = SPUtils.getInstance()?.getLong("KEY_LAST_CONFIG", 0L) ?: 0L

        val currentDate = Instant.ofEpochMilli(System.currentTimeMillis())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        // The saved time and now are compared as calendar dates in the device time zone, so a
        // config saved at 23:50 is stale at 00:10 the next day.
        val lastConfigDate = Instant.ofEpochMilli(lastConfigTime.toLong())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        // The checks run in order, and the first match triggers a single fetch. If none matches,
        // no request is made and the channels from loadChannels stay.
        if (SPUtils.getInstance()?.getBoolean("KEY_AUDIT_MODE", false) == true || lastConfigTime.toInt() == 0) {
            fetchConfig()  // 首次加载或审核模式，需要获取配置
        } else if (currentDate.isAfter(lastConfigDate)) {
            fetchConfig()  // 跨天需要更新配置
        } else if (TextUtils.isEmpty(SPUtils.getInstance()?.getString("KEY_NEW_USER_HEAD_INFORMATION"))) {
            fetchConfig()
        } else if (SPUtils.getInstance()?.getString("KEY_GET_CONFIG") != "config3.0.3") {
            fetchConfig()
        }
    }

    /**
     * 注册用户（获取访问Token）
     */
    private fun registerUser() {
        val client = ApiClient.getRetrofit().create(RegisterApi::class.java)
        // Registration needs a stored OAID; without one it returns before any request.
        val oaid = SPUtils.getInstance()?.getString("OA_ID") ?: return
        val deviceId = DeviceIdUtil.getDeviceId(this)
        val channel = ChannelHelper.getChannel()!!
        val call = client.register(
            deviceId,
            oaid,
            channel,
            "3.0.8",
            "com.drasabex.app.news.mrkw"
        )

        // Runs asynchronously. A failure, an unsuccessful response or a non-zero code stores
        // nothing, and the request is not retried here.
        call.enqueue(object : Callback<RegisterDataBean> {
            override fun onResponse(
                call: Call<RegisterDataBean>,
                response: Response<RegisterDataBean>
            ) {
                if (isFinishing || isDestroyed) {
                    return
                }
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.code == 0 && body.result != null) {
                        // The expiry, the token and the success flag are written together, and
                        // only when code is 0 and a result exists, before the countdown job
                        // starts.
                        SPUtils.getInstance()?.putString(
                            "KEY_USER_TOKEN_TIME", body.result.expireTime.toString()
                        )
                        SPUtils.getInstance()?.putString(
                            "KEY_USER_TOKEN", body.result.accessToken
                        )
                        // 设置注册成功标志
                        SPUtils.getInstance()?.putBoolean(
                            "KEY_USER_TOKEN_SUSSES", true
                        )

                        // 启动倒计时任务
                        CountDownJobUtil.startJob(oaid, 101)
                    }
                }
            }

            override fun onFailure(call: Call<RegisterDataBean>, t: Throwable) {
            }
        })


    }


    /**
     * 设置默认频道列表（审核模式）
     */
    private fun setDefaultChannels() {
        // The audit list has seven fixed channels, several sharing code 4. It is saved as JSON so
        // that loadChannels reads it on later launches.
        channels.clear()
        channels.addAll(
            arrayOf(

                Channel(4, "推荐", 0, true),
                Channel(4, "热点", 1, true),
                Channel(4, "本地", 2, true),

                Channel(
                    37, "戏曲", 3, true
                ),

                Channel(4, "生活", 4, true),
                Channel(4, "健康", 5, true),


                Channel(7, "广场舞", 6, true),

                )
        )
        val toJson = gson.toJson(channels)
        SPUtils.getInstance()?.putString("KEY_NEW_USER_HEAD_INFORMATION", toJson)
    }

    /**
     * 设置ViewPager2和TabBinder
     */
    private fun setupViewPager() {
        // Switches the bars to the home style before the pager appears.
        setupStatusBar()
        binding.loading.visibility = View.VISIBLE
        binding.settingsButton.setOnClickListener { onSettingsClick() }

        // With no channels, only the settings button is wired and no pager or tabs are built.
        if (channels.isNotEmpty()) {
            pagerAdapter = HomePagerAdapter(supportFragmentManager, channels, lifecycle)
            binding.viewPager.adapter = pagerAdapter
            // A limit equal to the channel count keeps every channel page alive once it has been
            // created.
            binding.viewPager.offscreenPageLimit = channels.size

            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    binding.viewPager.fakeDragBy(-positionOffsetPixels.toFloat() / 1.800f)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    try {
                        if (channels.isNotEmpty()) {
                            // Keeps the adapter's position and currentPage in step with the
                            // selected page; the try block catches a position outside channels.
                            pagerAdapter?.setCurrentPosition(position)
                            currentPage = channels[position].channel_code
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // The tabs are bound to the same channels list that the adapter received.
            TabBinder.bind(binding.tabLayout, binding.viewPager, channels)
            binding.tabLayout.setTabMode(2)
        }
    }


    /**
     * 加载频道配置
     */
    private fun loadChannels() {
        // Stored channel JSON comes first; the default list is used only when nothing is stored.
        val listChannels = SPUtils.getInstance()?.getString("KEY_NEW_USER_HEAD_INFORMATION")
        if (TextUtils.isEmpty(listChannels)) {
            // 使用默认频道列表
            channels.clear()
            // Twelve defaults with indices 0 to 11 are written back, so the next call reads them
            // from preferences.
            channels.addAll(
                arrayOf(

                    Channel(42, "推荐", 0, true),
                    Channel(43, "国际", 1, true),
                    Channel(5, "视频", 2, true),
                    Channel(4, "健康", 3, true),
                    Channel(8, "小品", 4, true),
                    Channel(18, "生活", 5, true),
                    Channel(7, "广场舞", 6, true),
                    Channel(20, "本地", 7, true),
                    Channel(45, "历史", 8, true),
                    Channel(44, "音乐", 9, true),
                    Channel(46, "体育", 10, true),
                    Channel(47, "颜值", 11, true)
                )
            )
            val newChannels = gson.toJson(channels)
            SPUtils.getInstance()?.putString("KEY_NEW_USER_HEAD_INFORMATION", newChannels)
        } else {
            // 使用缓存的频道配置
            channels = gson.fromJson(listChannels, listType.type)
        }
    }

    /**
     * 显示隐私政策弹窗
     */
    private fun showPrivacyDialog(listener: PrivacyDialog.PrivacyDialogListener) {
        val manager = supportFragmentManager
        val findFragmentByTag = manager.findFragmentByTag(dialogTag)
        // A second call while the dialog exists dismisses it instead of showing another.
        if (findFragmentByTag != null) {
            (findFragmentByTag as PrivacyDialog).dismiss()
        } else {
            val newInstance = PrivacyDialog.newInstance()
            newInstance.setListener(listener)
            newInstance.isCancelable = false // 设置点击空白处，不可关闭 Dialog
            newInstance.show(manager, dialogTag)
        }
    }

    /**
     * 配置获取失败处理
     */
    private fun onConfigFetchFailed() {
        // Failure path: default ad counts 3, 2 and 1, a fail analytics event, then cached or
        // default channels.
        setDefaultAdTimes()
        val hashMap = hashMapOf<String, String>()
        hashMap["get_config_result"] = "fail"
        MobclickAgent.onEvent(this@HomePageActivity, "get_config_result", hashMap)
        loadChannels()
    }

    /**
     * 请求OAID（设备标识符）
     */
    private fun initOaid() {
        // runCatching swallows any exception from creating or starting the helper, so an OAID
        // error leaves OA_ID unset without stopping startup.
        runCatching {
            // The helper loads the native library; where it cannot, it answers null and the
            // Umeng OAID is tried.
            oaidHelper = OaidHelper(::onOaidReceived, oaidLibName)
            oaidHelper.request(this)
        }
    }

    /**
     * Callback from OaidHelper with its raw answer; a null answer is passed on as an empty string.
     */
    private fun onOaidReceived(oaid: String?) {
        // The parser receives the raw answer and the two delimiter strings and returns the
        // identifier text.
        val msaOaid = OaidParser().extract(oaid ?: "", "OAID: ", "\nVAID")
        // Empty values and values containing "0000" count as no identifier, the same rule
        // onOaidResult applies.
        if (msaOaid.isNullOrEmpty() || msaOaid.contains("0000")) {
            UMConfigure.getOaid(this) { result -> onOaidResult(result) }
        } else {
            // The value is stored before registerUser runs, because registerUser reads it back
            // from preferences.
            SPUtils.getInstance()?.putString("OA_ID", msaOaid)
            registerUser()
        }
    }

    private fun onOaidResult(result: String?) {
        try {
            // A rejected fallback value leaves OA_ID unset and skips registration.
            if (TextUtils.isEmpty(result) || result!!.contains("0000")) return
            SPUtils.getInstance()?.putString("OA_ID", result)

            registerUser()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posted two seconds after each first press, so that a later press starts a new cycle.
     */
    private fun resetBackPressTime() {
        lastBackPressTime = 0L
    }

    /**
     * 双击返回键退出应用
     */
    private val backPressIntervalMs = 2_000L
    private var lastBackPressTime = 0L
    private var exitToast: Toast? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Exit needs two presses within backPressIntervalMs. Presses at 0 ms and 1,500 ms exit. A
     * second press at 2,500 ms counts as a new first press, because the reset at 2,000 ms set
     * lastBackPressTime to 0.
     */
    override fun onBackPressed() {
        val now = System.currentTimeMillis()

        if (now - lastBackPressTime < backPressIntervalMs) {
            // Hides the hint toast before finishAffinity closes this task's activities.
            exitToast?.cancel()
            finishAffinity()
            return
        }

        lastBackPressTime = now
        // The first press shows a hint and, when the current page is a NewTypeFragment, scrolls it
        // back to the top.
        exitToast = Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).also { it.show() }

        (pagerAdapter?.getCurrentFragment() as? NewTypeFragment)?.scrollToTopDelayed()

        mainHandler.postDelayed({ resetBackPressTime() }, backPressIntervalMs)
    }

    /**
     * 设置沉浸式状态栏
     */
    private fun setupStatusBar() {
        // Home bar style: coloured status bar with light icons, white navigation bar with dark
        // icons.
        ImmersionBar.with(this)
            .statusBarColor(R.color.status_bar_home)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 设置按钮点击事件
     */
    private fun onSettingsClick() {
        this.startActivity(
            Intent(
                this@HomePageActivity,
                SettingsActivity::class.java
            )
        )
        MobclickAgent.onEvent(this, "setting_click")
    }

    /**
     * The TypeToken keeps the List<Channel> element type, so Gson builds Channel objects when
     * parsing.
     */
    private val listType = object :
        com.google.gson.reflect.TypeToken<List<Channel>>() {}

    /**
     * One Gson instance is reused for every channel save and load.
     */
    private val gson = com.google.gson.Gson()

    // ========== ViewPager2 相关 ==========
    private var pagerAdapter: HomePagerAdapter? = null

    /**
     * Touch-down point in pixels, used to judge the direction of a drag.
     */
    private var touchDownX = 0
    private var touchDownY = 0
    /**
     * Every touch passes through here before reaching the views, and the event is always forwarded
     * to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x.toInt()
                touchDownY = event.y.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x.toInt() - touchDownX)
                val dy = abs(event.y.toInt() - touchDownY)
                // A drag that moves more vertically than sideways, for example 10 px across and 40
                // px down, turns off pager swiping until the finger lifts.
                if (dx < dy) {
                    // 纵向为主：禁止ViewPager2横向滑动
                    binding.viewPager.isUserInputEnabled = false
                }
            }

            MotionEvent.ACTION_UP -> {
                // 抬起后恢复
                touchDownX = 0
                touchDownY = 0
                // Lifting the finger restores swiping and clears the start point.
                binding.viewPager.isUserInputEnabled = true
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
