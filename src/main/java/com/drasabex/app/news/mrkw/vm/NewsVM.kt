/*
 * Drives a paged news feed from a native content ad manager. initNewsData sets the channel, an
 * empty list and the TabVM, and initAdManager must run before loadData. Results come back through
 * mAdHelper's callbacks. onAdLoaded reorders each page with reorderingAds, appends it to mNewsList
 * or replaces the list, and each callback publishes an AdState. isRefreshing stops refreshes from
 * overlapping and is cleared by every callback.
 */
package com.drasabex.app.news.mrkw.vm

import android.app.Application

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.drasabex.app.news.lib_ads.baidu.AdBuildFactory
import com.drasabex.app.news.mrkw.entity.AnalysisAgent
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.TTAdData
import com.drasabex.app.news.mrkw.model.MainRepository
import com.drasabex.app.news.mrkw.ui.helper.AdListenerWrapper
import com.drasabex.app.news.mrkw.vm.action.bean.AnalysisHashMap

import com.drasabex.app.news.infostream.app.config.SPUtils

import logging.AppLogger

import kotlin.collections.removeLastOrNull
import kotlin.math.abs
import kotlin.math.min

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

class NewsVM(app: Application, model: MainRepository) : BaseViewModel<MainRepository>(app, model) {

    /**
     * Set in initAdManager, so calling loadData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mManager: NativeCPUManager

    var mAdState: SingleLiveEvent<AdState> = SingleLiveEvent()
    var mChannel: SingleLiveEvent<Config.Data> = SingleLiveEvent()
    /**
     * The list created in initNewsData is changed in place, which does not notify observers by
     * itself; the AdState posted after each change does.
     */
    val mNewsList: SingleLiveEvent<MutableList<IBasicCPUData>> = SingleLiveEvent()

    /**
     * Stays true from the start of a refresh until any ad callback arrives, and any refresh
     * requested in between is dropped.
     */
    private var isRefreshing: Boolean = false
    val mTTNativeExpressAd = SingleLiveEvent<TTNativeExpressAd>()

    /**
     * This is the next page to request: a refresh resets it to 1 and each request increments it.
     */
    private var mPageIndex: Int = 1
    private val mPageSize: Int = 12

    /**
     * Set by loadData and read in onAdLoaded to choose between appending to the list and replacing
     * it.
     */
    var mIsLoadMore: Boolean = false

    private var mTabVM: TabVM? = null

    fun initNewsData(channel: Config.Data, tabVM: TabVM) {
        mChannel.value = channel
        mNewsList.value = mutableListOf()
        mTabVM = tabVM
    }

    sealed class AdState {
        data class AdListData(val p0: List<IBasicCPUData>?) : AdState()
        data class AdError(val p0: String?, val p1: Int) : AdState()
        object OnExitLp : AdState()
        data class AdDisLike(val position: Int) : AdState()
    }

    private val mAdHelper = object : AdListenerWrapper() {
        override fun onAdLoaded(dataList: MutableList<IBasicCPUData>?) {
            isRefreshing = false
            dataList?.let { newList ->
                val mergeList = reorderingAds(newList)
                // When dataList is null the list is left untouched, but AdListData(null) is still
                // posted.
                if (mIsLoadMore) {
                    mNewsList.value?.addAll(mergeList)
                } else {
                    mNewsList.value?.clear()
                    mNewsList.value?.addAll(mergeList)
                }
            }
            // The state carries the raw list from the ad manager, not the reordered one.
            mAdState.value = AdState.AdListData(dataList)
        }

        override fun onAdError(p0: String?, p1: Int) {
            isRefreshing = false
            mAdState.value = AdState.AdError(p0, p1)
        }

        override fun onDisLikeAdClick(p0: Int, p1: String?) {
            AppLogger.info("点击了不喜欢广告 $p0")
            isRefreshing = false
            mAdState.value = AdState.AdDisLike(p0)
        }

        override fun onExitLp() {
            isRefreshing = false
            mAdState.value = AdState.OnExitLp
        }

    }

    //初始化广告
    fun initAdManager() {
        mManager = NativeCPUManager(app, SPUtils.getInstance().getAppsidString(), mAdHelper)
        mManager.setRequestParameter(AdBuildFactory.create().build())
        mManager.setPageSize(mPageSize)
        mManager.setRequestTimeoutMillis(10000)
    }

    /**
     * This is declared after mAdHelper but only read inside methods, which run after construction,
     * so it is already set when they use it.
     */
    val app: Application = app

    private var mIsFirstRequest = true

    //上次刷新时间
    private var time: Long = 0

