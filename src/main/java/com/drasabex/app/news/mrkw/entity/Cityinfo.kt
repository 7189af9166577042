/*
 * A plain holder of location fields: adcode is numeric and every other field is a string.
 */
package com.drasabex.app.news.mrkw.entity

data class Cityinfo(
        val adcode: Int,
        val city: String,
        val district: String,
        val info: String,
        val infocode: String,
        val province: String,
        val status: String
)
