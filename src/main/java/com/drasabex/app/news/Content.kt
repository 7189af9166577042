/*
 * Immutable, Java-serializable record of fourteen string fields plus the latlon string list.
 */
package com.drasabex.app.news

import java.io.Serializable

/**
 * Every property is non-null, so each one must be passed at construction; the generated equals and
 * hashCode compare all fifteen.
 */
data class Content(
    val adcode: String,
    val alertId: String,
    val city: String,
    val code: String,
    val county: String,
    val description: String,
    val latlon: List<String>,
    val location: String,
    val province: String,
    val pubtimestamp: String,
    val regionId: String,
    val request_status: String,
    val source: String,
    val status: String,
    val title: String
) : Serializable
