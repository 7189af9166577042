/*
 * A fragment that shows one channel's feed in a RecyclerView inside a refresh layout and creates a
 * NativeCPUManager with a TypeFragmentAdListener. initView reads the channel, builds the list and
 * registers on EventBus, and that registration stays until onDestroy. Two bus messages drive it.
 * Message 1557 inserts express ads after runs of content items, taking them from shared pools on
 * HomeActivityMr. Message 1554 rebuilds the list and reloads. onPause stamps a time that onResume
 * uses to restart from the first page.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.mrkw.databinding.ActivityMainBinding
import com.drasabex.app.news.mrkw.ui.adapter.Adapter
import com.drasabex.app.news.mrkw.ui.base.MrBaseFragment
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import com.drasabex.app.news.mrkw.ui.bean.TTAdData
import com.drasabex.app.news.mrkw.util.AdDialogHelper
import com.drasabex.app.news.mrkw.util.AdRefreshHelper
import com.drasabex.app.news.mrkw.util.ActivityTracker
import com.drasabex.app.news.mrkw.util.ImageOptions
import com.drasabex.app.news.mrkw.util.NativeCpuHolder
import com.drasabex.app.news.mrkw.util.TtFeedAdLoader
import com.drasabex.app.news.mrkw.weight.RecycleScrollListener
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.infostream.ui.view.MyRefreshLottieHeader
import events.FragmentCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import scroll.LayoutCallback

class TypeFragmentMr : MrBaseFragment<ActivityMainBinding>() {

    var startTime = 0L
    /**
     * Set in onPause. While it is 0, the fragment has never paused, and onResume skips the
     * elapsed-time check.
     */
    var pauseTime = 0L
    /**
     * Only when this is true does a 1554 message show the loading view and call reloadAds.
     */
    var loaded = false
    /**
     * Created once in initRecycler and passed to NativeCpuHolder. Message 1554 sets it to null so
     * the next build creates a new one.
     */
    var nativeCpuManager: NativeCPUManager? = null
    var adRequested = false
    var adapter: Adapter? = null
    var loadingHelper: AdRefreshHelper? = null

    companion object {
        /**
         * The channel used when the fragment has no arguments.
         */
        private const val DEFAULT_CHANNEL = 1022
    }

    var channel = DEFAULT_CHANNEL
    /**
     * Feed entries, both content and ads. When onEvent inserts ads, it keeps these indices in step
     * with adapter.items.
     */
    val adList = ArrayList<IBasicCPUData>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater, container)
    }

    override fun initView() {
        if (arguments != null) {
            channel = arguments?.getInt("channel") ?: DEFAULT_CHANNEL
        }
        loadingHelper = AdRefreshHelper(requireActivity())
        initRecycler()
        try {
            // The isRegistered check stops a repeated initView from registering twice, which
            // EventBus rejects with an exception. Any failure here is only printed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.errorView.setOnClickListener(HomeTabClickListener(this, 0))
    }

    var pageIndex: Int = 1
    /**
     * The number of content items between ads, read once from SPUtils when the fragment is
     * constructed, with 2 as the default.
     */
    var adContentCount = SPUtils.getInstance()!!.getInt("KEY_AD_CONTENT_LIST", 2)
    var canLoad = true

    fun loadMore() {
        // Runs loadAds on the IO dispatcher inside the fragment's lifecycleScope, so the work is
        // cancelled when that lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { loadAds(this@TypeFragmentMr) }
    }

    fun initRecycler() {
        adapter = Adapter()
        val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false).apply {
            isSmoothScrollbarEnabled = true
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 8
        }
        val scrollListener = RecycleScrollListener(requireActivity()).apply {
            loadMoreCallback = LayoutCallback(2, layoutManager, this@TypeFragmentMr)
            scrollCallback = FragmentCallback(this@TypeFragmentMr, 4)
            stopCallback = ImageOptions(2)
        }

        // Each build gets its own view pool, so view holders from an earlier build are not reused.
        val recyclerPool = RecyclerView.RecycledViewPool()

        binding.recyclerView.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(5)
            this.layoutManager = layoutManager
            adapter = this@TypeFragmentMr.adapter
            // A font change (1554) builds the list again: the listener of the last build goes.
            clearOnScrollListeners()
            addOnScrollListener(scrollListener)
            setRecycledViewPool(recyclerPool)
        }

        binding.floatButton.setOnClickListener(HomeTabClickListener(this, 1))

        binding.refreshLayout.setRefreshHeader(MyRefreshLottieHeader(requireActivity()))
        // Refresh and load-more use separate TypeRefreshListener instances over the same fragment.
        binding.refreshLayout.setOnRefreshListener(TypeRefreshListener(this))

        binding.refreshLayout.setOnLoadMoreListener(TypeRefreshListener(this))

        // Rebuilding the list keeps the existing manager unless onEvent has cleared it first.
        if (nativeCpuManager == null) {
            nativeCpuManager = NativeCPUManager(
                requireActivity(),
                SPUtils.getInstance()!!.getString("KEY_BAIDU_APP_ID", "YOUR_BAIDU_APP_ID"),
                TypeFragmentAdListener(this)
            )
            NativeCpuHolder.setup(nativeCpuManager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                // Pairs with the registration in initView, so the fragment stops receiving bus
                // messages once destroyed.
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageWrap) {
        if (message.message == 1557) {
            HomeActivityMr.isAuditLoaded = false
            // Place an ad after every adContentCount consecutive content items
            val needAdPositions = mutableListOf<Int>()
            var feedShowNum = 0
            for (i in adList.indices) {
                val basicNewsData = adList[i]
                // Any non-ad entry extends the current run. An ad entry resets the count, so a run
                // never spans an ad.
                if (basicNewsData.type != "ad" && basicNewsData.type != "TTAd") {
                    feedShowNum++
                    if (feedShowNum == adContentCount) {
                        // A run ending at the last item gives position adList.size, which appends.
                        // If the next entry is already an ad, no position is added, but the count
                        // still resets. With adContentCount 2 and five content items, the
                        // positions are 2 and 4.
                        if (i < adList.size - 1) {
                            if (adList[i + 1].type != "ad" && adList[i + 1].type != "TTAd") {
                                needAdPositions.add(i + 1)
                            }
                        } else {
                            needAdPositions.add(i + 1)
                        }
                        feedShowNum = 0
                    }
                } else {
                    feedShowNum = 0
                }
            }
            // Positions refer to adList before any insertion. When each earlier position received
            // an ad, adding idx - 1 shifts later positions past them. So 2 and 4 become 2 and 5,
            // giving c c A c c A c.
            var idx = 0
            val iterator = needAdPositions.iterator()
            while (iterator.hasNext()) {
                val num = iterator.next()
                idx++
                if (HomeActivityMr.itemList.size > 0) {
                    val ttAdData = TTAdData()
                    ttAdData.mBdNativeExpressAd = HomeActivityMr.itemList[0]
                    adList.add(num + idx - 1, ttAdData)
                    adapter?.apply {
                        items.add(num + idx - 1, ttAdData)
                        notifyItemInserted(num + idx - 1)
                    }
                    HomeActivityMr.itemList.removeAt(0)
                } else if (HomeActivityMr.adViews.size > 0) {
                    val ttAdData = TTAdData()
                    ttAdData.mTtNativeExpressAd = HomeActivityMr.adViews[0]
                    adList.add(num + idx - 1, ttAdData)
                    adapter?.apply {
                        items.add(num + idx - 1, ttAdData)
                        notifyItemInserted(num + idx - 1)
                    }
                    HomeActivityMr.adViews.removeAt(0)
                }
            }
            // After placing ads, AdDialogHelper.load is called if itemList has fewer than
            // maxTabCount entries. TtFeedAdLoader.init is called with the current activity if
            // adViews is short.
            if (HomeActivityMr.itemList.size < HomeActivityMr.maxTabCount) {
                AdDialogHelper().load(requireActivity())
            }
            if (HomeActivityMr.adViews.size < HomeActivityMr.maxTabCount) {
                TtFeedAdLoader().init(ActivityTracker.getInstance().currentActivity)
            }
        } else if (message.message == 1554) {
            // Clearing the manager makes initRecycler create both a new adapter and a new
            // NativeCPUManager.
            nativeCpuManager = null
            initRecycler()
            if (loaded) {
                binding.loadingView.setVisibility(View.VISIBLE)
                binding.emptyView.setVisibility(View.GONE)
                lifecycleScope.launch { reloadAds(this@TypeFragmentMr) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        loadingHelper?.resume()
        // Reload from the first page after more than three minutes in the background
        if (pauseTime != 0L) {
            // The threshold is 180000 ms. A pause of 200000 ms exceeds it, so pageIndex resets and
            // loadMore runs loadAds again.
            if (System.currentTimeMillis() - pauseTime > 3 * 60 * 1000L) {
                pageIndex = 1
                binding.emptyView.setVisibility(View.GONE)
                binding.loadingView.setVisibility(View.VISIBLE)
                loadMore()
            }
        }
    }
}
