/*
 * Holds a date's sunrise and sunset; data class equality compares all three fields.
 */
package com.drasabex.app.news

data class Astro(
    val date: String,
    val sunrise: Sunrise,
    val sunset: Sunset
):java.io.Serializable
