/*
 * Hosts the home screen: a pager of news channel tabs whose channel list comes from remote config,
 * stored preferences or built-in defaults. On setup, initData uses stored values to decide whether
 * to fetch config. requestConfig writes the config fields to preferences and merges the server
 * channels with the user's saved order, while loadChannels reads or seeds the stored list. The
 * channel list lives in the companion object and is shared with the nested PageChangeListener,
 * which loads each fragment lazily when its page is selected and records the current channel code.
 * Touch dispatch turns off pager swiping during mostly vertical drags, and a second back press
 * within two seconds exits.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivityHomeBinding
import com.drasabex.app.news.mrkw.ui.adapter.AuditAdapter
import com.drasabex.app.news.mrkw.ui.adapter.MrViewPagerAdapter
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.drasabex.app.news.mrkw.ui.bean.ConfigBean
import com.drasabex.app.news.mrkw.ui.dialog.NewAgreeDialogKt
import com.drasabex.app.news.mrkw.ui.http.model.HttpDataConfig
import com.drasabex.app.news.mrkw.ui.http.model.MrNewConfigAPi
import com.drasabex.app.news.mrkw.util.PrivacyAgreementHelper
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.infostream.ui.view.MyRefreshLottieHeader
import java.time.Instant
import java.time.ZoneId
import kotlin.math.abs

class HomeActivityMr : MrBaseActivity<ActivityHomeBinding>() {

    /**
     * Read by PageChangeListener to find the fragment for a selected page; while it is null, a
     * selection still updates currentChannelCode but loads no fragment.
     */
    var pagerAdapter: MrViewPagerAdapter? = null
    var pagingEnabled = false
    var configReady = false
    /**
     * Coordinates of the last ACTION_DOWN in pixels, truncated to Int, which each move is compared
     * against to judge the drag direction.
     */
    var touchStartX = 0
    var touchStartY = 0
    /**
     * Window within which a second back press exits, and also the delay for the task posted after
     * a first press.
     */
    val exitIntervalMs = 2000L
    /**
     * Epoch milliseconds of the last first press; starting at 0 makes the first press always show
     * the toast, since the difference from 0 is far above 2000.
     */
    var lastBackPressTime = 0L
    var exitToast: Toast? = null
    /**
     * Built through an anonymous TypeToken subclass so Gson gets the element type that erasure
     * would drop from a plain List<Channel>.
     */
    val channelListType = object : TypeToken<List<Channel>>() {}.type
    val gson = Gson()
    /**
     * Lets initData find an agreement dialog that is already attached, so it does not add a second
     * one under the same tag.
     */
    val dialogTag = "PRI_DIALOG_TAG"
    /**
     * Bound to the main looper, so tasks delayed from onBackPressed run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs before any child sees the event. For example, down at (100,100) and a move to (110,140)
     * gives 10 < 40, which disables pager input; input comes back only at ACTION_UP. The event is
     * always passed on to super afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x.toInt()
                touchStartY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x.toInt()
                val currentY = ev.y.toInt()
                // Equal horizontal and vertical distances leave input as it was.
                if (abs(currentX - touchStartX) < abs(currentY - touchStartY)) {
                    binding.viewPager.isUserInputEnabled = false
                }
            }
            MotionEvent.ACTION_UP -> {
                touchStartX = 0
                touchStartY = 0
                binding.viewPager.isUserInputEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and otherwise posts it
     * there; configReady is cleared first.
     */
    fun init() {
        configReady = false
        runOnUiThread(HomeStartupTask(this, 0))
    }

    override fun inflateBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    override fun initData() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_main)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_main)
            .autoDarkModeEnable(true, 0.2f)
            .fitsSystemWindows(true)
            .init()
        // Zero when config has never been saved; onHttpSuccess sets it to the fetch time.
        val lastConfigAt = SPUtils.getInstance()!!.getLong("KEY_LAST_CONFIG", 0L)
        // Both dates use the device's zone, so a config saved at 23:50 counts as stale ten minutes
        // later, after midnight.
        val today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate()
        val lastConfigDay = Instant.ofEpochMilli(lastConfigAt).atZone(ZoneId.systemDefault()).toLocalDate()

        // A stored audit flag or a missing timestamp forces a fetch whatever the date.
        if (SPUtils.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false) || lastConfigAt.toInt() == 0) {
            requestConfig()
        } else if (today.isAfter(lastConfigDay)) {
            requestConfig()
        } else if (TextUtils.isEmpty(SPUtils.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION"))) {
            requestConfig()
        } else {
            // Today's config is stored: its channel list is used without a fetch.
            loadChannels()
        }

        // The same callback serves both the helper path and the dialog path below.
        val callback = HomeAgreeCallback(this, 2)
        // When the stored flag is true, the helper takes over and no dialog is looked up or shown.
        if (SPUtils.getInstance()!!.getBoolean("agree", false)) {
            PrivacyAgreementHelper.show(this, callback)
            return
        }

        val fragmentManager = supportFragmentManager
        val existingDialog = fragmentManager.findFragmentByTag(dialogTag)
        // An existing dialog found under the tag is dismissed, and no new one is shown in that
        // call.
        if (existingDialog != null) {
            (existingDialog as NewAgreeDialogKt).dismiss()
        } else {
            NewAgreeDialogKt().apply {
                this.callback = callback
                isCancelable = false
                show(fragmentManager, dialogTag)
            }
        }
    }

    /**
     * Success with data stores the config and rebuilds the channels, while failure or null data
     * falls back to loadChannels; onHttpEnd then decides whether startup reruns.
     */
    fun requestConfig() {
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(
                MrNewConfigAPi()
                    .setPkg("com.drasabex.app.news.mrkw")
                    .setChannel(PrivacyAgreementHelper.channel)
                    .setVersion("2.9.6")
                    .setOaid(SPUtils.getInstance()!!.getString("OA_ID")),
            )
            .request(object : OnHttpListener<HttpDataConfig<ConfigBean>> {
                override fun onHttpSuccess(result: HttpDataConfig<ConfigBean>) {
                    // Null data writes nothing, so the stored timestamp and flags keep their
                    // earlier values.
                    if (result.data == null) {
                        loadChannels()
                        return
                    }

                    val data = result.data
                    SPUtils.getInstance()!!.putInt("LOOK_AD_TIME", data!!.count)
                    SPUtils.getInstance()!!.putInt("KEY_USE_DETAIL_TYPE", data.mode)
                    SPUtils.getInstance()!!.putInt("LOOK_AD_TIMES", data.time)
                    SPUtils.getInstance()!!.putBoolean("KEY_AUDIT_MODE", data.audit_mode)
                    SPUtils.getInstance()!!.putInt("KEY_AUDIT_AD_MODE", data.ad_mode)
                    SPUtils.getInstance()!!.putString("KEY_BAIDU_APP_ID", data.appid)
                    SPUtils.getInstance()!!.putString("KEY_BAIDU_CONTENT_ID", data.platform_id)
                    // Zero is stored as 2; any other value, for example 3, is stored unchanged.
                    SPUtils.getInstance()!!.putInt("KEY_AD_CONTENT_LIST", if (data.ad == 0) 2 else data.ad)
                    // Written before the channel branches, so even the early returns below count
                    // as today's fetch for the date check in initData.
                    SPUtils.getInstance()!!.putLong("KEY_LAST_CONFIG", System.currentTimeMillis())

                    val remoteChannels = data.channel
                    // Audit mode ignores the server channels, replacing the list with a fixed set
                    // that all share code 1022 and storing it.
                    if (data.audit_mode) {
                        channels.clear()
                        channels.add(Channel(1022, "推荐"))
                        channels.add(Channel(1022, "健康"))
                        channels.add(Channel(1022, "养生"))
                        channels.add(Channel(1022, "体育"))
                        channels.add(Channel(1022, "社会"))
                        channels.add(Channel(1022, "娱乐"))
                        channels.add(Channel(1022, "科技"))
                        channels.add(Channel(1022, "生活"))
                        SPUtils.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", gson.toJson(channels))
                    } else {
                        // An empty or missing remote list falls back to the stored list or the
                        // built-in defaults; onHttpEnd still runs afterwards.
                        if (remoteChannels == null || remoteChannels.isEmpty()) {
                            loadChannels()
                            return
                        }

                        channels.clear()
                        channels.addAll(remoteChannels)
                        val remoteChannelJson = gson.toJson(channels)
                        val cachedSortJson = SPUtils.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION_NEW_SORT")
                        // With no saved order, the server list is stored and channels already
                        // holds it.
                        if (cachedSortJson.isNullOrEmpty()) {
                            SPUtils.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", remoteChannelJson)
                            return
                        }

                        // Keep the user's saved order, limited to channels the server still offers,
                        // with names taken from the server.
                        val sortedChannels = Gson().fromJson(cachedSortJson, Array<Channel>::class.java)!!.toMutableList()
                        val currentChannels = mutableListOf<Channel>()
                        // Keyed by code; if the server repeats a code, the last entry with that
                        // code wins.
                        val currentChannelMap = channels.associateBy { it.channel_code }

                        // Example: saved order [A,C,X] against server [A,B,C] keeps [A,C] in saved
                        // order and drops X.
                        for (channel in sortedChannels) {
                            if (currentChannelMap.containsKey(channel.channel_code)) {
                                currentChannels.add(channel)
                            }
                        }
                        for (channel in currentChannels) {
                            currentChannelMap[channel.channel_code]?.let { channel.channel_name = it.channel_name }
                        }

                        sortedChannels.clear()
                        sortedChannels.addAll(currentChannels)
                        // The saved order wins only when six or more channels survive. In the
                        // example above only two remain, so the server order is stored and
                        // channels stays the server list. When the saved order does win, server
                        // channels it lacks, such as B, are left out.
                        if (sortedChannels.size > 5) {
                            SPUtils.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", gson.toJson(sortedChannels))
                            channels.clear()
                            channels.addAll(sortedChannels)
                        } else {
                            SPUtils.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", remoteChannelJson)
                        }
                    }
                }

                // A failed request falls back to the stored or default channels.
                override fun onHttpFail(throwable: Throwable) {
                    loadChannels()
                }

                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    // Channels are rebuilt and startup rerun only when the startup task has already
                    // run (it sets configReady); init clears it again before posting the task.
                    if (configReady) {
                        // Reads the list just written by the success path or by loadChannels, and
                        // replaces the shared list object rather than clearing it.
                        channels = Gson().fromJson<MutableList<Channel>>(
                            SPUtils.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION"),
                            channelListType,
                        )
                        init()
                    }
                }
            })
    }

    /**
     * Example: a first press at 10,000 ms shows the toast. A second press at 11,500 ms is 1,500 ms
     * later, under 2,000, so the toast is cancelled and finishAffinity closes the whole task
     * stack.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime < exitIntervalMs) {
            exitToast?.cancel()
            super.onBackPressed()
            finishAffinity()
        } else {
            lastBackPressTime = currentTime
            exitToast = Toast.makeText(this@HomeActivityMr, "再按一次退出应用", Toast.LENGTH_SHORT)
            exitToast?.show()
            // After the window the next press counts as a first press again.
            mainHandler.postDelayed(HomeStartupTask(this, 1), exitIntervalMs)
        }
    }

    /**
     * Destroys each ad held in the shared adViews list, then reports the process end to the
     * analytics SDK.
     */
    override fun onDestroy() {
        super.onDestroy()
        val adCount = adViews.size
        for (index in 0 until adCount) {
            (adViews[index] as TTNativeExpressAd).destroy()
        }
        MobclickAgent.onKillProcess(this)
    }

    /**
     * An empty stored string seeds eight defaults and saves them; otherwise channels is replaced
     * by the parsed stored list.
     */
    fun loadChannels() {
        val cachedChannels = SPUtils.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION", "")!!
        // Defaults are appended without clearing, so any channels already present stay ahead of
        // them.
        if (cachedChannels.isEmpty()) {
            channels.add(Channel(1022, "推荐"))
            channels.add(Channel(1043, "健康"))
            channels.add(Channel(1035, "生活"))
            channels.add(Channel(1022, "社会"))
            channels.add(Channel(1002, "体育"))
            channels.add(Channel(1059, "小品"))
            channels.add(Channel(1061, "娱乐"))
            channels.add(Channel(1022, "科技"))
            SPUtils.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", gson.toJson(channels))
        } else {
            channels = Gson().fromJson(
                SPUtils.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION"),
                channelListType,
            )
        }
    }

    /**
     * Holds the activity to reach its binding and pager adapter from page events.
     */
    class PageChangeListener(private val activity: HomeActivityMr) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Drags in the opposite direction by the scrolled pixels divided by 1.8, so 90 px
            // gives -50.
            activity.binding.viewPager.fakeDragBy(-positionOffsetPixels.toFloat() / 1.8f)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The position indexes both the adapter's fragments and channels, so both lists must
            // share order and cover every page.
            if (channels.isNotEmpty()) {
                val adapter = activity.pagerAdapter
                if (adapter != null) {
                    val fragment = adapter.fragments[position]
                    if (fragment is TypeFragmentMr) {
                        // The first load runs only while the ad list is empty, so returning to a
                        // loaded tab starts nothing new.
                        if (fragment.adList.isEmpty()) {
                            fragment.binding.loadingView.visibility = View.VISIBLE
                            fragment.binding.emptyView.visibility = View.GONE
                            fragment.loadMore()
                            fragment.loaded = true
                        }
                    }

                    if (fragment is AuditModeFragmentMr) {
                        // Audit fragments are wired up only once, while their data list is empty
                        // and no adapter is attached yet.
                        if (fragment.dataList.isEmpty() && fragment.binding.recyclerView.adapter == null) {
                            try {
                                if (!EventBus.getDefault().isRegistered(fragment)) {
                                    EventBus.getDefault().register(fragment)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // A missing channel argument gives 1022; with no arguments at all,
                            // channelId keeps its previous value.
                            if (fragment.arguments != null) {
                                val arguments = fragment.arguments
                                fragment.channelId = arguments?.getInt("channel") ?: 1022
                            }
                            fragment.loadNews(fragment.channelId)
                            fragment.adapter = AuditAdapter()
                            val layoutManager = LinearLayoutManager(fragment.requireActivity(), RecyclerView.VERTICAL, false)
                            fragment.binding.recyclerView.layoutManager = layoutManager
                            fragment.binding.recyclerView.itemAnimator = DefaultItemAnimator()
                            fragment.binding.recyclerView.adapter = fragment.adapter
                            fragment.binding.refreshLayout.setRefreshHeader(MyRefreshLottieHeader(fragment.requireActivity()))
                            // Refresh and load-more each get their own listener instance of the
                            // same type.
                            fragment.binding.refreshLayout.setOnRefreshListener(AuditModeRefreshListener(fragment))
                            fragment.binding.refreshLayout.setOnLoadMoreListener(AuditModeRefreshListener(fragment))
                            fragment.binding.emptyView.setOnClickListener(HomeClickListener(fragment, 1))
                            fragment.binding.recyclerView.addOnScrollListener(AuditScrollListener(layoutManager, fragment))
                        }
                    }
                }

                // Recorded for every selection once channels is non-empty, even when no adapter is
                // set.
                currentChannelCode = channels[position].channel_code
            }
        }
    }

    companion object {
        @JvmField var isAuditLoaded = false
        // Filled with Baidu express ads by BaiduAdLoadListener.
        @JvmField val itemList = ArrayList<ExpressResponse>()
        @JvmField val pageList = ArrayList<Any>()
        /**
         * Static list of ad views, destroyed one by one in onDestroy.
         */
        val adViews = ArrayList<TTNativeExpressAd>()
        /**
         * Shared by the activity and its nested listener. loadChannels and onHttpEnd reassign it
         * rather than mutate it, so any earlier reference keeps the previous list.
         */
        var channels = mutableListOf<Channel>()
        /**
         * Starts at 1022 and then follows the channel code of the selected page.
         */
        var currentChannelCode = 1022
        val maxTabCount = 4
    }
}
