/*
 * Stateless object with converter2Small, which takes a URL string and returns nothing.
 */
package com.drasabex.app.news.mrkw.util

object WebPictureConverter {
    fun converter2Small(url: String) {
    }
}
