/*
 * One listener class serves several buttons on the news detail screen. Each instance is bound to a
 * single action code when it is built, and it holds no state of its own. On a click it only calls
 * into the activity or starts another activity.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Intent
import android.view.View
import com.drasabex.app.news.mrkw.databinding.ActivityNewDetailBinding

class NewDetailClickListener(
    val activity: NewDetailActivityMr,
    val action: Int // 0: toggleOrientation, 1: retry loading, 2: search, other: font settings
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.toggleOrientation()
            // Retry hides the error view and shows the loading view before calling loadData, so
            // progress is visible while the reload runs.
            1 -> {
                (activity.binding as ActivityNewDetailBinding).errorView.visibility = View.GONE
                (activity.binding as ActivityNewDetailBinding).loadingView.visibility = View.VISIBLE
                activity.loadData()
                // The flag is set as soon as loadData returns.
                activity.dataLoaded = true
            }
            2 -> {
                activity.startActivity(Intent(activity, AuditSearchActivity::class.java))
            }
            else -> {
                activity.startActivity(Intent(activity, SettingFontActivity::class.java))
            }
        }
    }
}
