/*
 * Serializable record pairing datetime, probability and value, all kept as raw strings.
 */
package com.drasabex.app.news

import java.io.Serializable

data class PrecipitationX(
    val datetime: String,
    val probability: String,
    val value: String
) : Serializable
