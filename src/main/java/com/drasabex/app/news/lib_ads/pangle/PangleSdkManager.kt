/*
 * Starts TTAdSdk with the id from TtFeedAdCodeIdConfig and logs success or failure through
 * AppLogger. get returns the SDK's ad manager.
 */
package com.drasabex.app.news.lib_ads.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.drasabex.app.news.infostream.app.config.ad.TtFeedAdCodeIdConfig
import logging.AppLogger

/**
 * Starts the Pangle SDK with the app's Pangle app id and hands out its ad manager.
 */
object PangleSdkManager {
    fun init(context: Context) {
        val config = TTAdConfig.Builder().appId(TtFeedAdCodeIdConfig.getTtAppId()).build()
        // Unlike InfoStreamApp.init, this sets no debug flag and only logs the outcome.
        TTAdSdk.init(context, config, object : TTAdSdk.Callback {
            override fun success() = AppLogger.info("Pangle init success")
            override fun fail(code: Int, message: String) = AppLogger.error("Pangle init failed $code $message")
        })
    }

    /**
     * Does not check whether init has run or succeeded.
     */
    fun get(): TTAdManager = TTAdSdk.getAdManager()
}
