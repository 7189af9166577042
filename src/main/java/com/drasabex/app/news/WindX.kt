/*
 * Serializable reading of direction and speed strings stamped with a datetime string.
 */
package com.drasabex.app.news

import java.io.Serializable

data class WindX(
    val datetime: String,
    val direction: String,
    val speed: String
) : Serializable