    fun isInfoSteamDataNeedUpdate(): Boolean {
        val lastTime = time
        val curTime = System.currentTimeMillis()
        AppLogger.info("checkUpgrade lastTime:$lastTime, curTime:$curTime")
        val diff = (curTime - lastTime)
        AppLogger.info("距离上次刷新=${abs(diff) / 1000}秒")
        // The limit is 600000 ms. Because of abs, a clock set back by more than ten minutes also
        // triggers an update.
        return if (abs(diff) > 10 * 60 * 1000) {
            AppLogger.info("开始更新")
            // The time is stored only when returning true, so checks that return false do not push
            // the next update further away.
            time = curTime
            true
        } else {
            AppLogger.info("不需要更新")
            false
        }
    }

    fun loadData(isRefresh: Boolean = true) {
        if (mIsFirstRequest) {
            mIsFirstRequest = false
        }
        // A load-more request skips the isRefreshing guard and continues from the current page
        // index.
        mIsLoadMore = !isRefresh
        if (isRefresh) {
            if (isRefreshing) {
                return
            }
            isRefreshing = true
            mPageIndex = 1
        }
        mChannel.value?.let {
            // The current page is sent and then the index advances; a channel_code that is not
            // numeric throws NumberFormatException.
            mManager.loadAd(mPageIndex++, it.channel_code.toInt(), true)
        }
    }

    /**
     * The totals accumulate across all loads. For example, 3 ads and 9 news items log a rate of
     * 3/12 = 0.25.
     */
    private fun statisticsFillRate(adSize: Int, infoSize: Int) {
        mTotalAdSize += adSize
        mTotalInfoSize += infoSize
        if (mTotalInfoSize > 0) {
            AppLogger.info("填充率 = ${mTotalAdSize.toFloat() / (mTotalAdSize + mTotalInfoSize)}")
        }
    }

    private var mTotalAdSize = 0
    private var mTotalInfoSize = 0


    /**
     * 使用穿山甲填充
     */
    fun reorderingAds(cpuDataList: List<IBasicCPUData>): List<IBasicCPUData> {
        try {
            // Each insert shifts the later items. With 8 news items the result is N N A N N A N N
            // A N N A, which is 12 items and matches mPageSize.
            val filterAdList = arrayOf(2, 5, 8, 11)
            // 根据type类型拆分广告和资讯
            val adList = cpuDataList.filter { it.type == "ad" } as MutableList
            val newsList = cpuDataList.filter { it.type != "ad" } as MutableList

            AppLogger.info("原始信息流，总量=${cpuDataList.size} ,资讯=${newsList.size} ,广告=${adList.size}")
            statisticsFillRate(adList.size, newsList.size)

            //数量截断
            val wantedSize = 8
            // For example, 10 news items give a difference of 2, so the last two are removed; the
            // difference is not used when there are 8 or fewer.
            val different = abs(wantedSize - newsList.size)
            if (newsList.size > wantedSize) {
                repeat(different) {
                    newsList.removeLastOrNull()
                }
            }
            if (adList.size < 4) {
                val list = mTabVM?.mFeedAdLoader?.fetchExpressAds(4 - adList.size)
                list?.let {
                    // The number of fill ads is the smaller of the shortfall and what the loader
                    // returned.
                    val fillSize = min(4 - adList.size, list.size)
                    AnalysisAgent.uploadEvent(
                        app,
                        "fill_tt_ads",
                        AnalysisHashMap.get().append("loss_bd_ads_num", "${adList.size}")
                            .append("fill_tt_ads_num", "${list.size}")
                    )
                    AppLogger.info("丢失百度广告数量=${4 - adList.size}条，填充广告数量=${fillSize}条")
                    repeat(fillSize) { index ->
                        if (list.size > 0) {
                            val wrapData = TTAdData()
                            wrapData.mBdNativeExpressAd = list[index]
                            // Inserting at the loop index places the fill ads first, ahead of any
                            // ads from the manager.
                            adList.add(index, wrapData)
                        }
                    }
                }
            }
            var adIndex = 0
            for (index in 0 until 4) {
                val value = filterAdList[index]
                // Stops at the first slot it cannot fill. With 3 news items, the first ad goes in
                // at index 2, and slot 5 then needs at least 5 items, so only one ad is placed.
                if (newsList.size >= value && adList.size > adIndex) {
                    newsList.add(value, adList[adIndex])
                } else {
                    AppLogger.info("不能插入 = ${newsList.size} $value ${adList.size} $adIndex")
                    break
                }
                adIndex += 1
            }
            for (e in newsList) {
                AppLogger.info("${e.type} == ${e.title}")
            }
            return newsList
        } catch (e: Throwable) {
            AppLogger.error(e)
        }
        // This is reached only after an exception.
        return cpuDataList
    }
}
