/*
 * Binds a video row for a Baidu content item or ad. It shows the duration as minutes and seconds,
 * loads the thumbnail, and registers the video view with its clickable views. Through the
 * registered CpuNativeStatusCB, download status goes to the shared progress view. Each performance
 * notice records Umeng and TalkingData events: ad clicks run mdetailActivityHelper, and content
 * clicks open DetailsActivity.
 */
package com.drasabex.app.news.mrkw.ui.adapter.provider

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 视频
 */
class VideoADProvider(
    context: Context,
    val mdetailActivityHelper: DetailActivityHelper,
    configData: Config.Data
) : BaseNewsItemProvider(context, configData) {
    var TAG = VideoADProvider::class.java.simpleName

    override fun setData(helper: BaseViewHolder, nrAd: IBasicCPUData) {
        // The runCatching result is discarded, so a failure ends binding at the step where it
        // occurs and is not reported.
        runCatching {
            val feedVideoView = helper.getView<View>(R.id.pv_ad_video)
            val ivThumbnails = helper.getView<ImageView>(R.id.iv_ad_thumbnails)
            val bottomInfoContainer = helper.getView<View>(R.id.bottom_info_container)

            // 视频时长
            val tvTime = helper.getView<TextView>(R.id.tv_time) //将它转化为分钟、秒
            // The duration is read as seconds and turned into a date that many milliseconds after
            // the epoch, then formatted as mm:ss. The GMT zone must be set before format() so that
            // no local offset is added. For example, 125 seconds shows "02:05", whereas a zone
            // with a half-hour offset would show "32:05".
            val formatter = SimpleDateFormat("mm:ss")
            val time = nrAd.duration
            val d = Date(time * 1000L)
            formatter.timeZone = TimeZone.getTimeZone("GMT")
            val showtime = formatter.format(d)
            tvTime.text = showtime

            val thumbUrl = nrAd.thumbUrl
            // A null thumbUrl skips the Glide load.
            if (thumbUrl!=null){
                Glide.with(context).load(thumbUrl).into(ivThumbnails)
            }

            val client3ContentsView = ArrayList<View>()
            val creativeViewList = ArrayList<View>()

            // The video view, the bottom info container and the title become clickable only when
            // titleView is non-null; otherwise an empty list is registered. creativeViewList is
            // always passed empty.
            titleView?.let {
                client3ContentsView.add(feedVideoView)
                client3ContentsView.add(bottomInfoContainer)
                client3ContentsView.add(it)
            }
            //下载监听 注意判空
            nrAd.registerViewForInteraction(
                feedVideoView,
                client3ContentsView,
                creativeViewList,
                object : IBasicCPUData.CpuNativeStatusCB {
                    override fun onAdStatusChanged(pkg: String?, i: Int) {
                        AppLogger.log(TAG, "pkg = $pkg, onAdStatusChanged: $i")
                        // Status i becomes progress i + 1 on mApdownloadTv when it is non-null;
                        // for example, status 2 sets progress 3.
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

                    override fun onNotifyPerformance(act: String?) {
                        AppLogger.log(
                            TAG, "performance: " + act +
                                    ",nrAd.hashCode = " + nrAd.hashCode()
                        )
                        AppLogger.log(TAG, "onNotifyPerformance: " + nrAd.contentClickUrl)
                        // Read before branching and used only for the log at the end of the
                        // callback.
                        val contentAttributesList: List<Int>? =
                            nrAd.contentAttributesList
                        // Only the type "ad" counts as an ad; null or any other type is handled as
                        // content.
                        if (nrAd.type == "ad") { //广告
                            if (act == "CLICK") {
                                MobclickAgent.onEvent(context, "ad_click", channelMap)
                                TalkingDataSDK.onEvent(context, "广告点击", channelMap)
                                // An ad click calls onCreate with a null first argument and the
                                // current channel, then onResume, in that order.
                                mdetailActivityHelper.onCreate(null, ChannelHelper.getChannel())
                                mdetailActivityHelper.onResume()


                            }
                            if (act == "IMPRESSION") {
                                TalkingDataSDK.onEvent(context, "广告展现", channelMap)
                                MobclickAgent.onEvent(context, "ad_exp", channelMap)
                            }
                        } else { //百度本身的内容
                            // This runs on every callback for content, so a content CLICK records
                            // both content_exp and content_click.
                            AppLogger.log(TAG, "内容展现")
                            MobclickAgent.onEvent(context, "content_exp", channelMap)
                            TalkingDataSDK.onEvent(context, "内容展现", channelMap)

                            if (act == "CLICK") {
                                AppLogger.log(TAG, "内容点击")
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
                        // Only the first attribute is logged; a null or empty list is skipped.
                        contentAttributesList?.let {
                            if (it.size > 0) {
                                val typeStr = it[0]
                                AppLogger.log(TAG, "type:" + nrAd.type + ",contentAttributesList:" + typeStr)

                            }
                        }

                    }
                })

        }
    }

    override fun layout() = R.layout.item_video_ad

    /**
     * View type 3 marks video rows.
     */
    override fun viewType() = 3
}
