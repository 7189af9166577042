/*
 * Serializable record grouping avg, max and min WindXX values under one date string.
 */
package com.drasabex.app.news

import java.io.Serializable

data class Wind(
    val avg: WindXX,
    val date: String,
    val max: WindXX,
    val min: WindXX
) : Serializable
