/*
 * Chooses the banner ad code ID for the current distribution channel. The ID strings are copied
 * from Constants.mSettingConfig.banner_channel into a lookup map once, when the object is first
 * initialized. Each call then matches ChannelHelper.currentChannel() against that map.
 */
package com.drasabex.app.news.infostream.model.loader

import com.drasabex.app.news.infostream.business.helper.ChannelHelper

import androidx.annotation.Keep

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.app.config.ad.IAdChannelConfig

@Keep
object BaiduBannerChannelConfig : IAdChannelConfig {

    /**
     * Keys are channel names; for example "xiaomiads" yields codeId_banner_xiaomi_ads.
     */
    private val map = mapOf(
        "oppo" to Constants.mSettingConfig.banner_channel.codeId_banner_oppo,
        "oppoads" to Constants.mSettingConfig.banner_channel.codeId_banner_oppo_ads,
        "vivo" to Constants.mSettingConfig.banner_channel.codeId_banner_vivo,
        "vivoads" to Constants.mSettingConfig.banner_channel.codeId_banner_vivo_ads,
        "xiaomi" to Constants.mSettingConfig.banner_channel.codeId_banner_xiaomi,
        "xiaomiads" to Constants.mSettingConfig.banner_channel.codeId_banner_xiaomi_ads,
        "huawei" to Constants.mSettingConfig.banner_channel.codeId_banner_huawei,
        "huaweiads" to Constants.mSettingConfig.banner_channel.codeId_banner_huawei,
    )

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        // Any channel outside the eight keys falls back to the vivo banner ID.
        return map[channel] ?: Constants.mSettingConfig.banner_channel.codeId_banner_vivo
    }
}
