/*
 * Requests Baidu express ads with the same audit-mode check and channel-to-id lookup as
 * AdDialogHelper. It uses its own id table and hands results to BaiduAdCacheListener. load is an
 * alias for loadExpressAd.
 */
package com.drasabex.app.news.mrkw.util

import android.app.Activity
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.RequestParameters
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

class AdLoader {

    /**
     * Replaced by a new manager on every call that passes the audit-mode check.
     */
    private var nativeManager: BaiduNativeManager? = null

    /**
     * Skipped entirely while "KEY_AUDIT_MODE" is true. The ad id follows the value of ChannelHelper.getChannel(), and
     * unknown values keep the default id.
     */
    fun load(context: Activity) = loadExpressAd(context)

    fun loadExpressAd(context: Activity) {
        if (!SPUtils.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)) {
            var adId = "YOUR_EXPRESS_AD_ID_DEFAULT"

            // The table differs from AdDialogHelper's; here "honor" and "honorads" map to ID_1.
            // For example, "oppo" maps to ID_3, and an unknown channel keeps the default.
            adId = when (ChannelHelper.getChannel()) {
                "baidu" -> "YOUR_EXPRESS_AD_ID_1"
                "toutiao" -> "YOUR_EXPRESS_AD_ID_1"
                "xiaomi" -> "YOUR_EXPRESS_AD_ID_2"
                "oppo" -> "YOUR_EXPRESS_AD_ID_3"
                "vivo" -> "YOUR_EXPRESS_AD_ID_DEFAULT"
                "honor" -> "YOUR_EXPRESS_AD_ID_1"
                "huawei" -> "YOUR_EXPRESS_AD_ID_1"
                "xiaomiads" -> "YOUR_EXPRESS_AD_ID_4"
                "oppoads" -> "YOUR_EXPRESS_AD_ID_5"
                "vivoads" -> "YOUR_EXPRESS_AD_ID_6"
                "huaweiads" -> "YOUR_EXPRESS_AD_ID_1"
                "honorads" -> "YOUR_EXPRESS_AD_ID_1"
                else -> adId
            }

            nativeManager = BaiduNativeManager(context, adId)

            val requestParameters = RequestParameters.Builder()
                .downloadAppConfirmPolicy(2)
                .build()
            // The loaded ads go only to the new BaiduAdCacheListener; this class keeps nothing but
            // the manager.
            nativeManager?.loadExpressAd(requestParameters, BaiduAdCacheListener())
        }
    }

}
