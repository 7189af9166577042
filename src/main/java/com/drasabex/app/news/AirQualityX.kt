/*
 * Same two-list shape as AirQuality, but with AqiX and Pm25X elements.
 */
package com.drasabex.app.news

data class AirQualityX(
    val aqi: List<AqiX>,
    val pm25: List<Pm25X>
):java.io.Serializable
