/*
 * Holds cloudrate avg, max and min as strings beside their date.
 */
package com.drasabex.app.news

data class Cloudrate(
    val avg: String,
    val date: String,
    val max: String,
    val min: String
):java.io.Serializable
