/*
 * Holds one hourly entry; temperature and time stay Strings, not parsed numbers.
 */
package com.drasabex.app.news.weather.entity.v2

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Hourly(
    val skycon: String,
    val skyconText: String,
    val temperature: String,
    val time: String
) : Serializable
