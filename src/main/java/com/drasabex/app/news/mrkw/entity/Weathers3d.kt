package com.drasabex.app.news.mrkw.entity

/**
 * One day of the weather server's three-day forecast; field names match the response keys.
 */
data class Weathers3d(
        val date: String,
        val week: String,
        val dayweather: String,
        val nightweather: String,
        val daytemp: String,
        val nighttemp: String,
        val daywind: String,
        val daypower: String
)
