/*
 * Drives a paged news feed from the Baidu content SDK. initData stores the channel list and builds
 * the NativeCPUManager, and loadData then asks it for a page of the selected channel. Results come
 * back through the AdListenerWrapper callbacks, which rebuild or extend mNewsList and post an
 * AdState event. initData must run before loadData because the manager is lateinit. isRefreshing
 * is set by a refresh and cleared by every callback, so refreshes never overlap.
 */
package com.drasabex.app.news.mrkw.vm

import android.app.Application

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.drasabex.app.news.lib_ads.baidu.AdBuildFactory
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.model.MainRepository
import com.drasabex.app.news.mrkw.ui.helper.AdListenerWrapper

import com.drasabex.app.news.infostream.app.config.SPUtils

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

class NewsVM_backup(
    val app: Application,
    model: MainRepository
) : BaseViewModel<MainRepository>(app, model) {

    private lateinit var mManager: NativeCPUManager
    private var isRefreshing = false
    private var mChannelIndex = 0

    /**
     * Set by loadData from its refresh flag, and read by onAdLoaded to decide between appending
     * the page and replacing the list.
     */
    var mIsLoadMore = false

    /**
     * 广告相关状态
     */
    var mAdState = SingleLiveEvent<AdState>()
    val mNewsList = mutableListOf<IBasicCPUData>()
    private var mChannelList = SingleLiveEvent<MutableList<Config.Data>>()
    private var mPageIndex = 1
    /**
     * This is also the threshold in reorderAdList, where a page shorter than this is only
     * reversed.
     */
    private val mPageSize = 12

    private val mAdHelper: AdListenerWrapper = object : AdListenerWrapper() {
        override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {
            isRefreshing = false
            // A null list leaves mNewsList unchanged but still posts AdListData(null).
            // reorderAdList reverses short pages in place, so the posted list object shows that
            // order too.
            list?.run {
                if (mIsLoadMore) mNewsList.addAll(reorderAdList(this))
                else {
                    mNewsList.clear()
                    mNewsList.addAll(reorderAdList(this))
                }
            }
            mAdState.value = AdState.AdListData(list)
        }

        override fun onAdError(message: String?, code: Int) {
            isRefreshing = false
            mAdState.value = AdState.AdError(message, code)
        }

        override fun onDisLikeAdClick(position: Int, reason: String?) {
            isRefreshing = false
            mAdState.value = AdState.AdDisLike(position)
        }

        override fun onExitLp() {
            isRefreshing = false
            mAdState.value = AdState.OnExitLp
        }
    }

    // 获取本地数据
    private fun getLocalChannels(): MutableList<Config.Data> {
        val channel = mutableListOf<Config.Data>()
        // runCatching drops any parse error. A malformed entry returns only the channels read
        // before it, and an unreadable array returns an empty list.
        kotlin.runCatching {
            if (SPUtils.getInstance().getString("channels") != "") {
                channel.clear()
                val gson = Gson()
                val arry: JsonArray = JsonParser().parse(SPUtils.getInstance().getString("channels")).asJsonArray
                for (jsonElement in arry) {
                    val bean: Config.Data = gson.fromJson(jsonElement, Config.Data::class.java)
                    channel.add(bean)
                }
            }
        }
        return channel
    }

    private fun saveJson() {
    }

    private fun initManager() {
        // Uses the page size shared with reorderAdList and a 10-second request timeout.
        mManager = NativeCPUManager(app, SPUtils.getInstance().getAppsidString(), mAdHelper)
        mManager.apply {
            setRequestParameter(AdBuildFactory.create().build())
            setPageSize(mPageSize)
            setRequestTimeoutMillis(10000)
        }
    }

    /**
     * Places the four ads of a full page at positions 2, 5, 8 and 11 among the news items;
     * any other page is returned reversed.
     */
    private fun reorderAdList(list: MutableList<IBasicCPUData>): MutableList<IBasicCPUData> {
        val array = mutableListOf(2,5,8,11)
        val finalList = mutableListOf<IBasicCPUData>()
        if (list.size < mPageSize) {
            list.reverse()
            return list
        }
        val sortedListAd = list.filter { it.getType() == "ad" }
        val sortedListNews = list.filter { it.getType() != "ad" }.toMutableList()
        if (sortedListAd.size==4) {
            // Only the indices of list are used, not its items. With 8 news items, the ads go in
            // as found at 2 (size 9), 5 (10), 8 (11) and 11, which appends to reach 12.
            list.forEachIndexed { index, iBasicCPUData ->
                array.forEachIndexed { indexTemp, arrayItem ->
                    if (index == arrayItem) sortedListNews.add(index, sortedListAd[indexTemp])
                }
            }
            finalList.addAll(sortedListNews)
        } else {
            finalList.addAll(list)
            finalList.reverse()
        }
        return if (list.size < mPageSize) {
            list.reverse()
            list
        } else finalList
    }

    fun initData(channelList: MutableList<Config.Data>, mChannelIndex: Int) {
        mChannelList.value = channelList
        this.mChannelIndex = mChannelIndex
        initManager()
    }

    fun loadData(refresh: Boolean = true) {
        mIsLoadMore = !refresh
        if (refresh) {
            // A refresh is skipped while another is in flight, but a load-more call has no such
            // guard.
            if (isRefreshing) return
            isRefreshing = true
            mPageIndex = 1
        }
        mChannelList.value?.run {
            // An empty channel list is filled from the JSON saved under channels, while a null
            // value skips loading altogether.
            if (this.isNullOrEmpty()) {
                val list = this@NewsVM_backup.getLocalChannels()
                if (!list.isNullOrEmpty()) {
                    mChannelList.value?.addAll(list)
                }
            }
            // The post-increment sends the current page and readies the next for load-more. The
            // channel code must parse as an Int and mChannelIndex must be in range, or this
            // throws.
            mManager.loadAd(mPageIndex++, this[mChannelIndex].channel_code.toInt(), true)
        }
    }

    sealed class AdState {
        data class AdListData(val p0: List<IBasicCPUData>?) : AdState()
        data class AdError(val p0: String?, val p1: Int) : AdState()
        data class AdDisLike(val position: Int) : AdState()
        object OnExitLp : AdState()
    }
}
