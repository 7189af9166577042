/*
 * Data holder that pairs a code string with a Now value for current conditions.
 */
package com.drasabex.app.news.mrkw.entity.weather

data class WeatherNow(
    val code: String,
    val now: Now,
)
