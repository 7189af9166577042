/*
 * A Handler runs tick 30 s after start. tick posts the EventBus message unless the activity is
 * finishing, and always reschedules itself, so the loop continues until stop.
 */
package com.drasabex.app.news.mrkw.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.drasabex.app.news.mrkw.ui.bean.MessageWrap
import org.greenrobot.eventbus.EventBus

/** While started, asks the open screens every 30 s to fill their ad slots from the pools (message 1557). */
class AdRefreshHelper(private val activity: Activity) {
    private val handler = Handler(Looper.getMainLooper())
    private val tick: Runnable = Runnable {
        if (!activity.isFinishing) EventBus.getDefault().post(MessageWrap.getInstance(1557))
        start()
    }

    fun start() {
        // Removing first keeps repeated start or resume calls from stacking parallel loops.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 30_000L)
    }

    fun stop() = handler.removeCallbacks(tick)

    fun resume() = start()
}
