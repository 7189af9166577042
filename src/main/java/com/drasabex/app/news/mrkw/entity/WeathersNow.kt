package com.drasabex.app.news.mrkw.entity

/**
 * The weather server's current conditions; field names match the response keys.
 */
data class WeathersNow(
        val weather: String,
        val temperature: String,
        val winddirection: String,
        val windpower: String,
        val humidity: String,
        val reporttime: String
)
