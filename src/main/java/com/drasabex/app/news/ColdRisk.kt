/*
 * Immutable record of date, description and index strings, serializable through Java
 * serialization.
 */
package com.drasabex.app.news

import java.io.Serializable

data class ColdRisk(
    val date: String,
    val desc: String,
    val index: String
) : Serializable
