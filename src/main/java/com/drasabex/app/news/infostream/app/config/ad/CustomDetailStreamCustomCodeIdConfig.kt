/*
 * Resolves the video push code id for the current distribution channel from
 * Constants.mSettingConfig.custom_detail_stream_custom_ad. That settings block is separate from
 * custom_detail_stream_ad but uses the same field names. A channel name missing from the table
 * returns codeId_video_vivo_push.
 */
package com.drasabex.app.news.infostream.app.config.ad

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

object CustomDetailStreamCustomCodeIdConfig : IAdChannelConfig {

    override fun getChannelAdCodeId(): String {
        // ChannelHelper.currentChannel() is queried on each call, but the table below holds
        // settings values read only once, when the object was first accessed.
        val channel = ChannelHelper.currentChannel()
        return map[channel] ?: Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_vivo_push
    }

    /**
     * Each "ads" channel has its own field here, including huaweiads.
     */
    private val map = hashMapOf(
        "oppo" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_oppo_push,
        "oppoads" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_oppoads_push,
        "vivo" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_vivo_push,
        "vivoads" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_vivoads_push,
        "xiaomi" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_xiaomi_push,
        "xiaomiads" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_xiaomiads_push,
        "huawei" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_huawei_push,
        "huaweiads" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_huawei_ads_push,
        "honor" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_honor_push,
        "honorads" to Constants.mSettingConfig.custom_detail_stream_custom_ad.codeId_video_honor_ads_push,
    )

}
