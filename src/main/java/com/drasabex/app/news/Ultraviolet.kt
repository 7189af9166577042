/*
 * Immutable record pairing a date string with description and index strings, Java-serializable.
 */
package com.drasabex.app.news

import java.io.Serializable

data class Ultraviolet(
    val date: String,
    val desc: String,
    val index: String
) : Serializable
