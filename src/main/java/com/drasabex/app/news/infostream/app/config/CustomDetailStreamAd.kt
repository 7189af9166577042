/*
 * Holds ten non-null video code ID strings, one field per vendor and push pairing. Every field is
 * a constructor parameter with no default, so each must be supplied.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming the class and its fields, so anything that reads
 * them by name still finds them.
 */
@Keep
data class CustomDetailStreamAd(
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
