/*
 * Holds one day's forecast as immutable Int and String values, plus nested Astro and LifeIndex,
 * which must also serialize for a Daily to serialize.
 */
package com.drasabex.app.news.weather.entity.v2

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Daily(
    val astro: Astro,
    val avg: Int,
    val date: String,
    val humidity: String,
    val life_index: LifeIndex,
    val max: Int,
    val min: Int,
    val nightSkycon: String,
    val nightSkyconText: String,
    val precipitation: String,
    val pressure: Int,
    val skycon: String,
    val skyconText: String,
    val week: String,
    val windDirection: String,
    val windLevel: String
) : Serializable
