/*
 * Keeps a cache of Pangle native express feed ads, handing out at most 3 per call and refilling
 * toward 3. init must run first: it stores the context, creates TTAdNative from PangleSdkManager
 * and preloads 3 ads. Each fetch takes ads from the end of the cache, then requests the shortfall.
 * Requests are launched on the IO dispatcher within this scope (job plus Main), and the listener
 * appends results later. A fetch therefore never waits for the request it starts.
 */
package com.drasabex.app.news.lib_ads.pangle

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.drasabex.app.news.mrkw.ui.utils.DeviceUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import com.drasabex.app.news.infostream.app.config.ad.TtFeedAdCodeIdConfig

/**
 * 穿山甲信息流广告加载器
 */
class TtAdLoader : CoroutineScope {
    //设置单次最大请求广告条数
    private val maxSingleReqAdSize: Int = 3

    private var job: CompletableJob = Job()
    private var mContext: Context? = null

    //缓存数据
    private var mCacheAdLists = mutableListOf<TTNativeExpressAd>()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    private var mTTAdNative: TTAdNative? = null

    /**
     * 此方法将会去服务器请求指定数量的广告，单次最多请求maxSingleReqAdSize条。
     */
    private fun loadPangleExpressAd(context: Context?, needLoadAdSize: Int) {
        // Before init, mContext is null and no request is made.
        context ?: return
        runCatching {
            //请求广告
            launch(Dispatchers.IO) {
                //获取屏幕宽度，作为请求广告参数。返回的广告尺寸，但并不代表高宽
                val screenWidthDp = DeviceUtils.getScreenWidth(context)
                // The screen width in pixels is converted to dp and used as the accepted view
                // width, with height passed as 0.
                val pxToDp = DeviceUtils.px2dp(context, screenWidthDp.toFloat())
                val adSize =
                    if (needLoadAdSize > maxSingleReqAdSize) maxSingleReqAdSize else needLoadAdSize
                val adSlot = AdSlot.Builder()
                    .setCodeId(TtFeedAdCodeIdConfig.getChannelAdCodeId())
                    .setAdCount(adSize)
                    .setExpressViewAcceptedSize(pxToDp.toFloat(), 0f)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build()
                AppLogger.info("开始 =》loadNativeExpressAd,请求${needLoadAdSize}条广告")
                mTTAdNative?.loadNativeExpressAd(
                    adSlot, object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, message: String) {
                            AppLogger.info("错误=" + code + " " + message)
                        }

                        override fun onNativeExpressAdLoad(ads: MutableList<out TTNativeExpressAd>?) {
                            AppLogger.info("加载广告成功=" + ads)
                            if (!ads.isNullOrEmpty()) {
                                // New ads are appended, and fetchTTAds takes them from the end.
                                mCacheAdLists.addAll(ads)
                            }
                        }
                    })
            }
        }.onFailure {
            AppLogger.logException(it)
        }

    }

    /**
     * 获取穿山甲普通信息流广告
     *
     * @param size 请求的广告数量
     */
    fun fetchTTAds(size: Int): List<TTNativeExpressAd> {
        val mDatas = mutableListOf<TTNativeExpressAd>()
        runCatching {
            // Example: with size 5 and a cache of 2, adSize is 3, which is more than 2, so both
            // ads are returned and the cache is cleared.
            val adSize = min(size, 3)
            // When the cache is short, all cached ads are returned and the cache is emptied.
            if (adSize > mCacheAdLists.size) {
                //全部返回,如果请求的条数比实际返回的大，将全部返回
                mDatas.addAll(mCacheAdLists)
                mCacheAdLists.clear()
            } else {
                //返回指定范围的数量
                for (i in 0 until adSize) {
                    val lastAd = mCacheAdLists.removeLast()
                    mDatas.add(lastAd)
                }
            }
            // A refill is then requested for 3 minus the remaining count, for example 3 after
            // emptying the cache or 2 when one ad is left.
            AppLogger.info("mCacheAdLists size = ${mCacheAdLists.size}")
            //按缓存缺少的数量继续向服务器请求。
            loadPangleExpressAd(mContext, maxSingleReqAdSize - mCacheAdLists.size)
        }.onFailure {
            AppLogger.logException(it)
        }
        return mDatas
    }


    /**
     * Must be called before fetchTTAds, since loads need mContext and mTTAdNative.
     */
    fun init(context: Activity) {
        mContext = context
        //创建TTAdNative对象，用于调用广告请求接口
        val ttAdManager: TTAdManager = PangleSdkManager.get()
        // The TTAdNative created from the shared Pangle manager is the only object used for ad
        // requests here.
        mTTAdNative = ttAdManager.createAdNative(mContext)
        //默认单次请求3条
        loadPangleExpressAd(mContext, 3)
    }
}
