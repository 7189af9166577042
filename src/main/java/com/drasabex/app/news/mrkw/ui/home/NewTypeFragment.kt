/*
 * Shows one news channel as a scrolling feed, fetching six articles per request and mixing in feed
 * ads taken from ad queues kept on HomePageActivity and shared by every fragment. loadContent is
 * the entry point: with fewer than six pending articles it sends a request (fetchChannelContent,
 * then handleContentList), otherwise it builds the batch directly; either way rebuildDisplayList
 * picks one ad network and fillWithAds interleaves up to three ads. The isLoading flag keeps
 * scrolling, pull-to-refresh and load-more from overlapping, and is cleared when a batch is built,
 * when the request ends, or on error. When scrolling stops, insertAdsIntoView puts one queued ad
 * at the first free ad slot that isAdPosition finds, then removeConsecutiveAds removes
 * back-to-back ads.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.dp.utils.DPThread
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.mrkw.ui.bean.ContentListBean
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.ui.http.model.GetNewListAPi
import com.drasabex.app.news.mrkw.util.AppEnv
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.mrkw.util.ContentMapper
import com.drasabex.app.news.mrkw.util.DeviceIdUtil
import com.drasabex.app.news.mrkw.util.DetailPageTracker
import com.drasabex.app.news.mrkw.util.FeedAdListener
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.infostream.ui.view.MyRefreshLottieHeader
import com.qq.e.ads.nativ.NativeExpressADView
import com.umeng.analytics.MobclickAgent
import ads.AdLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.drasabex.app.news.mrkw.databinding.FragmentNewTypeBinding
import adapters.ContentAdapter

class NewTypeFragment : BaseFragment<FragmentNewTypeBinding>() {
    /**
     * True from the moment loadContent accepts a call until the batch is built, the request ends,
     * or an error is shown; while it is set, further loadContent calls and scroll prefetches do
     * nothing.
     */
    private var isLoading = false
    /**
     * Starts at 1 and is replaced in initChannelAndViews from the "channel" argument written by
     * newInstance.
     */
    private var channelId = 1
    /**
     * Only decides whether rebuildDisplayList replaces the adapter items (page 1) or appends to
     * them; it is never sent with the request.
     */
    private var page = 1
    /**
     * Also reused by showEmptyStateDelayed as the timestamp for its one-second throttle, so that
     * method's writes shift the three-minute check in onResume too.
     */
    private var lastPauseTime: Long = 0
    private var detailPageTracker: DetailPageTracker? = null
    /**
     * Articles waiting to be shown; fillWithAds drains it from the front, and handleContentList
     * replaces it with each response.
     */
    private var contentList = mutableListOf<ContentListBean.ResultDTO.ListDTO1>()
    val adapter by lazy { ContentAdapter() }
    /**
     * Example: with 12 items loaded, a downward scroll that shows position 9 or later (12 - 3)
     * starts the next load.
     */
    private val prefetchThreshold = 3

    /**
     * The batch built by the last rebuild; it is cleared first on every rebuild and then passed to
     * the adapter.
     */
    private val displayList = mutableListOf<ContentListBean.ResultDTO.ListDTO1>()

    companion object {
        private var needRefresh: Boolean = false
        // The channel is stored under "channel", the key initChannelAndViews reads back.
        fun newInstance(channel: Int): NewTypeFragment {
            val fragment = NewTypeFragment()
            val bundle = Bundle()
            bundle.putInt("channel", channel)
            fragment.setArguments(bundle)
            return fragment
        }
        fun setNeedRefreshFlag(need: Boolean) {
            needRefresh = need
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewTypeBinding {
        return FragmentNewTypeBinding.inflate(inflater, container, false)
    }
    override fun initChannelAndViews() {
        // A missing argument falls back to the first channel code on HomePageActivity, or 1 if
        // there are no channels.
        channelId = arguments?.getInt("channel", HomePageActivity.channels.firstOrNull()?.channel_code ?: 1) ?: 1
        if (HomePageActivity.contentList.isNotEmpty()) {
            // A missing SPUtils instance gives null, and null == false fails, so it is handled
            // like audit mode and nothing preloaded is taken.
            if (SPUtils.getInstance()?.getBoolean("KEY_AUDIT_MODE", false) == false){
                //不是审核模式下且是当前页面直接添加到contentList
                if (channelId == HomePageActivity.currentPage){
                    contentList.addAll(HomePageActivity.contentList)
                    // The shared list is cleared after the copy, so only the first fragment for
                    // the current channel uses the preloaded articles.
                    HomePageActivity.contentList.clear()
                }
            }
        }
        // Created for each view and set to null in onDestroyView, so onResume only resumes it
        // while a view exists.
        detailPageTracker = DetailPageTracker(requireActivity())
        initRecyclerView()
        registerEventBus()
        // Retry resets page to 1 and clears the adapter so that the next batch replaces the list
        // rather than being appended.
        binding.errorView.setOnClickListener {
            binding.errorView.visibility = View.GONE
            binding.loadingView.visibility = View.VISIBLE
            page = 1
            adapter.reset()
            loadContent()
        }
        // The first page (or the preloaded list) is shown as soon as the view exists.
        loadContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus()
        detailPageTracker = null
    }
    private fun loadContent() {
        // Loads can be started from scroll listeners and callbacks that may fire after the view is
        // gone; binding is unusable then.
        if (!isAdded || context == null || view == null) {
            return
        }
        if (isLoading) return
        isLoading = true
        // Six or more pending articles (the preloaded case) are shown without a request; because
        // rebuildDisplayList runs synchronously, isLoading can be cleared right away.
        if (contentList.size < 6) {
            fetchChannelContent()
        } else {
            rebuildDisplayList()
            isLoading = false
        }
        // An ad load is requested on every accepted call, so fresh ads can arrive for the batch
        // that is now showing.
        loadHomeFeedAd()
    }
    private fun fetchChannelContent() {
        try {
            MobclickAgent.onEvent(
                AppEnv.instance.context,
                "channel_get",
                mapOf("request_huoshan_content" to "channel:${channelId}")
            )
            // Missing preference values are sent as empty strings rather than omitted.
            val oaId = SPUtils.getInstance()?.getString("OA_ID") ?: ""
            val tokenTime = SPUtils.getInstance()?.getString("KEY_USER_TOKEN_TIME") ?: ""
            val imsi = DeviceIdUtil.getDeviceId(requireContext())
            // The request is tied to the application lifecycle, not the fragment's, so its
            // callbacks can arrive after the view is destroyed; each callback therefore checks
            // isAdded and view again.
            EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(
                    GetNewListAPi().setChannelId(channelId.toString())
                        .setCount("6")
                        .setUuid(imsi)
                        .setOuid(oaId)
                        .setChannel(ChannelHelper.getChannel() ?: "")
                        .setVersion("3.0.8")
                        .setPkg("com.drasabex.app.news.mrkw")
                        .setOs("Android")
                        .setDeviceBrand(Build.BRAND)
                        .setDt(Build.MODEL)
                        .setOsVersion(android.os.Build.VERSION.RELEASE)
                        .setExpireTime(tokenTime)
                        .setCity(SPUtils.getInstance()?.getString("KEY_CITY") ?: "")
                )
                .request(object : OnHttpListener<ContentListBean> {
                    override fun onHttpSuccess(result: ContentListBean) {
                        if (isAdded && context != null && view != null) {
                            // A null result is an error here; handleContentList then also rejects
                            // a non-zero code or an empty list.
                            if (result.result != null) {
                                handleContentList(result)
                            } else {
                                showLoadError()
                            }
                        }
                    }
                    override fun onHttpFail(throwable: Throwable) {
                        showLoadError()
                    }

                    // isLoading is reset here, on both success and failure, even when the view
                    // is already gone. The refresh layout is only touched while the view exists.
                    override fun onHttpEnd(api: IRequestApi) {
                        // 无论成功失败，都关闭loading的闭环点
                        super.onHttpEnd(api)
                        isLoading = false
                        if (isAdded && context != null && view != null) {
                            // The refresh and load-more animations are finished on the UI thread,
                            // whichever thread the end callback ran on.
                            DPThread.runOnUiThread {
                                binding?.refreshLayout?.finishRefresh()
                                binding?.refreshLayout?.finishLoadMore()
                                isLoading = false
                            }
                        }

                    }
                })
        } catch (e: Exception) {

        }
    }

    /**
     * Swaps the loading view for the error view, whose click listener retries from page 1, and
     * reports the failed channel.
     */
    private fun showLoadError() {
        if (!isAdded || context == null || view == null) {
            return
        }
        DPThread.runOnUiThread {
            isLoading = false
            binding.loadingView.visibility = View.GONE
            binding.errorView.visibility = View.VISIBLE
            // 上报加载失败
            MobclickAgent.onEvent(
                AppEnv.instance.context,
                "channel_get_result",
                mapOf("request_huoshan_content_result" to "fail_channel:${channelId}")
            )
        }

    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false).apply {
            // 配置预加载
            initialPrefetchItemCount = 1
        }

        with(binding.recyclerView) {
            this.layoutManager = layoutManager
            adapter = this@NewTypeFragment.adapter
            itemAnimator = null  // 禁用动画
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    //当前页信息流
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops, if all three ad queues are empty, more ads are
                        // requested; otherwise one queued ad is put into the visible area.
                        if ((HomePageActivity.baiduExpressAds.isEmpty() && HomePageActivity.ttAds.isEmpty() && HomePageActivity.gdtAds.isEmpty())){
                            loadHomeFeedAd()
                        }else{
                            insertAdsIntoView()
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    // The scroll-to-top button is hidden at the top, keeps its current state while
                    // the last item is visible, and is shown everywhere else.
                    if(firstVisible == 0){
                        binding.scrollTopView.visibility = View.GONE
                        binding.scrollTopView.hide()
                    } else if (lastVisible == this@NewTypeFragment.adapter.itemCount -1) {
                    }else{
                        binding.scrollTopView.visibility = View.VISIBLE
                        binding.scrollTopView.show()
                    }
                    // Only downward scrolls can trigger a prefetch; upward or zero movement
                    // returns here.
                    if (dy <= 0) return

                    val totalCount = layoutManager.itemCount

                    // 当滑动接近底部时预加载下一页
                    if (!isLoading && lastVisible >= totalCount - prefetchThreshold) {
                        // page is raised before loading so the next batch is appended; it stays
                        // raised even if loadContent returns early.
                        page++
                        loadContent()
                    }
                }
            })
        }

        binding.refreshLayout.apply {
            setRefreshHeader(MyRefreshLottieHeader(requireContext()))
            setOnRefreshListener {
                // Pull-to-refresh resets to page 1, so the new batch replaces the list and the
                // view scrolls to the top.
                page = 1
                loadContent()
            }

            setOnLoadMoreListener {
                page++
                loadContent()
            }
        }
        binding.scrollTopView.setOnClickListener {
            scrollToTopDelayed()
        }
    }

    /**
     * Jumps to the first item and starts the refresh layout's auto refresh, which runs the refresh
     * listener set in initRecyclerView (page = 1, then loadContent).
     */
    fun scrollToTopDelayed() {
        // 确保Fragment处于活动状态
        if (!isAdded || context == null || view == null) {
            return
        }
        // 在UI线程执行滚动
        DPThread.runOnUiThread {
            binding.recyclerView.scrollToPosition(0)
            binding.refreshLayout.autoRefresh()
        }
    }

    private fun registerEventBus() {
        // EventBus throws if the same subscriber is registered twice, so the registered state is
        // checked first; the registration lasts until onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageWrap) {
        // Only messages with code 1554 redraw the whole list; all other messages are ignored.
        if (message.message == 1554) {
            adapter.notifyDataSetChanged()
        }
    }


    override fun onPause() {
        super.onPause()
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        detailPageTracker?.resume()
        // 检查是否需要刷新
        if (lastPauseTime != 0L && System.currentTimeMillis() - lastPauseTime > 3*60*1000) {
            scrollToTopDelayed()
        }

    }


    /**
     * Does something only when the adapter is empty: it shows the loading view and starts an auto
     * refresh at most once per second, measured against lastPauseTime.
     */
    fun showEmptyStateDelayed() {
        if (!isAdded || context == null || view == null) {
            return
        }
        // 在UI线程执行
        DPThread.runOnUiThread {
            if (adapter.itemCount == 0) {
                binding.loadingView.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
                val now = System.currentTimeMillis()
                // 一秒内只触发一次重新加载
                if (now - lastPauseTime >= 1000L) {
                    lastPauseTime = now
                    // 重新加载数据
                    binding.refreshLayout.autoRefresh()
                }
            }
        }
    }
    fun handleContentList(bean: ContentListBean) {
        // Only code 0 with a non-empty list is accepted; anything else shows the error view.
        if (bean.getCode() == 0 && bean.result != null && bean.result.list != null && bean.result.list.isNotEmpty()) {
            //处理登陆回来返回的userToken
            if (bean.result.registerResult != null) {
                val sp = SPUtils.getInstance()
                if (sp != null) {
                    sp.putString(
                        "KEY_USER_TOKEN_TIME",
                        bean.result.registerResult.expireTime?.toString()
                    )
                    sp.putString(
                        "KEY_USER_TOKEN",
                        bean.result.registerResult.accessToken
                    )
                }

            }
            // Replaces any pending articles, tagging each mapped item with the response's
            // requestId.
            contentList =
                bean.result.list.map { ContentMapper.map(it, bean.result.requestId) }
                    .toMutableList()
            rebuildDisplayList()
        } else {
            showLoadError()
        }
    }


    fun rebuildDisplayList() {
        // 1. 清空展示列表
        displayList.clear()
        // Caps the batch at six; for example, ten preloaded articles show six and drop four.
        if (contentList.size > 6){
            contentList.subList(6, contentList.size).clear()
        }
        // 2. 确定广告类型
        val strategy = ContentMapper.getStrategy()
        // A network qualifies only with at least three queued ads (size > 2). The preference order
        // follows the strategy, and the last choice in each branch is taken even if its queue is
        // empty. Example: strategy 1, two Baidu ads and five TT ads gives 2.
        val strategyTye = when(strategy){
            1 -> {
                if(HomePageActivity.baiduExpressAds.size > 2) 1
                else if(HomePageActivity.ttAds.size > 2) 2
                else 3
            }
            2 -> {
                if(HomePageActivity.ttAds.size > 2) 2
                else if(HomePageActivity.baiduExpressAds.size > 2) 1
                else 3
            }
            else -> {
                if(HomePageActivity.gdtAds.size > 2) 3
                else if(HomePageActivity.baiduExpressAds.size > 2) 1
                else 2
            }
        }
        // Up to three ads are taken from the chosen shared queue and removed from it, so no other
        // fragment can show the same ad objects.
        when(strategyTye){
            1 -> {
                val baiduAds = mutableListOf<Any>()
                if (HomePageActivity.baiduExpressAds.size >=3){
                    baiduAds.addAll(
                      HomePageActivity.baiduExpressAds.take(3)
                    )
                    HomePageActivity.baiduExpressAds.subList(0, 3).clear()
                } else {
                    baiduAds.addAll(
                        HomePageActivity.baiduExpressAds
                    )
                    HomePageActivity.baiduExpressAds.clear()
                }
                // coverMode 5 marks a Baidu ad, 4 a TT ad and 7 a GDT ad; insertAdAt uses the same
                // codes and the 4..7 range is how ads are recognised.
                fillWithAds(baiduAds, 5){ item, data ->
                    item.setmExpressResponse(data as ExpressResponse)
                }
            }
            2 -> {
                val ttAdsList = mutableListOf<Any>()
                if (HomePageActivity.ttAds.size >=3){
                    ttAdsList.addAll(
                        HomePageActivity.ttAds.take(3)
                    )
                    HomePageActivity.ttAds.subList(0, 3).clear()
                } else {
                    ttAdsList.addAll(
                        HomePageActivity.ttAds
                    )
                    HomePageActivity.ttAds.clear()
                }
                fillWithAds(ttAdsList, 4){ item, data ->
                    item.setmTTFeedAd(data as TTNativeExpressAd)
                }
            }
            3 -> {
                val gdtAdsList = mutableListOf<Any>()
                if (HomePageActivity.gdtAds.size >=3){
                    gdtAdsList.addAll(
                        HomePageActivity.gdtAds.take(3)
                    )
                    HomePageActivity.gdtAds.subList(0, 3).clear()
                } else {
                    gdtAdsList.addAll(
                        HomePageActivity.gdtAds
                    )
                    HomePageActivity.gdtAds.clear()
                }
                fillWithAds(gdtAdsList, 7){ item, data ->
                    item.setNativeExpressADView(data as NativeExpressADView)
                }
            }
        }
        // The first page replaces the adapter items and scrolls to the top; later pages are
        // appended.
        if (page == 1) {
            binding.recyclerView.scrollToPosition(0)
            adapter.setItems(displayList)
        } else {
            adapter.addItems(displayList)
        }
        binding.loadingView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        isLoading = false
    }
    /**
     * Builds the pattern content, ad, then two content items before each further ad, plus one more
     * content item after the last ad. With six articles and three ads this gives C A C C A C C A
     * C, with ads at positions 1, 4 and 7, matching isAdPosition. Content not used by these slots
     * stays in contentList.
     */
    fun fillWithAds(adsList: MutableList<Any>, coverMode: Int, bindAdData: (ContentListBean.ResultDTO.ListDTO1, Any) -> Unit) {

        if (adsList.size > 3) {
            adsList.subList(3, adsList.size).clear()
        }

        // Without ads, all pending content is moved across in order.
        if (adsList.isEmpty()) {
            displayList.addAll(contentList)
            contentList.clear()
            return
        }

        adsList.forEachIndexed { index, adItemData ->
            // 添加内容直到当前广告位需要的位置
            val headCount = if (index==0) 1 else 2
            for (i in 0 until headCount){
                if (contentList.isNotEmpty()) {
                    displayList.add(contentList.removeAt(0))
                }
            }

            // 添加单个广告
            displayList.add(ContentListBean.ResultDTO.ListDTO1().apply {
                this.coverMode = coverMode
                bindAdData(this, adItemData)
            })

            // 最后一个广告位之后，如果还有内容再补一条
            if (index == adsList.lastIndex && contentList.isNotEmpty()) {
                displayList.add(contentList.removeAt(0))
            }
        }
        adsList.clear()

    }

    /**
     * 根据广告规则判断指定位置是否是广告位
     */
    fun isAdPosition(position: Int): Boolean {
        // Returns true only for a content item standing at an ad slot: position 1, or any position
        // where (position - 1) % 3 == 0, such as 4, 7 and 10. An item already marked as an ad
        // returns false. Out-of-range positions, including -1 for an empty list, also return
        // false.
        if (position < 0 || position >= adapter.itemCount) return false
        val item = adapter.getItems().getOrNull(position) ?: return false
        // 判断coverMode>=4&&coverMode<8说明是广告
        if ((item.coverMode ?: 0) in 4..7) return false

        // 规则1：第0个位置永远是内容，第1个位置是第一个广告位
        if (position == 1) {
            return true
        }

        // 规则2：从第一个广告位开始，每2个（2和3）内容后插入广告
        // 广告位规则：4, 7, 10, 13...（position % 3 == (4 % 3)）
        // 即：4 = 3*1+1, 7 = 3*2+1, 10 = 3*3+1...
        // 也就是：(position - 1) % 3 == 0

        // 如果position <= 1，已经是内容不是广告
        if (position <= 1) {
            return false
        }
        return (position - 1) % 3 == 0
    }

    /**
     * 在当前可见区域内的第一个广告位插入广告
     */
    fun insertAdsIntoView() {
        // 检查是否有可用广告
        if (HomePageActivity.baiduExpressAds.isEmpty() && HomePageActivity.ttAds.isEmpty() && HomePageActivity.gdtAds.isEmpty()) return

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // Scans from the first visible item to the end of the list, not only the visible part.
        val totalItems = layoutManager.itemCount

        // 找到第一个未被广告占用的位置插入广告
        for (i in firstVisible until totalItems) {
            if (isAdPosition(i)) {
                // 这个位置是广告位，且没有被占用
                insertAdAt(i)
                removeConsecutiveAds()
                // Inserting and removing change the item count, so the whole list is redrawn.
                adapter.notifyDataSetChanged()
                break  // 只插入一个，下次滚动再插入其他
            }
        }
    }
    /**
     * 删除连续的广告（保留第一个，删除其他）
     */
    fun removeConsecutiveAds() {
        // 从后往前遍历，删除连续的广告项
        val items = adapter.getItems()
        // Walks backwards so removeAt never shifts an index still to be checked. When an ad
        // follows another ad, the later one is removed. Example: [C, A, A, A] becomes [C, A].
        if (items.size < 2) return

        var i = items.size - 1
        while (i >= 1) {
            val coverMode1 = items[i].coverMode ?: 0
            val isConsecutiveAd = (coverMode1 in 4..7 && (items[i - 1].coverMode ?: 0) in 4..7)

            if (isConsecutiveAd) {
                // Edits the list returned by adapter.getItems() in place; insertAdsIntoView calls
                // notifyDataSetChanged afterwards.
                items.removeAt(i)
            }

            i--
        }

    }

    /**
     * 在指定位置插入广告
     */
    fun insertAdAt(position: Int) {
        val adItem = ContentListBean.ResultDTO.ListDTO1()
        // 优先使用百度广告，其次穿山甲，最后广点通
        when {
            // A fixed order, Baidu then TT then GDT, applies here whatever the strategy chosen in
            // rebuildDisplayList; with all queues empty nothing is inserted.
            HomePageActivity.baiduExpressAds.isNotEmpty() -> {
                // 使用第一个可用的百度广告
                adItem.coverMode = 5
                adItem.setmExpressResponse(HomePageActivity.baiduExpressAds.removeAt(0) as ExpressResponse)
            }
            HomePageActivity.ttAds.isNotEmpty() -> {
                // 使用第一个可用的穿山甲广告
                adItem.coverMode = 4
                adItem.setmTTFeedAd(HomePageActivity.ttAds.removeAt(0) as TTNativeExpressAd)
            }
            HomePageActivity.gdtAds.isNotEmpty() -> {
                // 使用第一个可用的广点通广告
                adItem.coverMode = 7
                adItem.setNativeExpressADView(HomePageActivity.gdtAds.removeAt(0) as NativeExpressADView)
            }
            else -> return
        }
        // A slot at or past the end appends the ad instead.
        if (position < adapter.getItems().size) {
            adapter.getItems().add(position, adItem)
        } else {
            adapter.getItems().add(adItem)
        }
    }
    fun loadHomeFeedAd() {
        // Ads are only requested outside audit mode; a missing SPUtils instance also blocks the
        // request.
        if (SPUtils.getInstance()?.getBoolean("KEY_AUDIT_MODE", false) == false){
            AdLoader.loadFeedAd(
                requireActivity(),
                "home_page_list",
                object : FeedAdListener {
                    override fun onError() {

                    }
                    override fun onAdLoaded(count: Int) {
                        // Ads are placed only while the list is idle and the view exists;
                        // otherwise they stay queued until the next idle scroll state. The loaded
                        // count is not used.
                        if(isAdded && context != null && view != null && binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE){
                            insertAdsIntoView()
                        }
                    }
                }
            )
        }
    }

}
