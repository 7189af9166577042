/*
 * Groups five String index values; each Daily carries one as its life_index field.
 */
package com.drasabex.app.news.weather.entity.v2

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LifeIndex(
    val carWashing: String,
    val coldRisk: String,
    val comfort: String,
    val dressing: String,
    val ultraviolet: String
) : Serializable
