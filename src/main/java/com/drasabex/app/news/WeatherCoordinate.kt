/*
 * Serializable record of string fields plus a location list and a nested Result, which must also
 * be Serializable to serialize.
 */
package com.drasabex.app.news

import java.io.Serializable

data class WeatherCoordinate(
    val api_status: String,
    val api_version: String,
    val lang: String,
    val location: List<String>,
    val result: Result,
    val server_time: String,
    val status: String,
    val timezone: String,
    val tzshift: String,
    val unit: String
) : Serializable
