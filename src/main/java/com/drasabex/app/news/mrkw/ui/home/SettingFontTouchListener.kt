/*
 * Lets the user drag a font-size thumb horizontally and snaps it to one of
 * SettingFontActivity.thumbPositions on release. DOWN records the finger's raw X and the thumb's
 * X. MOVE shifts the thumb by the finger's travel, clamped between positions 0 and 3. UP or CANCEL
 * animates to the closest position and reports a changed choice.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.MotionEvent
import android.view.View

class SettingFontTouchListener internal constructor(private val activity: SettingFontActivity) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val settingFontActivity = activity

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                settingFontActivity.downX = event.rawX
                settingFontActivity.lastX = view.x
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, lastX 100, downX 300 and rawX 340 give newX 140 before clamping.
                var newX = settingFontActivity.lastX + (event.rawX - settingFontActivity.downX)
                val minX = settingFontActivity.thumbPositions[0]
                val maxX = settingFontActivity.thumbPositions[3]
                if (newX < minX) newX = minX
                if (newX > maxX) newX = maxX
                view.x = newX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // snap the thumb to the nearest font size position
                val currentX = view.x
                val positions = settingFontActivity.thumbPositions
                var closestIndex = 0
                var minDistance = Math.abs(currentX - positions[0])

                // On a tie, the lower index is kept, because only a strictly smaller distance
                // wins.
                for (i in positions.indices) {
                    val distance = Math.abs(view.x - positions[i])
                    if (distance < minDistance) {
                        minDistance = distance
                        closestIndex = i
                    }
                }

                view.animate().x(positions[closestIndex]).setDuration(200).start()
                if (closestIndex != settingFontActivity.fontIndex) {
                    settingFontActivity.fontIndex = closestIndex
                    // The listener receives a 1-based size; index 2 reports 3.
                    settingFontActivity.sliderListener.onFontSizeChanged(closestIndex + 1)
                }
            }
            else -> return false
        }

        return true
    }
}
