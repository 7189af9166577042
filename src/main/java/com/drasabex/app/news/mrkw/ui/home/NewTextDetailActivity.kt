/*
 * Shows one article page as the first row of a list and fills the rows after it with fetched
 * content items interleaved with feed ads. Each load runs as a fixed chain. loadAdList asks
 * AdLoader for ads, and its callback records which of three networks answered and calls
 * fetchListForType. The response goes through handleContentResponse to insertAdsIntoList, which
 * merges pendingList with the matching static ad list on HomePageActivity and hands the result to
 * the adapter. The loading flag spans that whole chain, and opening and closing the page are each
 * reported through RegisterApi calls kept in calls.
 */
package com.drasabex.app.news.mrkw.ui.home

import adapter.ArticleDetailAdapter
import ads.AdLoader
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import api.ApiClient
import api.RegisterApi
import com.drasabex.app.news.mrkw.R
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.ui.http.model.GetNewListAPi
import com.drasabex.app.news.mrkw.util.AppEnv
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.mrkw.util.ContentMapper
import com.drasabex.app.news.mrkw.util.DetailPageTracker
import com.drasabex.app.news.mrkw.util.DeviceIdUtil
import com.drasabex.app.news.mrkw.util.FeedAdListener
import com.drasabex.app.news.mrkw.util.NotificationPermissionHelper
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.qq.e.ads.nativ.NativeExpressADView
import com.umeng.analytics.MobclickAgent
import com.drasabex.app.news.mrkw.databinding.NewTextDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import scroll.LoadMoreHelper
import scroll.OnLoadMoreListener

class NewTextDetailActivity : MrBaseActivity<NewTextDetailBinding>() {
    /**
     * Returns the view binding for the layout; the rest of the class reaches its views through
     * binding.
     */
    override fun inflateBinding(): NewTextDetailBinding {
        return NewTextDetailBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Holds in-flight RegisterApi calls. The copy-on-write list lets callbacks remove entries
     * while onDestroy iterates, without a ConcurrentModificationException.
     */
    private val calls = CopyOnWriteArrayList<Call<*>>()
    private val prefsLazy by lazy { createPrefStore() }
    /**
     * Read once on first use and kept for the activity's lifetime, so a later change to OA_ID in
     * preferences is not seen by getOaId. fetchListForType reads OA_ID fresh instead.
     */
    private val oaIdLazy by lazy { readOaId() }
    /**
     * The default of 1 is kept when the launching intent has no CHANNEL_ID extra.
     */
    private var channelId = 1
    /**
     * Incremented before every paged load, whether it comes from pull-up or from the scroll
     * listener.
     */
    private var pageNo = 1
    val dataList: MutableList<ListDTO1> = LinkedList<ListDTO1>()
    /**
     * Articles from the latest response that wait to be merged; insertAdsIntoList trims them,
     * consumes them and finally empties the list.
     */
    private var pendingList: MutableList<ListDTO1> = ArrayList<ListDTO1>()

    private var tracker: DetailPageTracker? = null

    private var adapter: ArticleDetailAdapter? = null
    private var url = ""
    private var reqId = ""
    private var groupId = ""
    /**
     * Set in reportDetailOpen; onDestroy subtracts it from the current time to get the read
     * duration.
     */
    private var loadStartTime: Long = 0
    /**
     * True from the start of loadAdList until onHttpEnd, onLoadFailed or insertAdsIntoList clears
     * it. While it is true, loadAdList returns at once and LoadMoreListener does not page.
     */
    private var loading = false
    private var lastLoadTime: Long = 0

    /**
     * Used by LoadMoreListener as the exact number of rows past the last visible one at which
     * paging triggers.
     */
    private val adStartPosition = 3
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    override fun initViewsAndData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init()
        registerEventBus()

        // Order matters here. The adapter must exist before initIntentAndListeners seeds data and
        // attaches it to the RecyclerView, and before loadAdList passes it to AdLoader. With a
        // null adapter those safe calls would silently do nothing.
        initAdapter()
        initIntentAndListeners()
        loadAdList()
        // Tracking starts here; onPause stops it and onResume starts it again.
        val tr = DetailPageTracker(this)
        tr.startTracking()
        tracker = tr
        reportDetailOpen()

        // The launcher is registered during setup, before the activity is started, because the
        // delayed request below launches it later.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onPermissionResult(granted) }
        
        val prefs = SPUtils.getInstance()!!
        // In audit mode the notification prompt is never scheduled. Otherwise it runs 3 seconds
        // after setup, on the looper of the thread that created the Handler.
        if (!prefs.getBoolean("KEY_AUDIT_MODE", false)) {
            Handler().postDelayed({ requestNotificationPermissionDelayed() }, 3000)
        }
    }

