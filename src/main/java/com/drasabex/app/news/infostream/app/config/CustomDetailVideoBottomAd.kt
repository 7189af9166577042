/*
 * Holds ten immutable video code ID strings as a value class, set up as five pairs, where each
 * vendor suffix has a plain entry and an ads entry.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

@Keep
data class CustomDetailVideoBottomAd(
    //小米
    val codeId_video_xiaomi_push: String,
    val codeId_video_xiaomiads_push: String,
    //华为
    val codeId_video_huawei_push: String,
    val codeId_video_huawei_ads_push: String,
    //oppo
    val codeId_video_oppoads_push: String,
    //vivo
    val codeId_video_vivo_push: String,
    val codeId_video_vivoads_push: String,
    //oppo
    val codeId_video_oppo_push: String,
    //荣耀
    val codeId_video_honor_push: String,
    val codeId_video_honor_ads_push: String
)
