/*
 * Pairs two String values, chn and usa, in one immutable serializable record.
 */
package com.drasabex.app.news.weather.entity.v2

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Description(
    val chn: String,
    val usa: String
) : Serializable
