/*
 * Root of a push message: message ids, display type, and nested Body and Extra.
 */
package com.drasabex.app.news.mrkw.entity

import androidx.annotation.Keep

@Keep
data class UMPushBean(
    val agoo_msg_id: String,
    val body: Body,
    val display_type: String,
    val extra: Extra,
    val msg_id: String
)
