/*
 * Response wrapper pairing a status code and message with a Data payload.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class KbConfig(
    val code: Int,
    val `data`: Data,
    val msg: String
)
