/*
 * Immutable triple of strings; JsonpData holds a list of these.
 */
package com.drasabex.app.news.mrkw.ui.bean

data class GItem(
    val type: String,
    val sa: String,
    val q: String
)
