/*
 * Picks the interstitial ad code id for the app's distribution channel from
 * Constants.mSettingConfig.interstitial_channel. The channel name from ChannelHelper is looked up
 * in a fixed table, and any channel missing from that table gets the vivo code id.
 */
package com.drasabex.app.news.infostream.app.config.ad

import androidx.annotation.Keep

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

/**
 *  百度插屏
 */
@Keep
object BaiduInterstitialChannelConfig : IAdChannelConfig {

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        // The key must match exactly and case matters, so both "Honor" and an unknown channel
        // return codeId_interstitial_vivo.
        return map[channel]
            ?: Constants.mSettingConfig.interstitial_channel.codeId_interstitial_vivo
    }

    /**
     * Built once, on first use of the object, so each entry holds the value mSettingConfig had at
     * that moment; huaweiads shares the huawei field.
     */
    private val map = hashMapOf(
        "oppo" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_oppo,
        "oppoads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_oppo_ads,
        "vivo" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_vivo,
        "vivoads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_vivo_ads,
        "xiaomi" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_xiaomi,
        "xiaomiads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_xiaomi_ads,
        "huawei" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_huawei,
        "huaweiads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_huawei,
        "honor" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_honor,
        "honorads" to Constants.mSettingConfig.interstitial_channel.codeId_interstitial_honor_ads,

        )

}
