/*
 * Holds the same eight required ids as the big stream config, and the generated equals and copy
 * cover all of them.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

@Keep
data class WeatherStreamSmall(
    val codeId_huawei_ads: String,
    val codeId_huawei: String,
    val codeId_xiaomi_ads: String,
    val codeId_xiaomi: String,
    val codeId_vivo_ads: String,
    val codeId_vivo: String,
    val codeId_oppo_ads: String,
    val codeId_oppo: String
)
