/*
 * One click listener for two screens, with kind deciding the target's type. Any kind other than 1
 * treats the target as HomeActivityMr.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Intent
import android.view.View
import com.drasabex.app.news.mrkw.ui.activity.SettingsActivity

/**
 * Kind 1: the audit page's retry view reloads the first page.
 * Kind 2: the home tab row's button opens the settings, as the 3.0.8 home's settings button does.
 */
class HomeClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            val fragment = target as AuditModeFragmentMr
            fragment.binding.emptyView.visibility = View.GONE
            fragment.binding.loadingView.visibility = View.VISIBLE
            // Page 0 makes AuditListRequest replace the list rather than append to it. The loading
            // view stays up until that reply arrives.
            fragment.page = 0
            fragment.loadNews(fragment.channelId)
        } else {
            val activity = target as HomeActivityMr
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }
}
