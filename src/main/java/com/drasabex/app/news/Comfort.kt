/*
 * Immutable date, description and index strings, Java-serializable; its fields match ColdRisk's.
 */
package com.drasabex.app.news

import java.io.Serializable

data class Comfort(
    val date: String,
    val desc: String,
    val index: String
) : Serializable
