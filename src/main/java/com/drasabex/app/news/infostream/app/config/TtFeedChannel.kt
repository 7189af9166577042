/*
 * Holds immutable string IDs in pairs: a plain entry and an ads entry for each device vendor.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these properties.
 */
@Keep
data class TtFeedChannel(
    val codeId_tt_huawei: String,
    val codeId_tt_huawei_ads: String,
    val codeId_tt_oppo: String,
    val codeId_tt_oppo_ads: String,
    val codeId_tt_vivo: String,
    val codeId_tt_vivo_ads: String,
    val codeId_tt_xiaomi: String,
    val codeId_tt_xiaomi_ads: String,
    val codeId_tt_honor: String,
    val codeId_tt_honor_ads: String,
)
