package androidx.constraintlayout.core.state

import com.drasabex.app.news.mrkw.ui.bean.Channel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The app's merged lambda class (not constraintlayout's). Kind 13: each home tab is titled with its channel's name. */
class a_2(private val target: Any, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        @Suppress("UNCHECKED_CAST")
        tab.text = (target as List<Channel>)[position].channel_name
    }
}
