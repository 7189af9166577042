/*
 * Same shape as Ultraviolet without the date: a serializable description and index string pair.
 */
package com.drasabex.app.news

import java.io.Serializable

data class UltravioletX(
    val desc: String,
    val index: String
) : Serializable
