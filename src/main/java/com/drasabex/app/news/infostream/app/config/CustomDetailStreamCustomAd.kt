/*
 * Carries the same ten non-null video code ID fields as CustomDetailStreamAd but as its own type,
 * so neither class can be passed where the other is expected.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

/**
 * Keeps these field names unchanged after shrinking, so lookups by name keep matching.
 */
@Keep
data class CustomDetailStreamCustomAd(
    val codeId_video_xiaomi_push: String,
    val codeId_video_xiaomiads_push: String,
    val codeId_video_huawei_push: String,
    val codeId_video_huawei_ads_push: String,
    val codeId_video_oppoads_push: String,
    val codeId_video_vivo_push: String,
    val codeId_video_vivoads_push: String,
    val codeId_video_oppo_push: String,
    val codeId_video_honor_push: String,
    val codeId_video_honor_ads_push: String
)
