/*
 * Click handler for one font-size stop on SettingFontActivity: a tap moves the thumb to the stop's
 * index.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.View

internal class SettingFontStopClickListener constructor(private val activity: SettingFontActivity, private val index: Int, private val kind: Int) : View.OnClickListener {

    /**
     * Both kinds move the thumb to the same index, so kind does not change the result.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.moveThumbTo(index)
            }
            else -> {
                activity.moveThumbTo(index)
            }
        }
    }
}
