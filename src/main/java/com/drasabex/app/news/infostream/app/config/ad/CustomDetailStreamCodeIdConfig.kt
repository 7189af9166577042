/*
 * Chooses the video push ad code id for the current distribution channel from
 * Constants.mSettingConfig.custom_detail_stream_ad. getChannelAdCodeId looks up the ChannelHelper
 * channel name in a table filled when the object first loads, and falls back to the vivo entry.
 */
package com.drasabex.app.news.infostream.app.config.ad

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

/**
 *  自定义视频推流类
 */
object CustomDetailStreamCodeIdConfig : IAdChannelConfig {

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        // The fallback is read from mSettingConfig on every call, while the table values were read
        // at load; a channel such as "samsung" ends here.
        return map[channel] ?: Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_vivo_push
    }

    /**
     * Ten keys, one plain and one "ads" variant for each of five channels.
     */
    private val map = hashMapOf(
        "oppo" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_oppo_push,
        "oppoads" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_oppoads_push,
        "vivo" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_vivo_push,
        "vivoads" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_vivoads_push,
        "xiaomi" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_xiaomi_push,
        "xiaomiads" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_xiaomiads_push,
        "huawei" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_huawei_push,
        "huaweiads" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_huawei_ads_push,
        "honor" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_honor_push,
        "honorads" to Constants.mSettingConfig.custom_detail_stream_ad.codeId_video_honor_ads_push,
    )

}
