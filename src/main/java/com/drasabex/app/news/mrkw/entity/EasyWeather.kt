/*
 * Groups one Cityinfo, a list of Weathers3d entries and one WeathersNow.
 */
package com.drasabex.app.news.mrkw.entity

data class EasyWeather(
        val cityinfo: Cityinfo,
        val weathers_3d: List<Weathers3d>,
        val weathers_now: WeathersNow
)
