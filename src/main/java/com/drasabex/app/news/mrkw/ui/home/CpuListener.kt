/*
 * Glue for the content SDK's detail pages. CpuListener stores each loaded page in NativeCpuHolder
 * as AdBeans before telling its subclass, and NewsUtil turns those beans back into rows.
 * getMessageListNewWith gives null for null input and drops null beans; unless withAds is set it
 * also drops items of type "ad", so [news, null, ad] without ads gives [news].
 */
package com.drasabex.app.news.mrkw.ui.home

import android.util.Log
import android.webkit.ValueCallback
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.mrkw.util.NativeCpuHolder

/** One loaded content item as the detail page's callback receives it. */
class AdBean(val data: IBasicCPUData)

/** Receives the items of the last loaded page. */
interface AdBeanCallback {
    fun getAdBean(data: List<AdBean?>?)
}

/** Turns loaded beans back into list rows. */
object NewsUtil {
    /** The beans' items, in order; null beans are skipped. */
    fun getMessageListNewWith(data: List<AdBean?>?, withAds: Boolean, started: Boolean, count: Int): MutableList<IBasicCPUData>? =
        data?.mapNotNull { it?.data }?.filter { withAds || it.type != "ad" }?.toMutableList()
}

/** Logs what a page's script returned. */
class ScriptResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // Logs at debug level under the tag NewTextDetail, including a null result.
        Log.d("NewTextDetail", "script: $value")
    }
}

/**
 * The text detail page's content listener: a loaded page is kept in NativeCpuHolder (read back with bindAdListener)
 * before onAdLoaded() is told; errors go to onADError.
 */
abstract class CpuListener : NativeCPUManager.CPUAdListener {
    override fun onAdLoaded(list: List<IBasicCPUData>) {
        // The holder is written before the callback, so onAdLoaded() can read the new page from
        // it. Each load replaces the previous page.
        NativeCpuHolder.loaded = list.map { AdBean(it) }
        onAdLoaded()
    }

    /**
     * SDK errors go through onADError, which only logs unless a subclass overrides it.
     */
    override fun onAdError(message: String, code: Int) = onADError(message, code)

    abstract fun onAdLoaded()
    abstract fun onContentClick(pos: Int)
    abstract fun onContentClick(feedItems: Any?, pos: Int)
    abstract fun onAdSwitch()
    abstract fun onAdSuccess(p0: String?, p1: String?, p2: Int, p3: Int)
    abstract fun onAdCreativeClick(p0: Any?, p1: Int)

    open fun onADError(msg: String?, eCode: Int) {
        Log.w("CpuListener", "load failed: $msg ($eCode)")
    }

    open fun onAdDownloadStatus(status: String?) {}
    open fun onReasonClick(sspId: String?, reason: String?, spaceId: Long, reqId: String?, pos: Int) {}
    open fun onFeedBackForAdxDislike(adxId: String?, s: String?) {}
}
