/*
 * Maps the current distribution channel to a video ad code id in
 * Constants.mSettingConfig.custom_detail_video_bottom_ad. The lookup table is filled from that
 * block when the object is first accessed and is not rebuilt afterwards.
 */
package com.drasabex.app.news.infostream.app.config.ad

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

object CustomDetailVideoBottomCodeIdConfig : IAdChannelConfig {

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        // An unmatched channel, for example "vivo_ads" in place of "vivoads", receives
        // codeId_video_vivo_push, the same id as the plain vivo channel.
        return map[channel] ?: Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_vivo_push
    }

    /**
     * Keys must exactly equal the strings ChannelHelper.currentChannel() returns; a new channel
     * needs an entry here, or it takes the vivo fallback.
     */
    private val map = hashMapOf(
        "oppo" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_oppo_push,
        "oppoads" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_oppoads_push,
        "vivo" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_vivo_push,
        "vivoads" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_vivoads_push,
        "xiaomi" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_xiaomi_push,
        "xiaomiads" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_xiaomiads_push,
        "huawei" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_huawei_push,
        "huaweiads" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_huawei_ads_push,
        "honor" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_honor_push,
        "honorads" to Constants.mSettingConfig.custom_detail_video_bottom_ad.codeId_video_honor_ads_push,
    )

}
