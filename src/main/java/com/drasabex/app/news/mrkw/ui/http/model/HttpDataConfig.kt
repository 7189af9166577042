package com.drasabex.app.news.mrkw.ui.http.model

/** The config server's reply: code, msg and the data of type T. */
class HttpDataConfig<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
