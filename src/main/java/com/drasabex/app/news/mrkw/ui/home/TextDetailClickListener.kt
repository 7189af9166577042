/*
 * Routes taps on NewTextDetailActivityMr's controls by the mode fixed at construction: 0 goes
 * back, 1 opens AuditSearchActivity, and any other value opens SettingFontActivity.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Intent
import android.view.View

class TextDetailClickListener(val activity: NewTextDetailActivityMr, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        // The tapped view is not consulted, so one listener always performs the same action.
        when (mode) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                activity.startActivity(Intent(activity, AuditSearchActivity::class.java))
            }

            else -> {
                activity.startActivity(Intent(activity,SettingFontActivity::class.java))
            }
        }
    }

}
