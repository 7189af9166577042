/*
 * Serializable holder of two plain string fields, chn and usa, compared by content as a data
 * class.
 */
package com.drasabex.app.news

import java.io.Serializable

data class Value(
    val chn: String,
    val usa: String
) : Serializable
