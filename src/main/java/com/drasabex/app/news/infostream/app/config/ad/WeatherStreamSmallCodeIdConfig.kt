/*
 * Gives the small weather stream ad code id for the current distribution channel from
 * Constants.mSettingConfig.weather_stream_small, defaulting to codeId_vivo for unknown channels.
 */
package com.drasabex.app.news.infostream.app.config.ad

import androidx.annotation.Keep

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

@Keep
object WeatherStreamSmallCodeIdConfig : IAdChannelConfig {

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        return map[channel] ?: Constants.mSettingConfig.weather_stream_small.codeId_vivo
    }

    /**
     * Same eight keys as the large weather table; honor and honorads are not listed, and the
     * values are read when the object is first used.
     */
    private val map = hashMapOf(
        "oppo" to Constants.mSettingConfig.weather_stream_small.codeId_oppo,
        "oppoads" to Constants.mSettingConfig.weather_stream_small.codeId_oppo_ads,
        "vivo" to Constants.mSettingConfig.weather_stream_small.codeId_vivo,
        "vivoads" to Constants.mSettingConfig.weather_stream_small.codeId_vivo_ads,
        "xiaomi" to Constants.mSettingConfig.weather_stream_small.codeId_xiaomi,
        "xiaomiads" to Constants.mSettingConfig.weather_stream_small.codeId_xiaomi_ads,
        "huawei" to Constants.mSettingConfig.weather_stream_small.codeId_huawei,
        "huaweiads" to Constants.mSettingConfig.weather_stream_small.codeId_huawei_ads,
    )

}
