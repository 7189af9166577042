/*
 * Serializable direction and speed string pair, which Wind uses for its avg, max and min.
 */
package com.drasabex.app.news

import java.io.Serializable

data class WindXX(
    val direction: String,
    val speed: String
) : Serializable
