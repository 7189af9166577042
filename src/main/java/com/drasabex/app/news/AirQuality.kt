/*
 * Holds aqi and pm25 lists; serializing needs their element types serializable too.
 */
package com.drasabex.app.news

data class AirQuality(
    val aqi: List<Aqi>,
    val pm25: List<Pm25>
):java.io.Serializable
