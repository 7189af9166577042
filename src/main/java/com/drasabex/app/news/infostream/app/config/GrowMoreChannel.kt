/*
 * Holds nine immutable codeId_gm strings, and codeId_gm_huawei is the only entry without an _ads
 * counterpart.
 */
package com.drasabex.app.news.infostream.app.config

import androidx.annotation.Keep

@Keep
data class GrowMoreChannel(
    val codeId_gm_huawei: String,
    val codeId_gm_oppo: String,
    val codeId_gm_oppo_ads: String,
    val codeId_gm_vivo: String,
    val codeId_gm_vivo_ads: String,
    val codeId_gm_xiaomi: String,
    val codeId_gm_xiaomi_ads: String,
    val codeId_gm_honor: String,
    val codeId_gm_honor_ads: String
)
