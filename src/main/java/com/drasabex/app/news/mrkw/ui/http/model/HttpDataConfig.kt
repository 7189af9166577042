package com.drasabex.app.news.mrkw.ui.http.model

/** A reply of the app's config server: the payload sits under "data" (absent when there is none). */
class HttpDataConfig<T>(val data: T?)
