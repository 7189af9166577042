/*
 * Serializable record of five raw strings, and nothing here parses or orders min, max or avg.
 */
package com.drasabex.app.news

import java.io.Serializable

data class Precipitation(
    val avg: String,
    val date: String,
    val max: String,
    val min: String,
    val probability: String
) : Serializable