    private fun onPermissionResult(granted: Boolean) {
    }

    private fun requestNotificationPermissionDelayed() {
        requestNotificationPermission()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onFontClick(view: View) {
        startActivity(Intent(this, SettingFontActivity::class.java))
    }

    private var tapCount = 0

    private var lastTapTime = 0L
    private val tapWindowMs = 3000

    // Ten quick taps copy an intent link for this page to the clipboard
    private fun onLogoTap(view: View) {
        val now = System.currentTimeMillis()
        // The window is measured from the previous tap, not from the first one. Ten taps that are
        // each less than 3 seconds apart therefore count, even if the whole series takes longer.
        if (now - lastTapTime > tapWindowMs) {
            tapCount = 0
        }
        lastTapTime = now
        tapCount++
        if (tapCount >= 10) {
            tapCount = 0
            // Built from the current url and channelId as they stand, so an empty url gives an
            // empty URL extra.
            val intent = "intent:#Intent;component=com.drasabex.app.news.mrkw/com.drasabex.app.news.mrkw.ui.home.HomePageActivity;S.URL=" + url + "?!?&CHANNEL_ID=" + channelId + "&TYPE=1;end"
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("label", intent))
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }

    private fun readOaId(): String {
        val p = getPrefs()
        // A missing key and a null preferences instance both give the empty string.
        val v = p?.getString("OA_ID", "")
        return v ?: ""
    }

    private fun registerEventBus() {
        // Guarded by isRegistered so a second call does not register twice; any exception from
        // registration is swallowed.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
        }
    }

    private fun createPrefStore(): SPUtils? {
        return SPUtils.getInstance()
    }

    /**
     * Clamps a percentage to an integer. Values strictly between 0 and 1 become 1, so small
     * nonzero progress never reports 0, and values above 100 become 100. The rest are rounded
     * through the decimal string form, so 42.5 rounds HALF_UP to 43, 0.4 gives 1, 150 gives 100
     * and infinity also gives 100.
     */
    fun roundPercent(d1: Double, roundingMode: RoundingMode = RoundingMode.HALF_UP): Int {
        return if (d1 > 0 && d1 < 1) {
            1
        } else if (d1 > 100) {
            100
        } else {
            BigDecimal(d1.toString()).setScale(0, roundingMode).toInt()
        }
    }

