/*
 * Holds current conditions, importing AirQualityXX as AirQuality and nesting Wind; both must
 * serialize for a Realtime to serialize.
 */
package com.drasabex.app.news.weather.entity.v2

import androidx.annotation.Keep
import com.drasabex.app.news.AirQualityXX as AirQuality
import java.io.Serializable

@Keep
data class Realtime(
    val air_quality: AirQuality,
    val humidity: String,
    val skycon: String,
    val skyconText: String,
    val temperature: String,
    val ultraviolet: String,
    val wind: Wind
) : Serializable
