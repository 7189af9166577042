/*
 * Requests Baidu native express ads, unless the "KEY_AUDIT_MODE" preference is true. The ad id
 * comes from the channel name, and results go to a new BaiduAdLoadListener. show and load are
 * aliases for loadNativeAd, so all three names behave the same.
 */
package com.drasabex.app.news.mrkw.util

import android.app.Activity
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.RequestParameters
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

class AdDialogHelper {

    /**
     * Each call replaces it with a new manager; the previous one is no longer referenced here.
     */
    private var nativeManager: BaiduNativeManager? = null

    /** Both names the callers use: fill HomeActivityMr.itemList with Baidu express ads. */
    fun show(context: Activity) = loadNativeAd(context)

    fun load(context: Activity) = loadNativeAd(context)

    /**
     * With audit mode on, nothing is requested and the field keeps its old value.
     */
    fun loadNativeAd(context: Activity) {
        if (!SPUtils.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)) {
            var adId = "YOUR_NATIVE_AD_ID_DEFAULT"

            // For example, "xiaomi" maps to ID_2 and "honor" to ID_4. "vivo" and any unlisted
            // channel keep the default id.
            adId = when (ChannelHelper.getChannel()) {
                "baidu" -> "YOUR_NATIVE_AD_ID_1"
                "toutiao" -> "YOUR_NATIVE_AD_ID_1"
                "xiaomi" -> "YOUR_NATIVE_AD_ID_2"
                "oppo" -> "YOUR_NATIVE_AD_ID_3"
                "vivo" -> "YOUR_NATIVE_AD_ID_DEFAULT"
                "honor" -> "YOUR_NATIVE_AD_ID_4"
                "huawei" -> "YOUR_NATIVE_AD_ID_1"
                "xiaomiads" -> "YOUR_NATIVE_AD_ID_5"
                "oppoads" -> "YOUR_NATIVE_AD_ID_6"
                "vivoads" -> "YOUR_NATIVE_AD_ID_7"
                "huaweiads" -> "YOUR_NATIVE_AD_ID_1"
                "honorads" -> "YOUR_NATIVE_AD_ID_8"
                else -> adId
            }

            nativeManager = BaiduNativeManager(context, adId)

            val requestParameters = RequestParameters.Builder()
                .downloadAppConfirmPolicy(2)
                .build()
            // A new listener is passed each call; the load result is handled only inside
            // BaiduAdLoadListener.
            nativeManager?.loadExpressAd(requestParameters, BaiduAdLoadListener())
        }
    }

}
