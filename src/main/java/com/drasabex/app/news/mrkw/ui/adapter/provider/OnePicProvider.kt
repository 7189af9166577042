/*
 * Shows one news item or ad of type IBasicCPUData as a single-image list row, view type 2, and
 * reports its exposures and clicks. setData loads the image with Glide, then registers the row
 * root as the click view through registerViewForInteraction, and the SDK answers through
 * CpuNativeStatusCB. onNotifyPerformance tells ads from content by type == "ad": ad clicks and
 * impressions go to Umeng and TalkingData, and ad clicks also drive the DetailActivityHelper,
 * while content clicks open DetailsActivity with the item's click URL. onAdStatusChanged forwards
 * download progress to the inherited mApdownloadTv.
 */
package com.drasabex.app.news.mrkw.ui.adapter.provider

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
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

/**
 * 一张图片
 */
class OnePicProvider(
    context: Context,
    val mdetailActivityHelper: DetailActivityHelper,
    configData: Config.Data,
) : BaseNewsItemProvider(context, configData) {
    var TAG = OnePicProvider::class.java.simpleName
    override fun layout(): Int {
        return R.layout.item_one_pic_news
    }

    override fun viewType(): Int {
        return 2
    }

    /**
     * Each bind registers the row again with the SDK for the item now shown.
     */
    override fun setData(helper: BaseViewHolder, nrAd: IBasicCPUData) {
        try {
            val rootView = helper.getView<View>(R.id.rlRoot)
            val img1 = helper.getView<ImageView>(R.id.iv_img1)
            // Ads use the first entry of imageUrls and other items the first of smallImageUrls; an
            // empty list makes the index throw, and the outer catch then ends setData before the
            // row is registered for interaction.
            if (nrAd.type == "ad") {
                Glide.with(context).load(nrAd.imageUrls[0] as String?).into(img1)
            } else {
                Glide.with(context).load(nrAd.smallImageUrls[0] as String?).into(img1)
            }

            //展现广告/内容
            val clickViewList: MutableList<View> = ArrayList()
            // The creative list stays empty, so the row root is the only registered click target.
            val creativeViewList = ArrayList<View>()
            clickViewList.add(rootView)
            nrAd.registerViewForInteraction(
                rootView,
                clickViewList,
                creativeViewList,
                object : IBasicCPUData.CpuNativeStatusCB {
                    override fun onPrivacyClick() {
                        AppLogger.debug(TAG, "onPrivacyClick: ")
                    }

                    override fun onPrivacyLpClose() {
                        AppLogger.debug(TAG, "onPrivacyLpClose: ")
                    }

                    override fun onPermissionShow() {
                        AppLogger.debug(TAG, "onPermissionShow: ")
                    }

                    override fun onPermissionClose() {
                        AppLogger.debug(TAG, "onPermissionClose: ")
                    }

                    override fun onAdDownloadWindowShow() {
                        AppLogger.debug(TAG, "onAdDownloadWindowShow: ")
                    }

                    // act is compared against "CLICK" and "IMPRESSION"; for an ad any other value
                    // sends no event, and for content it sends only the exposure events.
                    override fun onNotifyPerformance(act: String) {
                        AppLogger.debug(TAG, "performance: $act,nrAd.hashCode = ${nrAd.hashCode()}")
                        AppLogger.debug(TAG, "onNotifyPerformance: " + nrAd.contentClickUrl)
                        if (nrAd.type == "ad") {
                            if (act == "CLICK") {
                                MobclickAgent.onEvent(context, "ad_click", channelMap)
                                TalkingDataSDK.onEvent(context, "广告点击", channelMap)
                                // On an ad click, the helper is driven with the build's channel:
                                // onCreate(null, channel) first, then onResume().
                                mdetailActivityHelper.onCreate(null, ChannelHelper.currentChannel())
                                mdetailActivityHelper.onResume()
                            }
                            if (act == "IMPRESSION") {
                                TalkingDataSDK.onEvent(context, "广告展现", channelMap)
                                MobclickAgent.onEvent(context, "ad_exp", channelMap)
                            }
                        } else {
                            AppLogger.debug(TAG, "内容展现")
                            // The content exposure events are sent for every act, so a content
                            // CLICK sends content_exp as well as content_click.
                            MobclickAgent.onEvent(context, "content_exp", channelMap)
                            TalkingDataSDK.onEvent(context, "内容展现", channelMap)
                            if (act == "CLICK") {
                                AppLogger.debug(TAG, "内容点击")
                                MobclickAgent.onEvent(context, "content_click", channelMap)
                                TalkingDataSDK.onEvent(context, "内容点击", channelMap)
                                // The detail screen receives the item's contentClickUrl under
                                // "url" and "detail" under "type".
                                val intent = Intent(context, DetailsActivity::class.java)
                                intent.putExtra("url", nrAd.contentClickUrl)
                                intent.putExtra("type", "detail")
                                context.startActivity(intent)
                            }
                        }

                        //获取私有数据
                        val privateList: List<Int> = nrAd.contentAttributesList
                        if (!privateList.isEmpty()) {
                            val privateId = privateList[0]
                            AppLogger.debug(TAG, "type:" + nrAd.type + ",contentAttributesList:" + privateId)
                        }
                    }

                    override fun onAdStatusChanged(act: String, progress: Int) {

                        // 同步下载按钮的进度
                        AppLogger.debug(TAG, "pkg = " + act + ", onAdStatusChanged: " + progress)
                        // The value is shifted by one before display, so SDK progress 0 shows as 1
                        // and 99 as 100; the ?. call does nothing when no download view is set.
                        mApdownloadTv?.setProgress(progress + 1)
                    }
                })


        } catch (throwable: Throwable) {
        }
    }

}
