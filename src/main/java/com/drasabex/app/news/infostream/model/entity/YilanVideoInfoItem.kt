/*
 * Describes one video resource by code, name, size and URI, all as non-null strings.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class YilanVideoInfoItem(
    val code: String,
    val name: String,
    val size: String,
    val uri: String
)
