/*
 * Holds one weather result: alerts of untyped items, area info, daily and hourly lists, a
 * key-point text and realtime data.
 */
package com.drasabex.app.news.weather.entity.v2

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Result(
    val alert: List<Any>,
    val areaInfo: AreaInfo,
    val daily: List<Daily>,
    val forecast_keypoint: String,
    val hourly: List<Hourly>,
    val realtime: Realtime
) : Serializable
