/*
 * Maps an action code to a click for the video detail activity: 0 goes back, 1 opens
 * AuditSearchActivity, and any other value opens SettingFontActivity.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Intent
import android.view.View

class VideoDetailClickListener(private val activity: NewVideoDetailActivityMr, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                activity.startActivity(Intent(activity, AuditSearchActivity::class.java))
            }

            else -> {
                val intent = Intent(activity, SettingFontActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
