/*
 * Immutable record grouping several strings, a flag and GItem entries.
 */
package com.drasabex.app.news.mrkw.ui.bean

data class JsonpData(
    val q: String,
    val p: Boolean,
    val g: List<GItem>,
    val slid: String,
    val queryid: String
)
