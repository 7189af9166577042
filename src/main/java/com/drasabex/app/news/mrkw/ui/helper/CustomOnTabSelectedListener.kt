/*
 * Gives TabLayout.OnTabSelectedListener empty defaults, so subclasses override only the tab events
 * they handle.
 */
package com.drasabex.app.news.mrkw.ui.helper

import com.google.android.material.tabs.TabLayout

abstract class CustomOnTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
