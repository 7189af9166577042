/*
 * Returns the large weather stream ad code id for the channel reported by ChannelHelper, using
 * Constants.mSettingConfig.weather_stream_big and falling back to its codeId_vivo.
 */
package com.drasabex.app.news.infostream.app.config.ad

import androidx.annotation.Keep

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

@Keep
object WeatherStreamBigCodeIdConfig : IAdChannelConfig {

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        // A channel without an entry, such as honor, takes this vivo value; unlike the table, it
        // is read live from mSettingConfig.
        return map[channel]
            ?: Constants.mSettingConfig.weather_stream_big.codeId_vivo
    }


    /**
     * Filled once, at object initialization, with eight keys.
     */
    private val map = hashMapOf(
        "oppo" to Constants.mSettingConfig.weather_stream_big.codeId_oppo,
        "oppoads" to Constants.mSettingConfig.weather_stream_big.codeId_oppo_ads,
        "vivo" to Constants.mSettingConfig.weather_stream_big.codeId_vivo,
        "vivoads" to Constants.mSettingConfig.weather_stream_big.codeId_vivo_ads,
        "xiaomi" to Constants.mSettingConfig.weather_stream_big.codeId_xiaomi,
        "xiaomiads" to Constants.mSettingConfig.weather_stream_big.codeId_xiaomi_ads,
        "huawei" to Constants.mSettingConfig.weather_stream_big.codeId_huawei,
        "huaweiads" to Constants.mSettingConfig.weather_stream_big.codeId_huawei_ads,
    )

}
