/*
 * init submits the grant to UMConfigure, initializes it with the channel and reports that step. It
 * then starts TTAdSdk and the home_page_list feed-ad load without waiting on either.
 * formatDuration uses Locale.US, so the decimal mark is a point.
 */
package com.drasabex.app.news.mrkw.util

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.drasabex.app.news.infostream.app.config.ad.TtFeedAdCodeIdConfig
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.umeng.commonsdk.UMConfigure
import ads.AdLoader
import dialog.PrivacyDialog

object TimeUtil {
    /**
     * Starts what waits for consent and reports each step to the listener (three onSuccess calls
     * in all): analytics, the Pangle ad SDK, then the first feed-ad pool.
     */
    @JvmStatic
    fun init(activity: Activity, listener: PrivacyDialog.PrivacyDialogListener) {
        val context = activity.applicationContext
        UMConfigure.submitPolicyGrantResult(context, true)
        UMConfigure.init(context, UMConfigure.appKey, ChannelHelper.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "")
        listener.onSuccess(true)
        // Success and failure both reach onSuccess, as true or false, so the listener counts each
        // step whatever its outcome.
        TTAdSdk.init(context, TTAdConfig.Builder().appId(TtFeedAdCodeIdConfig.getTtAppId()).build(), object : TTAdSdk.Callback {
            override fun success() = listener.onSuccess(true)
            override fun fail(code: Int, message: String) = listener.onSuccess(false)
        })
        // This load and TTAdSdk's callback run independently, so their two onSuccess calls may
        // come in either order.
        AdLoader.loadFeedAd(activity, "home_page_list", object : FeedAdListener {
            override fun onAdLoaded(type: Int) = listener.onSuccess(true)
            override fun onError() = listener.onSuccess(false)
        })
    }

    /** Milliseconds as seconds with two decimals, e.g. 1530 -> "1.53s". */
    @JvmStatic
    fun formatDuration(ms: Long): String = String.format(java.util.Locale.US, "%.2fs", ms / 1000.0)
}
