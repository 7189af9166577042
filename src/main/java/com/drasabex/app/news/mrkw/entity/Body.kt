/*
 * Holds notification-style fields (title, text, ticker, sound, open action) nested in UMPushBean.
 */
package com.drasabex.app.news.mrkw.entity

import androidx.annotation.Keep

@Keep
data class Body(
    val activity: String,
    val after_open: String,
    val play_sound: String,
    val text: String,
    val ticker: String,
    val title: String
)
