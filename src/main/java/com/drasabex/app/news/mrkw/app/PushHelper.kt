/*
 * Reports app start to the Umeng push agent obtained from the given context.
 */
package com.drasabex.app.news.mrkw.app

import android.content.Context
import com.umeng.message.PushAgent

/**
 * Starts Umeng push once the user has agreed.
 */
object PushHelper {
    fun init(context: Context) {
        PushAgent.getInstance(context).onAppStart()
    }
}
