/*
 * Example: extract("OAID: ab\nVAID: cd", "OAID:", "\n") gives "ab" after trimming; an absent start
 * marker gives null.
 */
package com.drasabex.app.news.mrkw.util

/** Picks a value out of the OAID helper's text: what stands between start and end (or the text's end). */
class OaidParser {
    fun extract(text: String, start: String, end: String): String? {
        val from = text.indexOf(start).takeIf { it >= 0 }?.plus(start.length) ?: return null
        val to = text.indexOf(end, from).takeIf { it >= 0 } ?: text.length
        return text.substring(from, to).trim()
    }
}
