/*
 * Selects the weather banner ad code id for the current distribution channel from
 * Constants.mSettingConfig.weather_banner, defaulting to codeId_vivo.
 */
package com.drasabex.app.news.infostream.app.config.ad

import androidx.annotation.Keep

import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.business.helper.ChannelHelper

@Keep
object TtBannerCodeIdConfig : IAdChannelConfig {

    override fun getChannelAdCodeId(): String {
        val channel = ChannelHelper.currentChannel()
        return map[channel]
            ?: Constants.mSettingConfig.weather_banner.codeId_vivo
    }

    /**
     * Only eight channels are listed; honor and honorads are absent, so they resolve to the vivo
     * code id through the fallback above.
     */
    private val map = hashMapOf(
        "oppo" to Constants.mSettingConfig.weather_banner.codeId_oppo,
        "oppoads" to Constants.mSettingConfig.weather_banner.codeId_oppo_ads,
        "vivo" to Constants.mSettingConfig.weather_banner.codeId_vivo,
        "vivoads" to Constants.mSettingConfig.weather_banner.codeId_vivo_ads,
        "xiaomi" to Constants.mSettingConfig.weather_banner.codeId_xiaomi,
        "xiaomiads" to Constants.mSettingConfig.weather_banner.codeId_xiaomi_ads,
        "huawei" to Constants.mSettingConfig.weather_banner.codeId_huawei,
        "huaweiads" to Constants.mSettingConfig.weather_banner.codeId_huawei_ads,
    )

}
