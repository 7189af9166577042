/*
 * Routes clicks on the search screen by type. Type 1 clears saved history and hides its container,
 * 2 empties the input and hides the clear button, 0 searches, and any other value finishes the
 * activity.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.View

class SearchClickListener(
    val activity: SearchActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                activity.tagLayout?.setLimit(true)
                SearchActivity.saveSearchHistory(null)
                activity.historyContainer!!.setVisibility(View.GONE)
                activity.refreshHistoryTags()
            }
            2 -> {
                activity.searchInput!!.setText("")
                activity.clearInputButton?.setVisibility(View.GONE)
            }
            0 -> activity.performSearch()
            else -> activity.finish()
        }
    }
}
