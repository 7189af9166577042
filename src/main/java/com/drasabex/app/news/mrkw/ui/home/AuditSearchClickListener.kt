/*
 * A single click handler for the audit search screen whose behaviour is fixed by type. Type 1
 * clears saved history and hides it, 2 empties the input, 0 runs the search, and any other value
 * closes the activity.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.View

class AuditSearchClickListener(
    val activity: AuditSearchActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                activity.tagLayout?.setLimit(true)
                AuditSearchActivity.saveHistory(null)
                activity.historyLayout!!.setVisibility(View.GONE)
                activity.refreshHistory()
            }
            2 -> {
                activity.searchInput!!.setText("")
                activity.clearButton?.setVisibility(View.INVISIBLE)
            }
            0 -> activity.performSearch()
            else -> activity.finish()
        }
    }
}
