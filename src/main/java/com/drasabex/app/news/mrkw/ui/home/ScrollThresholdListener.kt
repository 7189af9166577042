/*
 * Pauses the detail activity's player once the scroll offset passes a threshold, and restarts it
 * once the view scrolls back to or above that point. The threshold and both flags sit in shared
 * Ref holders.
 */
package com.drasabex.app.news.mrkw.ui.home

import androidx.core.widget.NestedScrollView
import kotlin.jvm.internal.Ref

class ScrollThresholdListener(
    val scrollThresholdPx: Ref.IntRef,
    val hasExceededThreshold: Ref.BooleanRef,
    val activity: NewDetailActivityMr,
    val hasReturnedBelow: Ref.BooleanRef
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(p0: NestedScrollView, p1: Int, p2: Int, p3: Int, p4: Int) {
        val scrollY = p2
        // The paired flags make each transition fire only once. With a threshold of 300, scrolling
        // 0→400→500 pauses once, and scrolling back to 250 starts playback once.
        if (scrollY > scrollThresholdPx.element && !hasExceededThreshold.element) {
            activity.binding.playerView.pause()
            hasExceededThreshold.element = true
            hasReturnedBelow.element = false
        } else if (scrollY <= scrollThresholdPx.element && hasExceededThreshold.element && !hasReturnedBelow.element) {
            activity.binding.playerView.start()
            hasReturnedBelow.element = true
            hasExceededThreshold.element = false
        }
    }
}
