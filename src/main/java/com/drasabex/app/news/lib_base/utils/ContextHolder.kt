/*
 * Keeps the Application given to init; reading context before init throws.
 */
package com.drasabex.app.news.lib_base.utils

import android.app.Application

object ContextHolder {
    private lateinit var appContext: Application

    val context get() = appContext

    fun init(context: Application) {
        appContext = context
    }

}
