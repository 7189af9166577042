/*
 * Serializable pair of a Local and a Nearest record, and Java serialization writes both nested
 * objects with it.
 */
package com.drasabex.app.news

import java.io.Serializable

data class PrecipitationXX(
    val local: Local,
    val nearest: Nearest
) : Serializable
