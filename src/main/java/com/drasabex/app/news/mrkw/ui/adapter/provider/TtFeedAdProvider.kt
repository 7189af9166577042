/*
 * Shows a TTNativeExpressAd inside a feed row and lets the user dismiss it. setData renders each
 * ad only once and caches the rendered view and an isRender flag on its TTAdData item. Later binds
 * reattach that cached view instead of rendering again. Each attached view is tagged with its
 * current BaseViewHolder. The dislike callback set by bindDislike reads that tag to find the row's
 * live position and passes it to kFunction1.
 */
package com.drasabex.app.news.mrkw.ui.adapter.provider

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.entity.TTAdData
import logging.AppLogger

class TtFeedAdProvider(context: Context, configData: Config.Data, val kFunction1: (position: Int) -> Unit) :
    BaseNewsItemProvider(context, configData) {
    private fun bindDislike(
        data: TTAdData,
        ad: TTNativeExpressAd?,
        customStyle: Boolean,
        adapterPosition: Int
    ) {
        // Without an Activity context, no dislike callback is registered for the ad.
        if (context !is Activity) return
        //使用默认模板中默认dislike弹出样式
        ad?.setDislikeCallback(context as Activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                // Uses the position of the row that shows the ad now, not the dislike option index
                // passed to onSelected.
                val current = (data.view?.getTag(R.id.adView) as? BaseViewHolder)?.adapterPosition ?: adapterPosition
                AppLogger.print("position =$current")
                // A negative position, such as -1 once the holder has no adapter position, returns
                // without calling kFunction1.
                if (current < 0) return
                kFunction1.invoke(current)
            }

            override fun onCancel() {

            }

            override fun onShow() {

            }
        })

    }

    override fun setData(helper: BaseViewHolder, nrAd: IBasicCPUData) {
        // Items that are not TTAdData, or that carry no express ad, leave the container untouched.
        // Exceptions are printed through AppLogger rather than thrown.
        runCatching {
            (nrAd as? TTAdData)?.let { gt ->
                AppLogger.print("nrAd is TTAdData = " + gt.mTtNativeExpressAd)
                val view = helper.getView<ViewGroup>(R.id.fl_ad_container)
                gt.mTtNativeExpressAd?.let {
                    // On a rebind after rendering, the cached view goes into the cleared
                    // container. It is retagged with the new holder so that dislike positions
                    // follow view recycling.
                    if (gt.isRender) {
                        view.removeAllViews()
                        gt.view?.let { view1 ->
                            AppLogger.print("重复容器添加 = $view1")
                            view1.setTag(R.id.adView, helper)
                            view.addView(view1)
                        }
                    } else {
                        // On the first bind, the dislike and interaction listeners are set before
                        // render(), so onRenderSuccess is already in place when rendering
                        // completes.
                        bindDislike(gt, it, false, helper.adapterPosition)
                        it.setExpressInteractionListener(object :
                            TTNativeExpressAd.ExpressAdInteractionListener {

                            override fun onAdClicked(adView: View?, type: Int) {
                            }

                            override fun onAdShow(adView: View?, type: Int) {
                            }

                            override fun onRenderFail(adView: View?, msg: String?, code: Int) {
                            }

                            // A successful render fills the container and stores the view and
                            // isRender = true on the item. Later binds of the same item then take
                            // the reuse branch.
                            override fun onRenderSuccess(adView: View?, width: Float, height: Float) {
                                adView?.let {
                                    view.removeAllViews()
                                    AppLogger.print("容器添加 = $adView")
                                    view.addView(adView)
                                    gt.isRender = true
                                    gt.view = adView
                                    adView.setTag(R.id.adView, helper)
                                }
                            }
                        })
                        AppLogger.print("开始渲染 = $it")
                        it.render()
                    }
                }
            }

        }.exceptionOrNull()?.let { AppLogger.print(it) }
    }


    override fun layout() = R.layout.item_trouble
    /**
     * View type 4 marks these ad rows.
     */
    override fun viewType() = 4
}
