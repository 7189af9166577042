package com.drasabex.app.news

import java.io.Serializable

/**
 * Daily wind summary grouping avg, max and min entries under one date string.
 */
data class Wind(
    val avg: AvgX,
    val date: String,
    val max: MaxX,
    val min: MinX
) : Serializable
