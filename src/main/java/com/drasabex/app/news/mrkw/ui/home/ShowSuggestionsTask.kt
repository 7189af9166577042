/*
 * Fills AuditSearchActivity's suggestion list and also serves as that list's row-click host. run
 * copies the JsonpData into the activity's keywords, builds a new SearchHintAdapter over them, and
 * swaps the history panel for the list.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.news.listeners.SearchHintClickListener
import childmode.ChildModeHost
import com.drasabex.app.news.mrkw.ui.adapter.SearchHintAdapter
import com.drasabex.app.news.mrkw.ui.bean.JsonpData

/** Kind 8: shows the suggestions in AuditSearchActivity's list; a tapped row searches it. */
class ShowSuggestionsTask(private val kind: Int, private val target: Any, private val data: Any) : Runnable, ChildModeHost {
    override val activity get() = target as AuditSearchActivity

    override fun run() {
        val list = activity.historyList!!
        activity.keywords = ArrayList((data as JsonpData).g)
        // The layout manager is set only the first time; later runs just replace the adapter.
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(activity)
        list.adapter = SearchHintAdapter(activity.keywords, this)
        list.visibility = View.VISIBLE
        activity.historyLayout!!.visibility = View.GONE
    }

    override fun onItemClickListener(position: Int) =
        SearchHintClickListener(position, activity.historyList!!.adapter!!, 1).onClick(null)
}
