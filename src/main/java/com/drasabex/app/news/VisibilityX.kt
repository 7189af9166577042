/*
 * Serializable reading: a value string tagged with its datetime string, both kept unparsed.
 */
package com.drasabex.app.news

import java.io.Serializable

data class VisibilityX(
    val datetime: String,
    val value: String
) : Serializable
