/*
 * Serializable record of a date with avg, max and min, all unparsed strings.
 */
package com.drasabex.app.news

import java.io.Serializable

data class Pressure(
    val avg: String,
    val date: String,
    val max: String,
    val min: String
) : Serializable
