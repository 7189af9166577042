/*
 * Holds immutable string IDs per device vendor; huawei has no ads entry, unlike the other three
 * vendors.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

/**
 * Keep likewise guards these property names from shrinking.
 */
@Keep
data class UniChannel(
    val codeId_uni_huawei: String,
    val codeId_uni_oppo: String,
    val codeId_uni_oppo_ads: String,
    val codeId_uni_vivo: String,
    val codeId_uni_vivo_ads: String,
    val codeId_uni_xiaomi: String,
    val codeId_uni_xiaomi_ads: String,
)
