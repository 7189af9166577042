/*
 * shouldRequest stays true until markRequested stores today's number; the -1 default makes a first
 * run always ask.
 */
package com.drasabex.app.news.mrkw.util

import android.content.Context
import com.drasabex.app.news.infostream.app.config.SPUtils

/** The notification prompt is asked at most once a day. */
object NotificationPermissionHelper {
    private const val KEY = "KEY_NOTIFICATION_PROMPT_DAY"

    /**
     * Counts whole days since the epoch in UTC, so the day turns over at UTC midnight rather than
     * local midnight.
     */
    private fun today() = System.currentTimeMillis() / 86_400_000L

    @JvmStatic
    fun shouldRequest(context: Context) = SPUtils.getInstance().getLong(KEY, -1L) != today()

    @JvmStatic
    fun markRequested(context: Context) = SPUtils.getInstance().putLong(KEY, today())

    @JvmStatic
    fun shouldShowPrompt(context: Context) = shouldRequest(context)

    @JvmStatic
    fun markShown(context: Context) = markRequested(context)
}
