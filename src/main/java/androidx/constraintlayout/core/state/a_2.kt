package androidx.constraintlayout.core.state

import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.drasabex.app.news.mrkw.ui.home.SearchActivity
import com.drasabex.app.news.mrkw.weight.flowlayout.TagMrFlowLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The app's merged lambda class (not constraintlayout's). Kind 13: each home tab is titled with its channel's name.
 * Kind 8: a tapped history tag of SearchActivity searches that word again.
 */
class a_2(private val target: Any, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy, TagMrFlowLayout.OnTagClickListener {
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
