/*
 * Supplies the feed ad code id for the current distribution channel from
 * Constants.mSettingConfig.tt_feed_channel, plus the app id from app_sid. Channel lookups go
 * through a table built on first access, with codeId_tt_vivo as the default.
 */
package com.drasabex.app.news.infostream.app.config.ad

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

/**
 *  信息流广告
 */
object TtFeedAdCodeIdConfig : IAdChannelConfig {

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        return map[channel]
            ?: Constants.mSettingConfig.tt_feed_channel.codeId_tt_vivo
    }

    /**
     * orEmpty() turns a null GROW_MORE_APP_SID into an empty string, so callers always get a
     * non-null String; the value is read fresh on each call.
     */
    fun getTtAppId(): String {
        return Constants.mSettingConfig.app_sid.GROW_MORE_APP_SID.orEmpty()
    }

    /**
     * huaweiads maps to codeId_tt_huawei, the same field as huawei.
     */
    private val map = hashMapOf(
        "oppo" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_oppo,
        "oppoads" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_oppo_ads,
        "vivo" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_vivo,
        "vivoads" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_vivo_ads,
        "xiaomi" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_xiaomi,
        "xiaomiads" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_xiaomi_ads,
        "huawei" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_huawei,
        "huaweiads" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_huawei,
        "honor" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_honor,
        "honorads" to Constants.mSettingConfig.tt_feed_channel.codeId_tt_honor_ads,
    )

}