    private fun unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
        }
    }

    private fun requestNotificationPermission() {
        try {
            // The helper decides whether to ask at all. markRequested below runs whether or not
            // the dialog was shown, including when permission was already granted.
            if (!NotificationPermissionHelper.shouldRequest(this)) return
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                try {
                    permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            NotificationPermissionHelper.markRequested(this)
        } catch (e: Exception) {
        }
    }

    private fun loadAdList() {
        // Prevents overlapping loads. The flag is cleared only when the content request ends or
        // fails, so a load started here blocks others until then.
        if (loading) return
        loading = true
        AdLoader.load(this, "article_detail_page_list", object : FeedAdListener {
            override fun onAdLoaded(idx: Int) {
                if (isFinishing || isDestroyed) return
                // idx says which network supplied the ads: 1, 2 and 3 match the ttExpressAds,
                // baiduNativeAds and gdtExpressAds lists that insertAdsIntoList reads. Each branch
                // writes 4 into that network's _DETAIL key and copies the other two from their
                // general keys.
                when (idx) {
                    1 -> { val pp = SPUtils.getInstance()!!; pp.putInt("KEY_AD_CSJ_TIME_DETAIL", 4); pp.putInt("KEY_AD_BD_TIME_DETAIL", pp.getInt("KEY_AD_BD_TIME", 0)); pp.putInt("KEY_AD_YLH_TIME_DETAIL", pp.getInt("KEY_AD_YLH_TIME", 0)) }
                    2 -> { val pp2 = SPUtils.getInstance()!!; pp2.putInt("KEY_AD_CSJ_TIME_DETAIL", pp2.getInt("KEY_AD_CSJ_TIME", 0)); pp2.putInt("KEY_AD_BD_TIME_DETAIL", 4); pp2.putInt("KEY_AD_YLH_TIME_DETAIL", pp2.getInt("KEY_AD_YLH_TIME", 0)) }
                    3 -> { val pp3 = SPUtils.getInstance()!!; pp3.putInt("KEY_AD_CSJ_TIME_DETAIL", pp3.getInt("KEY_AD_CSJ_TIME", 0)); pp3.putInt("KEY_AD_BD_TIME_DETAIL", pp3.getInt("KEY_AD_BD_TIME", 0)); pp3.putInt("KEY_AD_YLH_TIME_DETAIL", 4) }
                }
                // The same idx is carried into the content request so that the merge reads the
                // matching ad list.
                fetchListForType(idx)
            }

            override fun onError() {
                if (isFinishing || isDestroyed) return
                // Without ads the content is still fetched, as type 1, so the merge reads
                // ttExpressAds.
                fetchListForType(1)
            }
        }, adapter, null)
    }

    private fun fetchListForType(type: Int) {
        reportEvent("channel_get", "channel:$channelId")
        val prefs = SPUtils.getInstance()
        // OA_ID is read fresh for each request here, unlike getOaId.
        val oid = prefs?.getString("OA_ID") ?: ""
        // The token expiry that handleContentResponse saved from an earlier response is sent back
        // with the next request.
        val expireTime = prefs?.getString("KEY_USER_TOKEN_TIME") ?: ""
        val uuid = DeviceIdUtil.getUuid(this)
        // Asks for 6 items, which is the most insertAdsIntoList keeps when KEY_AD_CONTENT_LIST is
        // not 1.
        val reqApi = GetNewListAPi()
            .setChannelId(channelId.toString())
            .setCount("6")
            .setUuid(uuid)
            .setOuid(oid)
            .setChannel(ChannelHelper.getChannel() ?: "")
            .setVersion("3.0.8")
            .setPkg("com.drasabex.app.news.mrkw")
            .setOs("Android")
            .setDeviceBrand(Build.BRAND)
            .setDt(Build.MODEL)
            .setOsVersion(Build.VERSION.RELEASE)
            .setExpireTime(expireTime)
            .setCity(SPUtils.getInstance()?.getString("KEY_CITY") ?: "")
        EasyHttp.get(ApplicationLifecycle.getInstance()).api(reqApi).request(object : OnHttpListener<ContentListBean> {
            override fun onHttpSuccess(result: ContentListBean) {
                if (isFinishing || isDestroyed) return
                // A response with a null result ends silently with no error shown, though
                // onHttpEnd still stops the refresh views and clears loading.
                if (result.result == null) return
                handleContentResponse(result, type)
            }
            override fun onHttpFail(throwable: Throwable) {
                // No finishing check here; showLoadError does that check itself.
                showLoadError()
            }
            override fun onHttpEnd(api: IRequestApi) {
                super.onHttpEnd(api)
                if (isFinishing || isDestroyed) return
                // Runs after both success and failure, so the pull-to-refresh and load-more
                // indicators always stop and loading is cleared.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                loading = false
            }
        })
    }

    private fun handleContentResponse(bean: ContentListBean, type: Int) {
        if (isFinishing || isDestroyed) return
        val code = bean.code
        val result = bean.result
        // Only code 0 with a non-empty list counts as success. A nonzero or null code, a null
        // result or an empty list all fall through to showLoadError.
        if (code != null && code == 0 && result != null) {
            val list = result.list
            if (list != null && list.isNotEmpty()) {
                val registerResult = result.registerResult
                // When a registerResult is present, it refreshes the stored token and its expiry
                // before the items are used.
                if (registerResult != null) {
                    val prefs = SPUtils.getInstance()
                    if (prefs != null) {
                        prefs.putString("KEY_USER_TOKEN_TIME", registerResult.expireTime?.toString())
                        prefs.putString("KEY_USER_TOKEN", registerResult.accessToken)
                    }
                }
                // Each item is converted with the response's requestId, and the new list replaces
                // pendingList rather than adding to it.
                pendingList = result.list.map { dto -> ContentMapper.toListItem(dto, result.requestId) }.toMutableList()
                insertAdsIntoList(type)
                return
            }
        }
        showLoadError()
    }

    private fun showLoadError() {
        if (isFinishing || isDestroyed) return
        // Posted to the UI thread because it is reached from HTTP callbacks.
        runOnUiThread { onLoadFailed() }
    }

    private fun onLoadFailed() {
        // Clearing loading lets the next scroll or pull-up retry.
        loading = false
        binding.loadingView.visibility = View.GONE
        MobclickAgent.onEvent(AppEnv.get().context, "channel_get_result", hashMapOf("request_huoshan_content_result" to "fail_channel:$channelId"))
    }

    private fun hideProgress() {
        binding.loadingView.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Steps back through the web view's own history before leaving the page.
        val wv = adapter?.webView()
        if (wv != null && wv.canGoBack()) {
            adapter?.webView()?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        try {
            // Pending calls are cancelled before reportReadDuration enqueues its own call, so the
            // final report is not among those cancelled.
            for (c in calls) {
                if (!c.isCanceled) c.cancel()
            }
            calls.clear()
            val wv = adapter?.webView()
            if (wv != null) {
                wv.removeAllViews()
                wv.clearHistory()
                wv.clearCache(true)
                wv.destroy()
            }
            tracker?.stopTracking()
            unregisterEventBus()
            // Measured from loadStartTime, which reportDetailOpen set.
            val dur = System.currentTimeMillis() - loadStartTime
            reportReadDuration(dur)

            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // The adapter is cleared only after reportReadDuration, which returns early when there
            // is no adapter.
            adapter = null
        } catch (e: Exception) {
        }
        // Outside the try, so super.onDestroy runs even if cleanup throws.
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {
        if (messageWrap.message == 1554) {
            // The loading view is shown only when the stored fontsize is "xxl", with "xlg" as the
            // default. The lambda passed to the adapter in initAdapter is what calls hideProgress.
            if (getPrefs()?.getString("fontsize", "xlg") == "xxl") {
                binding.loadingView.visibility = View.VISIBLE
            }
            // Scrolls to the top before re-applying the font size and rebinding every row.
            binding.recyclerView.scrollToPosition(0)
            adapter?.applyFontSize()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // On key down, back finishes the activity directly without going through onBackPressed.
        // Other keys and other actions get the default handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        tracker?.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        tracker?.startTracking()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun initAdapter() {
        // The adapter reaches hideProgress through this lambda.
        adapter = ArticleDetailAdapter(this) { hideProgress() }
    }

    private fun initIntentAndListeners() {
        binding.ivBack.setOnClickListener { view -> onBackClick(view) }
        binding.ivFont.setOnClickListener { view -> onFontClick(view) }
        // Missing string extras become empty strings.
        channelId = intent.getIntExtra("CHANNEL_ID", 1)
        url = intent.getStringExtra("URL") ?: ""
        groupId = intent.getStringExtra("GroupId") ?: ""
        reqId = intent.getStringExtra("ReqId") ?: ""
        binding.tvTitle.setOnClickListener { view -> onLogoTap(view) }
        // The first row carries the page URL in videoUrl with coverMode -1, which differs from the
        // 4, 5 and 7 used for ad rows.
        dataList.add(ListDTO1().apply {
            videoUrl = url
            title = ""
            coverMode = -1
        })
        adapter?.setData(dataList)
        // A static counter on HomePageActivity, incremented each time a detail page is set up.
        HomePageActivity.tabIndex++

        initRecyclerView()
    }

    private fun initRecyclerView() {
        val lm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        lm.isAutoMeasureEnabled = false

        // Pull-up paging goes through the same loading guard in loadAdList as scroll paging.
        binding.refreshLayout.setOnLoadMoreListener {
            pageNo++
            loadAdList()
        }

        val helper = LoadMoreHelper(this)
        helper.addListener(LoadMoreListener(lm, this))
        val rv: RecyclerView = binding.recyclerView
        rv.setLayoutManager(lm)
        rv.setAdapter(adapter)
        rv.setItemViewCacheSize(20)
        rv.setHasFixedSize(true)
        rv.addOnScrollListener(helper)
        // A zero change duration stops rows from cross-fading when the adapter is notified of
        // changes.
        rv.itemAnimator?.changeDuration = 0
    }

    /**
     * A nested class that reads the activity's private adapter, loading, pageNo and
     * adStartPosition through the reference it is given.
     */
    class LoadMoreListener(private val manager: LinearLayoutManager, private val activity: NewTextDetailActivity) : OnLoadMoreListener {
        override fun onLoadMore(triggered: Boolean) {
            if (triggered) {
                val lastPosition = manager.findLastVisibleItemPosition()
                val itemCount = activity.adapter?.itemCount ?: 0
                // Fires only when exactly adStartPosition rows remain past the last visible one.
                // With 10 items, a last visible position of 7 triggers, while 6 or 8 does not.
                if (!activity.loading && lastPosition + activity.adStartPosition == itemCount) {
                    activity.lastLoadTime = System.currentTimeMillis()
                    activity.pageNo++
                    activity.loadAdList()
                }
            }
        }
    }

    private fun reportDetailOpen() {
        // The start time is recorded before the register call, so the read duration covers the
        // whole visit.
        loadStartTime = System.currentTimeMillis()
        val api = ApiClient.get().create(RegisterApi::class.java)
        val call = api.register(groupId, reqId, getOaId(), ChannelHelper.getChannel() ?: "", "3.0.8", "com.drasabex.app.news.mrkw")
        // Tracked so that onDestroy can cancel it, and removed on either response or failure.
        calls.add(call)
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                calls.remove(call)
            }
            override fun onFailure(call: Call<Any>, t: Throwable) {
                calls.remove(call)
                t.printStackTrace()
            }
        })
    }

    private fun reportReadDuration(durationMs: Long) {
        val ad = adapter ?: return
        // Percent is count over total times 100, passed through roundPercent. A count of 3 of 8
        // gives 37.5, which rounds to 38. A zero count gives 0 without dividing, and a nonzero
        // count with a zero total gives infinity, which clamps to 100.
        val percent = if (ad.count() != 0L) roundPercent((ad.count().toDouble() / ad.total().toDouble()) * 100) else 0
        val api = ApiClient.get().create(RegisterApi::class.java)
        val call = api.report(groupId, reqId, durationMs.toString(), percent.toString(), getOaId(), ChannelHelper.getChannel() ?: "", "3.0.8", "com.drasabex.app.news.mrkw")
        calls.add(call)
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                calls.remove(call)
            }
            override fun onFailure(call: Call<Any>, t: Throwable) {
                calls.remove(call)
                t.printStackTrace()
            }
        })
    }

    /**
     * Reused across loads and cleared at the start of each merge.
     */
    private val renderedList = mutableListOf<ListDTO1>()

    // Interleaves the loaded ads of the given network with the fetched articles
    private fun insertAdsIntoList(idx: Int) {
        renderedList.clear()
        val p = SPUtils.getInstance()!!
        // The default is 2 when unset. A value of 1 keeps at most 3 articles with one article
        // before each ad. Any other value keeps at most 6 and puts two articles before each later
        // ad.
        val firstAdPosition = p.getInt("KEY_AD_CONTENT_LIST", 2)
        if (firstAdPosition == 1) {
            // subList(...).clear() removes the tail from the backing list itself.
            if (pendingList.size > 3) pendingList.subList(3, pendingList.size).clear()
        } else {
            if (pendingList.size > 6) pendingList.subList(6, pendingList.size).clear()
        }
        when (idx) {
            1 -> {
                val tp = HomePageActivity.ttExpressAds
                // Ads past the third are removed from the shared list before merging.
                if (tp.size > 3) tp.subList(3, tp.size).clear()
                if (tp.isNotEmpty()) {
                    for ((i, am) in tp.withIndex()) {
                        val ad: TTNativeExpressAd = am
                        // With firstAdPosition 2, 6 articles and 3 ads, the order becomes A1 Ad1
                        // A2 A3 Ad2 A4 A5 Ad3 A6. With 1, 3 articles and 3 ads, it becomes A1 Ad1
                        // A2 Ad2 A3 Ad3.
                        if (i == 0) {
                            if (pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            renderedList.add(ListDTO1().apply { coverMode = 4; setmTTFeedAd(ad) })
                        } else {
                            if (pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            if (firstAdPosition != 1 && pendingList.isNotEmpty()) {
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            renderedList.add(ListDTO1().apply { coverMode = 4; setmTTFeedAd(ad) })
                            // The last ad is followed by one more article when any remain.
                            if (i == tp.size - 1 && pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                        }
                    }
                } else {
                    // With no ads, the articles go in unchanged.
                    for (dto in pendingList) renderedList.add(dto)
                    pendingList.clear()
                }
                // Clearing the shared list means each batch of ads is placed once; the next page
                // needs a fresh batch from AdLoader.
                HomePageActivity.ttExpressAds.clear()
            }
            // Same layout as the first branch, using coverMode 5 rows.
            2 -> {
                val bp = HomePageActivity.baiduNativeAds
                if (bp.size > 3) bp.subList(3, bp.size).clear()
                if (bp.isNotEmpty()) {
                    for ((i, er) in bp.withIndex()) {
                        if (i == 0) {
                            if (pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            renderedList.add(ListDTO1().apply { coverMode = 5; setmExpressResponse(er) })
                        } else {
                            if (pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            if (firstAdPosition != 1 && pendingList.isNotEmpty()) {
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            renderedList.add(ListDTO1().apply { coverMode = 5; setmExpressResponse(er) })
                            if (i == bp.size - 1 && pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                        }
                    }
                } else {
                    for (dto in pendingList) renderedList.add(dto)
                    pendingList.clear()
                }
                HomePageActivity.baiduNativeAds.clear()
            }
            3 -> {
                val ep = HomePageActivity.gdtExpressAds
                if (ep.size > 3) ep.subList(3, ep.size).clear()
                if (ep.isNotEmpty()) {
                    for ((i, ev) in ep.withIndex()) {
                        // Each entry is cast to NativeExpressADView; an entry of any other type
                        // would throw ClassCastException.
                        val view = ev as NativeExpressADView
                        if (i == 0) {
                            if (pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            renderedList.add(ListDTO1().apply { coverMode = 7; nativeExpressADView = view })
                        } else {
                            if (pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            if (firstAdPosition != 1 && pendingList.isNotEmpty()) {
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                            renderedList.add(ListDTO1().apply { coverMode = 7; nativeExpressADView = view })
                            if (i == ep.size - 1 && pendingList.isNotEmpty()){
                                renderedList.add(pendingList[0]); pendingList.removeAt(0)
                            }
                        }
                    }
                } else {
                    for (dto in pendingList) renderedList.add(dto)
                    pendingList.clear()
                }
                HomePageActivity.gdtExpressAds.clear()
            }
        }

        // Leftover articles go after the last ad. When idx is not 1, 2 or 3, all the articles land
        // here.
        renderedList.addAll(pendingList)
        pendingList.clear()

        // The same renderedList object is passed on every load.
        adapter?.setList(renderedList)
        binding.loadingView.visibility = View.GONE
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Ends the load chain; clearing loading here lets the next page start.
        loading = false
    }

    fun getOaId(): String = oaIdLazy
    fun getPrefs(): SPUtils? = prefsLazy

    private fun reportEvent(action: String, label: String) {
        // The event id is action, with a single parameter whose key is built from action and whose
        // value is the label.
        val map = mapOf("request_huoshan_content_$action" to label)
        MobclickAgent.onEvent(AppEnv.get().context, action, HashMap(map))
    }

    fun interface SuccessListener {
        fun onSuccess()
    }
}
