/*
 * Loads the app settings from a JSON asset into SettingConfig with Gson and exposes them through
 * Constants. initConfig must run before mSettingConfig or bdLocalDefaultAppSid is read. The data
 * classes below give the JSON's shape, and the JSON keys must match their property names.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep
import com.drasabex.app.news.lib_base.utils.ContextHolder
import com.google.gson.Gson

/**
 * The app's settings, read once by initConfig() from the data file assets/setting_config.json.
 */
object Constants {
    private const val SETTING_FILE = "setting_config.json"

    /**
     * Because it is lateinit, reading it before initConfig throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSettingConfig: SettingConfig

    /**
     * Read through on every access, so it reflects the most recently loaded config.
     */
    val bdLocalDefaultAppSid: String get() = mSettingConfig.app_sid.BD_APP_SID

    fun initConfig() {
        // Needs ContextHolder.context to be set first. A missing asset throws from open, and
        // nothing here catches it.
        val json = ContextHolder.context.assets.open(SETTING_FILE).bufferedReader().use { it.readText() }
        // Gson fills fields reflectively. A key missing from the JSON leaves a lateinit field
        // unset, or leaves a non-null data class property holding null despite its type.
        mSettingConfig = Gson().fromJson(json, SettingConfig::class.java)
    }
}

@Keep
class SettingConfig {
    lateinit var app: AppSetting
    lateinit var app_sid: AppSid
    lateinit var sub_channel_id: SubChannelId
    lateinit var interstitial_channel: InterstitialChannel
    lateinit var banner_channel: BannerChannel
    lateinit var custom_detail_stream_ad: CustomDetailStreamAd
    lateinit var custom_detail_stream_custom_ad: CustomDetailStreamCustomAd
    lateinit var custom_detail_video_bottom_ad: CustomDetailVideoBottomAd
    lateinit var weather_banner: WeatherBanner
    lateinit var weather_stream_big: WeatherStreamBig
    lateinit var weather_stream_small: WeatherStreamSmall
    lateinit var tt_feed_channel: TtFeedChannel
    lateinit var server: ServerSetting
}

@Keep
data class ServerSetting(val base_url: String)

@Keep
data class AppSetting(val flavor: String, val flavor_appId: String, val UMENG_APPKEY: String)

/**
 * GROW_MORE_APP_SID is the only nullable id here, so the file may omit it.
 */
@Keep
data class AppSid(val BD_APP_SID: String, val GROW_MORE_APP_SID: String?)

@Keep
data class InterstitialChannel(
    val codeId_interstitial_oppo: String,
    val codeId_interstitial_oppo_ads: String,
    val codeId_interstitial_vivo: String,
    val codeId_interstitial_vivo_ads: String,
    val codeId_interstitial_xiaomi: String,
    val codeId_interstitial_xiaomi_ads: String,
    val codeId_interstitial_huawei: String,
    val codeId_interstitial_honor: String,
    val codeId_interstitial_honor_ads: String,
)

@Keep
data class BannerChannel(
    val codeId_banner_oppo: String,
    val codeId_banner_oppo_ads: String,
    val codeId_banner_vivo: String,
    val codeId_banner_vivo_ads: String,
    val codeId_banner_xiaomi: String,
    val codeId_banner_xiaomi_ads: String,
    val codeId_banner_huawei: String,
)
