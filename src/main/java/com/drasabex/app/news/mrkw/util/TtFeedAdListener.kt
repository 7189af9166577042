/*
 * Each ad is told to render before it joins the shared pool, and a null list leaves the pool
 * unchanged. Errors are only logged.
 */
package com.drasabex.app.news.mrkw.util

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.drasabex.app.news.mrkw.ui.home.HomeActivityMr

/** Puts loaded Pangle express ads into HomeActivityMr.adViews, the pool the feed pages take ads from. */
class TtFeedAdListener : TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, message: String?) {
        Log.e("TtFeedAdListener", "onError: $code $message")
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        ads?.forEach { it.render() }
        // Appended in arrival order behind any ads still in the pool.
        ads?.let { HomeActivityMr.adViews.addAll(it) }
    }
}
