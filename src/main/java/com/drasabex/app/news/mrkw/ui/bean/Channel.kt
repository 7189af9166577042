/*
 * Mutable channel record; index defaults to 0 and show to true.
 */
package com.drasabex.app.news.mrkw.ui.bean

data class Channel(
    var channel_code: Int,
    var channel_name: String,
    var index: Int = 0,
    var show: Boolean = true,
)
