/*
 * Gson target for the audit news list. Every property has a default, so Kotlin adds a no-argument
 * constructor, and fields absent from the reply keep these defaults.
 */
package com.drasabex.app.news.mrkw.ui.bean

/** The audit server's news list: one page of items under "data". */
data class AuditListBean(val code: Int = 0, val data: List<DataDTO>? = null) {
    data class DataDTO(
        val type: String? = null,
        val title: String? = null,
        val author: String? = null,
        val iconUrl: String? = null,
        val smallImageUrls: List<String>? = null,
        val imageUrls: List<String>? = null,
        val updateTime: String? = null,
        val duration: Int = 0,
        val thumbUrl: String? = null,
        val contentClickUrl: String? = null
    )
}
