/*
 * Holds an alert status string with its adcode list and content entries.
 */
package com.drasabex.app.news

data class Alert(
    val adcodes: List<Adcode>,
    val content: List<Content>,
    val status: String
):java.io.Serializable
