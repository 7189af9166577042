/*
 * Serializable record of one datetime string and one value string, compared for equality on both.
 */
package com.drasabex.app.news

import java.io.Serializable

data class PressureX(
    val datetime: String,
    val value: String
) : Serializable
