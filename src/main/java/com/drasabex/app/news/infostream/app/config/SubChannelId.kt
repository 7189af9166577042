/*
 * Holds sub-channel ID strings: one Baidu entry, then a plain and an ads entry for each of five
 * vendors.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

@Keep
data class SubChannelId(
    val BD_SUB_CHANNEL_ID_BAIDU: String,
    val BD_SUB_CHANNEL_ID_HUAWEI: String,
    val BD_SUB_CHANNEL_ID_HUAWEI_ADS: String,
    val BD_SUB_CHANNEL_ID_OPPO: String,
    val BD_SUB_CHANNEL_ID_OPPO_ADS: String,
    val BD_SUB_CHANNEL_ID_VIVO: String,
    val BD_SUB_CHANNEL_ID_VIVO_ADS: String,
    val BD_SUB_CHANNEL_ID_XIAOMI: String,
    val BD_SUB_CHANNEL_ID_XIAOMI_ADS: String,
    val BD_SUB_CHANNEL_ID_HONOR: String,
    val BD_SUB_CHANNEL_ID_HONOR_ADS: String,
)
