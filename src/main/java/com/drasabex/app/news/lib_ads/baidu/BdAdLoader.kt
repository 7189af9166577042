/*
 * Keeps a local cache of Baidu express feed ads and hands them out in batches of at most 4. init
 * must run first because it creates the BaiduNativeManager and starts the first load; before that
 * the manager is null and loads do nothing. Loads finish asynchronously and append to the cache
 * through the listener, so fetchExpressAds returns only ads that have already arrived, and any
 * refill it starts serves later calls.
 */
package com.drasabex.app.news.lib_ads.baidu

import android.app.Activity
import android.content.Context
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

/**
 * 百度信息流广告加载器
 */
class BdAdLoader : CoroutineScope {
    //设置单次最大请求广告条数
    private val maxSingleReqAdSize: Int = 4
    private var job: CompletableJob = Job()
    private var mContext: Context? = null

    //缓存数据
    var mCacheAdLists = mutableListOf<ExpressResponse>()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private var mBaiduNativeManager: BaiduNativeManager? = null
    /**
     * Successful results are appended to the cache; failures and no-ad replies are only logged and
     * leave the cache unchanged.
     */
    private fun loadBaiduExpressAd() {
        val builder: RequestParameters =
            RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
        val expressAdListener = object : BaiduNativeManager.ExpressAdListener {
            override fun onNativeLoad(list: MutableList<ExpressResponse>?) {
                AppLogger.info("onNativeLoad:" + list?.size)
                if (!list.isNullOrEmpty()) {
                    mCacheAdLists.addAll(list)
                }
            }

            override fun onLpClosed() {
                AppLogger.info("onLpClosed.")
            }

            override fun onNativeFail(errorCode: Int, reason: String?) {
                AppLogger.error("onLoadFail reason:" + reason + "errorCode:" + errorCode)
            }

            override fun onNoAd(errorCode: Int, reason: String?) {
                AppLogger.info("onNoAd reason:$reason")
            }

            override fun onVideoDownloadFailed() {
            }

            override fun onVideoDownloadSuccess() {
            }
        }
        mBaiduNativeManager?.loadExpressAd(builder, expressAdListener)
    }

    /**
     * 获取百度信息流广告
     * @param size 请求的广告数量
     */
    fun fetchExpressAds(size: Int): List<ExpressResponse> {
        val mDatas = mutableListOf<ExpressResponse>()
        runCatching {
            // Example: with size 10, adSize is 4. A cache of 3 returns all 3 and empties the
            // cache. A cache of 6 returns the last 4 and leaves 2, which triggers a reload.
            val adSize = min(size, maxSingleReqAdSize)
            // When the cache holds fewer than requested, everything is handed out and the cache
            // is emptied.
            if (adSize > mCacheAdLists.size) {
                //全部返回
                mDatas.addAll(mCacheAdLists)
                mCacheAdLists.clear()
            } else {
                //返回指定范围的数量
                for (i in 0 until adSize) {
                    // Ads are taken from the end, so the newest come first and the result is in
                    // reverse of arrival order.
                    val lastAd = mCacheAdLists.removeLast()
                    mDatas.add(lastAd)
                }
            }
            AppLogger.info("mCacheAdLists size = ${mCacheAdLists.size}")
            //如果剩余数量 少于最大请求数量，则继续向服务器请求。
            if (mCacheAdLists.size<maxSingleReqAdSize){
                // This runs on every fetch that leaves fewer than 4 ads, even if an earlier load
                // is still pending.
                loadBaiduExpressAd()
            }
        }.onFailure {
            // On an exception, whatever was collected before it is still returned.
            AppLogger.logException(it)
        }
        return mDatas
    }

    fun init(context: Activity) {
        mContext = context
        val channelAdCodeId = BaiduNewsChannelConfig.getChannelAdCodeId()
        mBaiduNativeManager = BaiduNativeManager(context, channelAdCodeId)
        loadBaiduExpressAd()
    }

}
