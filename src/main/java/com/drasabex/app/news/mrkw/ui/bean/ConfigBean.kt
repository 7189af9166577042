/*
 * Mutable configuration record. Gson maps the JSON keys "Time" and "Count" onto time and count,
 * and the record holds a mutable list of Channel entries.
 */
package com.drasabex.app.news.mrkw.ui.bean

import com.google.gson.annotations.SerializedName

data class ConfigBean(
    var pkg: String,
    @SerializedName("Time") var time: Int,
    @SerializedName("Count") var count: Int,
    var mode: Int,
    var ad: Int,
    var ad_mode: Int,
    var appid: String,
    var platform_id: String,
    var version_name: String,
    var channel_code: String,
    var audit_mode: Boolean,
    var channel: MutableList<Channel>,
    var timestamp: Long = 0,
    var ad_banner: Int = 0,
    var city: String? = null,
)
