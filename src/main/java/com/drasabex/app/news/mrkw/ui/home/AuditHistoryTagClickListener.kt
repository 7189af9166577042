/*
 * Replays a tapped history tag: the word goes into AuditSearchActivity's input and the search runs
 * at once. The target must be that activity, or the cast throws.
 */
package com.drasabex.app.news.mrkw.ui.home

import com.drasabex.app.news.mrkw.weight.flowlayout.TagMrFlowLayout

/** Kind 3: a tapped history tag of AuditSearchActivity searches that word again. */
class AuditHistoryTagClickListener(private val target: Any, private val kind: Int) : TagMrFlowLayout.OnTagClickListener {
    override fun onTagClick(view: android.view.View, position: Int) {
        val activity = target as AuditSearchActivity
        // Cleared before setText, so anything reacting to the text change during that call sees it
        // false.
        activity.canSearch = false
        activity.searchInput!!.setText(activity.searchHistory[position])
        activity.searchInput!!.setSelection(activity.searchInput!!.text!!.length)
        activity.performSearch()
    }
}
