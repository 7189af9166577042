/*
 * Returns the text between the first start marker and the next end marker after it, or an empty
 * string if either is missing.
 */
package com.drasabex.app.news.mrkw.util

class IOUtilMr {
    fun extractString(source: String, start: String, end: String?): String {
        val startIndex = source.indexOf(start)
        val endIndex = source.indexOf(end!!, startIndex + start.length)

        return if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            source.substring(startIndex + start.length, endIndex)
        } else {
            ""
        }
    }
}
