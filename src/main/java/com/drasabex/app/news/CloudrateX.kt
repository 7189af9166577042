/*
 * Holds a single cloudrate value at one datetime, not Cloudrate's avg/max/min.
 */
package com.drasabex.app.news

data class CloudrateX(
    val datetime: String,
    val value: String
):java.io.Serializable
