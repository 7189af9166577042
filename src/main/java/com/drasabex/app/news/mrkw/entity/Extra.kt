/*
 * Holds the extra payload in UMPushBean: push link, title, type and video fields.
 */
package com.drasabex.app.news.mrkw.entity

import androidx.annotation.Keep

@Keep
data class Extra(
    val push_url: String,
    val title: String,
    val type: Int,
    val video_id: String,
    val video_url: String
)
