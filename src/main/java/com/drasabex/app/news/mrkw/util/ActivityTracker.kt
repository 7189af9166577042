/*
 * One shared instance whose currentActivity follows resume events. It is cleared on pause or
 * destroy only when that activity is the one recorded. context exposes that same reference as a
 * Context.
 */
package com.drasabex.app.news.mrkw.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/** Knows the activity in front (the last one resumed and not yet paused or destroyed). Registered by MrkwApp. */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    /** The front activity, or null when none is shown. */
    val context: Context? get() = currentActivity

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity check for overlapping screens: if B has already resumed when A's pause arrives,
        // A !== B and B stays current instead of being wiped.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityDestroyed(activity: Activity) = onActivityPaused(activity)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = ActivityTracker()

        @JvmStatic fun getInstance() = instance

        @JvmStatic fun current() = instance
    }
}
