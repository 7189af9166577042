/*
 * Holds a car washing entry: date, desc and index, all as unparsed strings.
 */
package com.drasabex.app.news

data class CarWashing(
    val date: String,
    val desc: String,
    val index: String
):java.io.Serializable
