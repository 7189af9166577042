/*
 * Immutable, serializable record of three unparsed strings, compared for equality on all three
 * fields.
 */
package com.drasabex.app.news

import java.io.Serializable

data class Nearest(
    val distance: String,
    val intensity: String,
    val status: String
) : Serializable
