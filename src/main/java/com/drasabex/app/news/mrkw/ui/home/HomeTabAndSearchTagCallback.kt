/*
 * One object fills two roles, chosen by what target is: a List of Channel for tab titles, or a
 * SearchActivity for history taps. Calling the other role's method throws a ClassCastException.
 */
package com.drasabex.app.news.mrkw.ui.home

import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.drasabex.app.news.mrkw.weight.flowlayout.TagMrFlowLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Kind 13: each home tab is titled with its channel's name.
 * Kind 8: a tapped history tag of SearchActivity searches that word again.
 */
class HomeTabAndSearchTagCallback(private val target: Any, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy, TagMrFlowLayout.OnTagClickListener {
    /**
     * position indexes the channel list directly, so the list needs one entry per tab.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        @Suppress("UNCHECKED_CAST")
        tab.text = (target as List<Channel>)[position].channel_name
    }

    override fun onTagClick(view: android.view.View, position: Int) {
        val activity = target as SearchActivity
        activity.isHistoryVisible = false
        activity.searchInput!!.setText(activity.historyList[position])
        activity.performSearch()
    }
}
