package com.drasabex.app.news.infostream.app.config

/**
 * What the host app hands to InfoStreamApp.init: its build values.
 */
data class InitBean(
    val debug: Boolean,
    val appId: String,
    val buildType: String,
    val versionCode: Int,
    val versionName: String,
)
