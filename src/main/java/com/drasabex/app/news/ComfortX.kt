/*
 * Immutable description and index strings with no date, serializable through Java serialization.
 */
package com.drasabex.app.news

import java.io.Serializable

data class ComfortX(
    val desc: String,
    val index: String
) : Serializable
