/*
 * Keeps pollutant readings as strings, beside an aqi Value and a Description.
 */
package com.drasabex.app.news

import com.drasabex.app.news.weather.entity.v2.Description

data class AirQualityXX(
    val aqi: Value,
    val co: String,
    val description: Description,
    val no2: String,
    val o3: String,
    val pm10: String,
    val pm25: String,
    val so2: String
):java.io.Serializable
