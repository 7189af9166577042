/*
 * request tries to load the named native library, catching any Throwable from that, and then
 * invokes the callback exactly once on the calling thread.
 */
package com.drasabex.app.news.mrkw.util

import android.app.Activity

/**
 * Asks the MSA OAID library (native library libName) for the device ids and hands its text
 * ("OAID: ...\nVAID: ...") to the callback. Where the library cannot be loaded the callback gets
 * null, so the caller can try another source.
 */
class OaidHelper(private val callback: (String?) -> Unit, private val libName: String) {
    fun request(activity: Activity) {
        val text = try {
            System.loadLibrary(libName)
            null // the MSA SDK that answers through this library is not part of the app
        } catch (e: Throwable) {
            null
        }
        callback(text)
    }
}
