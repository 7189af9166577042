/*
 * Exposes the home screen's tab row, action button and channel pager, all found by id at
 * construction. A missing or wrongly typed view throws there.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.drasabex.app.news.mrkw.R
import com.google.android.material.tabs.TabLayout

/** Binding for R.layout.activity_home: the tab row, its action button and the channel pager. */
class ActivityHomeBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val contentLayout: LinearLayout = rootView.findViewById(R.id.content_layout)!!
    @JvmField val tabLayout: TabLayout = rootView.findViewById(R.id.tab_layout)!!
    @JvmField val actionButton: ImageView = rootView.findViewById(R.id.action_button)!!
    @JvmField val viewPager: ViewPager2 = rootView.findViewById(R.id.view_pager)!!

    /**
     * Returns the root typed as View, although it is always a LinearLayout here, so callers that
     * need a LinearLayout must cast.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates detached; the cast to LinearLayout throws if the layout root changes type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false) as LinearLayout)
    }
}
