/*
 * Binds the home page's channel tabs, settings button, channel pager and loading view, each looked
 * up by id once when the binding is constructed. Missing ids throw.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.drasabex.app.news.mrkw.R
import com.google.android.material.tabs.TabLayout

/** Binding for R.layout.home_page: channel tabs, settings icon, channel pager and its loading view. */
class HomePageBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tabLayout: TabLayout = rootView.findViewById(R.id.tab_layout)!!
    @JvmField val settingsButton: View = rootView.findViewById(R.id.settings_button)!!
    @JvmField val viewPager: ViewPager2 = rootView.findViewById(R.id.view_pager)!!
    /**
     * Typed as View, so any view class can back it in the layout.
     */
    @JvmField val loading: View = rootView.findViewById(R.id.loading)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = HomePageBinding(inflater.inflate(R.layout.home_page, null, false))
    }
}
