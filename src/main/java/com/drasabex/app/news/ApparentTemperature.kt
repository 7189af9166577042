/*
 * Holds one apparent temperature value and its datetime, both kept as strings.
 */
package com.drasabex.app.news

data class ApparentTemperature(
    val datetime: String,
    val value: String
):java.io.Serializable
