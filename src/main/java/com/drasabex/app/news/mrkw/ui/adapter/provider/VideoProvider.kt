/*
 * Binds a video news item from an IBasicCPUData: it sets the duration text and the thumbnail, then
 * registers the item's views with the data object. The registration callbacks do the rest.
 * Download progress goes to mApdownloadTv. Impressions and clicks go to MobclickAgent and
 * TalkingDataSDK with channelMap. An ad click runs mdetailActivityHelper's onCreate then onResume,
 * and a content click opens DetailsActivity.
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
import com.drasabex.app.news.infostream.ui.view.CustomProgressButton
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.entity.Config
import com.drasabex.app.news.mrkw.ui.activity.DetailsActivity
import com.drasabex.app.news.mrkw.util.DetailActivityHelper
import com.tendcloud.tenddata.TalkingDataSDK
import com.umeng.analytics.MobclickAgent
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import logging.AppLogger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class VideoProvider(context: Context, val mdetailActivityHelper: DetailActivityHelper, configData: Config.Data) : BaseNewsItemProvider(context, configData) {
    var TAG = VideoProvider::class.java.simpleName

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_news_video
    }

    override fun setData(helper: BaseViewHolder, nrAd: IBasicCPUData) {
        // Any failure while binding is logged and swallowed, which leaves the item partly bound; a
        // callback that runs after setData returns is outside this catch.
        try {
            val videoRlt = helper.getView<View>(R.id.videoRlt)
            val nrAdImage: ImageView = helper.getView(R.id.nrAdImage)
            val cpuVideoDuration: TextView = helper.getView(R.id.cpuVideoDuration)
            val bdMiniVideoClose = helper.getView<View>(R.id.bdMiniVideoClose)
            val seconds: Int = nrAd.duration
            // Seconds become milliseconds since the epoch, and the Long multiplier keeps the
            // product from overflowing Int.
            val date = Date(seconds * 1000L)
            val simpleDateFormat: DateFormat = SimpleDateFormat("mm:ss")
            // In GMT the epoch reads 00:00, so 125 seconds prints 02:05, where a +05:30 zone would
            // print 32:05. Hours are dropped, so 3725 seconds also prints 02:05.
            val timeZone: TimeZone = TimeZone.getTimeZone("GMT")
            simpleDateFormat.timeZone = timeZone
            val dateFormats: String = simpleDateFormat.format(date)
            cpuVideoDuration.text = dateFormats
            val imageUrl: String? = nrAd.thumbUrl
            // A null thumbnail URL skips Glide and leaves nrAdImage as it was.
            if (imageUrl != null) {
                Glide.with(context).load(imageUrl).into(nrAdImage)
            }
            // allChild holds the container, the image, the close view and titleView if present;
            // clickChild is passed empty.
            val allChild = ArrayList<View>()
            val clickChild = ArrayList<View>()
            allChild.add(videoRlt)
            allChild.add(nrAdImage)
            allChild.add(bdMiniVideoClose)
            titleView?.let {
                allChild.add(it)
            }

            nrAd.registerViewForInteraction(videoRlt, allChild, clickChild, object : IBasicCPUData.CpuNativeStatusCB {
                override fun onPrivacyClick() {
                    AppLogger.d(TAG, "onPrivacyClick: ")
                }

                override fun onAdDownloadWindowShow() {
                    AppLogger.d(TAG, "onAdDownloadWindowShow: ")
                }

                override fun onPermissionShow() {
                    AppLogger.d(TAG, "onPermissionShow: ")
                }

                override fun onPermissionClose() {
                    AppLogger.d(TAG, "onPermissionClose: ")
                }

                override fun onPrivacyLpClose() {
                    AppLogger.d(TAG, "onPrivacyLpClose: ")
                }

                override fun onAdStatusChanged(appPackage: String, progress: Int) {
                    AppLogger.d(TAG, "pkg = $appPackage, onAdStatusChanged: $progress")
                    // Progress is forwarded shifted by one, so a reported 0 sets 1; nothing
                    // happens if mApdownloadTv is null.
                    if (mApdownloadTv != null) {
                        mApdownloadTv!!.setProgress(progress + 1)
                    }
                }

                override fun onNotifyPerformance(act: String) {
                    AppLogger.d(TAG, "performance: $act,nrAd.hashCode = ${nrAd.hashCode()}")
                    AppLogger.d(TAG, "onNotifyPerformance: ${nrAd.getContentClickUrl()}")
                    val contentAttributesList: List<Int?>? = nrAd.contentAttributesList
                    // The type "ad" separates ads from content; act is compared against "CLICK"
                    // and "IMPRESSION", and any other act on an ad reports nothing.
                    if (nrAd.type == "ad") {
                        if (act == "CLICK") {
                            MobclickAgent.onEvent(context, "ad_click", channelMap)
                            TalkingDataSDK.onEvent(context, "广告点击", channelMap)
                            // onCreate gets a null first argument and the channel from
                            // ChannelHelper.
                            mdetailActivityHelper.onCreate(null, ChannelHelper.getChannel())
                            mdetailActivityHelper.onResume()
                        }
                        if (act == "IMPRESSION") {
                            TalkingDataSDK.onEvent(context, "广告展现", channelMap)
                            MobclickAgent.onEvent(context, "ad_exp", channelMap)
                        }
                    } else {
                        // Content items report the exposure event on every callback, whatever act
                        // is; a CLICK also reports the click and opens DetailsActivity.
                        AppLogger.d(TAG, "内容展现")
                        MobclickAgent.onEvent(context, "content_exp", channelMap)
                        TalkingDataSDK.onEvent(context, "内容展现", channelMap);
                        if (act == "CLICK") {
                            AppLogger.d(TAG, "内容点击")
                            MobclickAgent.onEvent(context, "content_click", channelMap);
                            TalkingDataSDK.onEvent(context, "内容点击", channelMap);
                           // The detail screen receives the content click URL under "url" and the
                           // fixed "type" value "detail".
                           val intent=Intent(context, DetailsActivity::class.java)
                            intent.putExtra("url", nrAd.contentClickUrl)
                            intent.putExtra("type", "detail")
                            context.startActivity(intent)
                        }
                    }
                    // Only the first attribute is read, and only for logging; a null or empty list
                    // skips it.
                    if (contentAttributesList != null && contentAttributesList.size > 0) {
                        val technology: Int? = contentAttributesList.get(0)
                        AppLogger.d(TAG, "type:${nrAd.type},contentAttributesList:${technology}")
                    }
                }
            })
        } catch (e: Throwable) {
            AppLogger.e(e)
        }
    }

}
