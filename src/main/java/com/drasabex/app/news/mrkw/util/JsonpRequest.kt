/*
 * fetch enqueues one GET on ServerClient's shared client, with this object as callback. A failure
 * passes the exception message, a non-2xx reply passes its status code, and success passes the
 * whole body.
 */
package com.drasabex.app.news.mrkw.util

import com.drasabex.app.news.mrkw.app.ServerClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** GETs a JSONP url through the app's OkHttp client and hands the reply text (or an error) to the callback, on OkHttp's thread. */
class JsonpRequest(val callback: ResultCallback) : Callback {
    fun fetch(url: String) {
        ServerClient.okHttpClient.newCall(Request.Builder().url(url).build()).enqueue(this)
    }

    override fun onFailure(call: Call, e: IOException) = callback.onError(e.message ?: "Unknown error")

    /**
     * use closes the response after reading, releasing its connection.
     */
    override fun onResponse(call: Call, response: Response) = response.use {
        if (it.isSuccessful) callback.onSuccess(it.body!!.string()) else callback.onError("HTTP request failed: ${it.code}")
    }
}
