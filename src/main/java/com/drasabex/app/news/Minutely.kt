/*
 * Immutable, serializable holder that keeps every value, lists included, as unparsed strings with
 * no validation.
 */
package com.drasabex.app.news

import java.io.Serializable

data class Minutely(
    val datasource: String,
    val description: String,
    val precipitation: List<String>,
    val precipitation_2h: List<String>,
    val probability: List<String>,
    val status: String
) : Serializable
