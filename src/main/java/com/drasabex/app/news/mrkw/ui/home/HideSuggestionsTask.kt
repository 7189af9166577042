/*
 * A Runnable for posting. A null historyList makes it do nothing, while a target of another type
 * throws.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.View

/** Kind 8: hides AuditSearchActivity's suggestion list. */
class HideSuggestionsTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as AuditSearchActivity).historyList?.visibility = View.GONE
    }
}
