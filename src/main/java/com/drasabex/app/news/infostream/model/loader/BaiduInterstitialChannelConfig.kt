/*
 * Chooses the interstitial ad code ID for the current distribution channel. The IDs are read from
 * Constants.mSettingConfig.interstitial_channel into a map once, at first initialization, so later
 * changes to that config are not seen here. Each call looks up ChannelHelper.currentChannel() in
 * this map.
 */
package com.drasabex.app.news.infostream.model.loader

import com.drasabex.app.news.infostream.business.helper.ChannelHelper

import androidx.annotation.Keep

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.app.config.ad.IAdChannelConfig

@Keep
object BaiduInterstitialChannelConfig : IAdChannelConfig {

    /**
     * Keys are channel names; for example "oppoads" yields codeId_interstitial_oppo_ads.
     */
    private val map = mapOf(
        "oppo" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_oppo,
        "oppoads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_oppo_ads,
        "vivo" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_vivo,
        "vivoads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_vivo_ads,
        "xiaomi" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_xiaomi,
        "xiaomiads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_xiaomi_ads,
        "huawei" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_huawei,
        "huaweiads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_huawei,
    )

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        // An unknown channel, such as one outside these eight keys, gets the vivo interstitial ID.
        return map[channel] ?: Constants.mSettingConfig.interstitial_channel.codeId_interstitial_vivo
    }
}
