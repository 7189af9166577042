/*
 * Binds a feed row that shows three pictures for a Baidu content item or ad, and turns the item's
 * interaction callbacks into analytics events and navigation. setData loads the three images,
 * gathers the row's views into a clickable list and registers them with the item through
 * registerViewForInteraction. The SDK then calls back into the anonymous CpuNativeStatusCB.
 * Download status updates the shared progress view. Performance notices record Umeng and
 * TalkingData events, split by whether the item's type is "ad". layout() and viewType() tell the
 * adapter which row this provider builds.
 */
package com.drasabex.app.news.mrkw.ui.adapter.provider

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.ui.activity.DetailsActivity
import com.drasabex.app.news.mrkw.util.DetailActivityHelper
import com.tendcloud.tenddata.TalkingDataSDK
import com.umeng.analytics.MobclickAgent
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import logging.AppLogger

class ThreePicProvider(
    context: Context,
    val mDetailActivityHelper: DetailActivityHelper,
    configData: Config.Data
) : BaseNewsItemProvider(context, configData) {

    /**
     * Log tag used by every message from this provider; it is the class's simple name,
     * "ThreePicProvider".
     */
    private val TAG = ThreePicProvider::class.java.simpleName

    override fun setData(helper: BaseViewHolder, nrAd: IBasicCPUData) {
        // The result of runCatching is dropped. Any exception during binding, such as an image
        // list with fewer than three entries, ends the binding at that step and never reaches the
        // caller.
        kotlin.runCatching {
            val view = helper.getView<LinearLayout>(R.id.ll_ad_root)
            val pic1 = helper.getView<ImageView>(R.id.iv_ad_pic1)
            val pic2 = helper.getView<ImageView>(R.id.iv_ad_pic2)
            val pic3 = helper.getView<ImageView>(R.id.iv_ad_pic3)

            val bottomInfoContainer = helper.getView<View>(R.id.ll_bottom_container)
            val downloadContainer = helper.getView<View>(R.id.rl_download_container)

            // An item whose type is exactly "ad" takes full images from imageUrls. Any other type,
            // including null, takes thumbnails from smallImageUrls. Either list is read at indexes
            // 0, 1 and 2.
            if (nrAd.type == "ad") {
                //是广告，urls加载的是原图
                Glide.with(context).load(nrAd.imageUrls[0]).into(pic1)
                Glide.with(context).load(nrAd.imageUrls[1]).into(pic2)
                Glide.with(context).load(nrAd.imageUrls[2]).into(pic3)
            } else {
                //是内容，smallImageUrls加载的是缩略图
                Glide.with(context).load(nrAd.smallImageUrls[0]).into(pic1)
                Glide.with(context).load(nrAd.smallImageUrls[1]).into(pic2)
                Glide.with(context).load(nrAd.smallImageUrls[2]).into(pic3)
            }
            // 可点击区域 与 素材展示区域
            val click3ContentsView = ArrayList<View>()
            val creativeViewList = ArrayList<View>()
            // Views join the clickable list in this order: the three pictures, the title, the
            // bottom info, the download area and then the root itself. titleView is skipped when
            // it is null, and creativeViewList is passed on empty.
            pic1?.let { client3ContentsView -> click3ContentsView.add(client3ContentsView) }
            pic2?.let { client3ContentsView -> click3ContentsView.add(client3ContentsView) }
            pic3?.let { client3ContentsView -> click3ContentsView.add(client3ContentsView) }
            titleView?.let { client3ContentsView -> click3ContentsView.add(client3ContentsView) }
            bottomInfoContainer?.let { client3ContentsView -> click3ContentsView.add(client3ContentsView) }
            downloadContainer?.let { client3ContentsView -> click3ContentsView.add(client3ContentsView) }
            view?.let { client3ContentsView -> click3ContentsView.add(client3ContentsView) }

            //下载监听 注意判空
            nrAd.registerViewForInteraction(
                view,
                click3ContentsView,
                creativeViewList,
                object : IBasicCPUData.CpuNativeStatusCB {
                    // The status value is shifted by one before it reaches mApdownloadTv, so
                    // status 0 sets progress 1. Nothing is updated when mApdownloadTv is null.
                    override fun onAdStatusChanged(pkg: String, i: Int) {
                        AppLogger.log(TAG, "pkg = $pkg, onAdStatusChanged: $i")
                        mApdownloadTv?.setProgress(i + 1)
                    }

                    override fun onPermissionShow() {
                        AppLogger.log(TAG, "onPermissionShow: ")
                    }

                    override fun onPermissionClose() {
                        AppLogger.log(TAG, "onPermissionClose: ")
                    }

                    override fun onAdDownloadWindowShow() {
                        AppLogger.log(TAG, "onAdDownloadWindowShow: ")
                    }

                    override fun onPrivacyClick() {
                        AppLogger.log(TAG, "onPrivacyClick: ")
                    }

                    override fun onPrivacyLpClose() {
                        AppLogger.log(TAG, "onPrivacyLpClose: ")
                    }

                    // For ads, only the actions "CLICK" and "IMPRESSION" trigger events. For
                    // non-ad content, every call records a content exposure before the click
                    // check.
                    override fun onNotifyPerformance(act: String) {
                        AppLogger.log(
                            TAG, "performance: " + act +
                                    ",nrAd.hashCode = " + nrAd.hashCode()
                        )

                        AppLogger.log(TAG, "onNotifyPerformance: " + nrAd.contentClickUrl)
                        if (nrAd.type == "ad") { //广告
                            if (act == "CLICK") {
                                AppLogger.log(TAG, "广告点击")
                                // An ad click logs ad_click to both analytics SDKs. It then calls
                                // mDetailActivityHelper.onCreate with a null first argument and
                                // the current channel, followed by onResume, in that order.
                                MobclickAgent.onEvent(context, "ad_click", channelMap)
                                TalkingDataSDK.onEvent(context, "广告点击", channelMap)
                                mDetailActivityHelper.onCreate(null, ChannelHelper.getChannel())
                                mDetailActivityHelper.onResume()

                            }
                            if (act == "IMPRESSION") {
                                AppLogger.log(TAG, "广告展现")
                                TalkingDataSDK.onEvent(context, "广告展现", channelMap)
                                MobclickAgent.onEvent(context, "ad_exp", channelMap)

                            }
                        } else { //百度本身的内容
                            // These exposure events fire for any action on non-ad content, so a
                            // single CLICK records both content_exp and content_click.
                            AppLogger.log(TAG, "内容展现")
                            MobclickAgent.onEvent(context, "content_exp", channelMap)
                            TalkingDataSDK.onEvent(context, "内容展现", channelMap)

                            if (act == "CLICK") {
                                AppLogger.log(TAG, "内容点击")
                                MobclickAgent.onEvent(context, "content_click", channelMap)
                                TalkingDataSDK.onEvent(context, "内容点击", channelMap)
                                // A content click opens DetailsActivity with the item's
                                // contentClickUrl under "url" and the fixed value "detail" under
                                // "type".
                                val intent = Intent(context, DetailsActivity::class.java)
                                intent.putExtra("url", nrAd.contentClickUrl)
                                intent.putExtra("type", "detail")
                                context.startActivity(intent)
                            }
                        }

                        val contentAttributesList: List<Int>? =
                            nrAd.contentAttributesList
                        // Only the first content attribute is logged. A null or empty list logs
                        // nothing.
                        if (contentAttributesList != null && contentAttributesList.size > 0) {
                            val typeStr = contentAttributesList[0]
                            AppLogger.log(TAG, "type:" + nrAd.type + ",contentAttributesList:" + typeStr)

                        }

                    }
                })
        }
    }


    /**
     * Layout inflated for this provider's rows.
     */
    override fun layout() = R.layout.item_activity

    /**
     * View type 0 marks this provider's rows; TtFeedAdProvider uses 4 and VideoADProvider uses 3.
     */
    override fun viewType() = 0


}
