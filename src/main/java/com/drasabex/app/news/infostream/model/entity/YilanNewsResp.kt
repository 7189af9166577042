/*
 * Wraps a list of feed items with a status code and a message.
 */
package com.drasabex.app.news.infostream.model.entity

import androidx.annotation.Keep

@Keep
data class YilanNewsResp(
    val code: Int,
    val msg: String,
    val result: List<YilanNewsItem>
)
