/*
 * Shows a feed ad from the Baidu ads SDK as one list row, using view type 5 and the item_ad
 * layout. setData takes the ExpressResponse carried by a TTAdData item, attaches logging, privacy
 * and dislike listeners, starts rendering, then moves the ad's view into the row's adView
 * container. The row's holder is stored as a tag on the ad view, so a later dislike can find the
 * row's current position and pass it to kFunction1.
 */
package com.drasabex.app.news.mrkw.ui.adapter.provider

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.TTAdData
import logging.AppLogger

/**
 * kFunction1 receives the adapter position of a row the user dismissed through the dislike window,
 * and is never called with a negative position.
 */
class BdFeedAdProvider(
    context: Context,
    configData: Config.Data,
    private val kFunction1: (Int) -> Unit,
) : BaseNewsItemProvider(context, configData) {
    override fun layout(): Int {
        return R.layout.item_ad
    }

    override fun viewType(): Int {
        return 5
    }

    /**
     * 绑定需要被渲染的ExpressResponse
     *
     * @param eResponse
     */
    private fun renderExpressResponses(eResponse: ExpressResponse, adapterPosition: Int) {
        // All listeners are attached before render() is called below, so the render success or
        // failure callbacks go to these handlers, which only log.
        eResponse.setInteractionListener(object : ExpressResponse.ExpressInteractionListener {
            // 广告曝光时回调
            override fun onAdExposed() {
                AppLogger.print("onAdExposed")
            }

            // 广告点击时回调
            override fun onAdClick() {
                AppLogger.print("onAdClick")
            }

            // 当广告联盟点击时回调
            override fun onAdUnionClick() {
                AppLogger.print("onAdUnionClick")
            }


            // 百度内部渲染广告失败回调
            override fun onAdRenderFail(adError: View?, reason: String?, code: Int) {
                AppLogger.print("onAdRenderFail: $reason$code")
            }

            // 百度内部渲染广告成功回调
            override fun onAdRenderSuccess(contentView: View?, width: Float, height: Float) {
                AppLogger.print("onAdRenderSuccess: $width, $height")
            }
        })

        eResponse.setAdPrivacyListener(object :
            ExpressResponse.ExpressAdDownloadWindowListener {
            override fun onADPermissionShow() {}
            override fun onADPermissionClose() {}
            override fun adDownloadWindowClose() {}
            override fun onADPrivacyClick() {}
            override fun adDownloadWindowShow() {}
        })
        bindDislike(eResponse, adapterPosition)
        // 开始渲染
        eResponse.render()
    }


    override fun setData(helper: BaseViewHolder, ttAd: IBasicCPUData) {
        try {
            // Items that are not a TTAdData, or that hold no express ad, are skipped, so a
            // recycled row keeps whatever its adView container already held.
            if (ttAd is TTAdData) {
                val eResponse = ttAd.mBdNativeExpressAd
                if (eResponse != null) {
                    renderExpressResponses(eResponse, helper.adapterPosition)
                    val expressAdView: View = eResponse.expressAdView
                    // This tag lets the dislike handler find the holder showing this ad at click
                    // time; binding the same ad to another holder overwrites it.
                    expressAdView.setTag(R.id.adView, helper)
                    val adView = helper.getView<ViewGroup>(R.id.adView)
                    // A recycled holder may still contain the previous ad's view, so the container
                    // is cleared to hold one ad view.
                    adView.removeAllViews()
                    if (context is Activity) {
                        eResponse.bindInteractionActivity(context as Activity)
                    }
                    adView.addView(expressAdView)
                }
            }


        } catch (throwable: Throwable) {
            AppLogger.print(throwable)
        }
    }


    private fun bindDislike(eResponse: ExpressResponse?, adapterPosition: Int) {
        eResponse?.setAdDislikeListener(object : ExpressResponse.ExpressDislikeListener {
            override fun onDislikeWindowShow() {
            }

            // The position is read from the holder currently showing the ad at click time.
            override fun onDislikeItemClick(reason: String?) {
                AppLogger.print("onDislikeItemClick: $reason")
                // Example: an ad bound at position 4 that moved to 3 after an earlier row was
                // removed reports 3 from its tagged holder; the bound value 4 is used only when no
                // holder tag is found.
                val position = (eResponse.expressAdView?.getTag(R.id.adView) as? BaseViewHolder)
                    ?.adapterPosition ?: adapterPosition
                AppLogger.print("position =${position}")
                // A detached holder reports -1, so the callback is skipped for it.
                if (position < 0) return
                kFunction1(position)
            }

            override fun onDislikeWindowClose() {
            }
        })
    }

}
