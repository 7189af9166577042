/*
 * Pairs an adcode string with a name in a serializable value object.
 */
package com.drasabex.app.news

data class Adcode(
    val adcode: String,
    val name: String
):java.io.Serializable
