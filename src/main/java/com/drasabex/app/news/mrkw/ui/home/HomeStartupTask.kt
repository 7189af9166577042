/*
 * Runs one of two startup steps for HomeActivityMr, chosen by kind. Kind 0 reads the ChildMode
 * preferences. If a password is stored, it opens ChildModeActivity and finishes the home screen.
 * If not, it loads ads unless audit mode is on, reveals the content, styles the system bars, wires
 * the action button and, when channels exist, builds the channel pager and links it to the tab
 * layout. Any other kind only resets lastBackPressTime.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.adapter.MrViewPagerAdapter
import com.drasabex.app.news.mrkw.ui.mine.activity.ChildModeActivity
import com.drasabex.app.news.mrkw.util.AdDialogHelper
import com.drasabex.app.news.mrkw.util.AdLoader
import com.drasabex.app.news.mrkw.util.AdTimeTracker
import com.drasabex.app.news.mrkw.util.TtFeedAdLoader
import com.drasabex.app.news.infostream.app.config.SPUtils
import tab.PagerTabSelectedListener
import tab.TabPageChangeCallback

internal class HomeStartupTask constructor(private val activity: HomeActivityMr, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val homeActivityMr = activity
                // The !! throws if AdTimeTracker returns no instance, before any preference is
                // read.
                val adTimeTracker = AdTimeTracker.getInstance()!!

                val prefs = activity.getSharedPreferences("ChildMode", 0)
                val hasPassword = !TextUtils.isEmpty(prefs.getString("password", null))
                // hasShown becomes true exactly when a non-empty child-mode password is stored; a
                // missing value (null) counts as empty.
                adTimeTracker.hasShown = hasPassword

                if (!hasPassword) {
                    // A missing KEY_AUDIT_MODE entry reads as false, so ads are requested unless
                    // audit mode was stored as true.
                    if (!SPUtils.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)) {
                        val adLoader = AdDialogHelper()
                        adLoader.show(activity)
                        val feedLoader = TtFeedAdLoader()
                        feedLoader.load(activity)
                        TtFeedAdLoader().load(activity)
                        AdLoader().load(activity)
                    }
                    homeActivityMr.binding.contentLayout.visibility = View.VISIBLE
                    // status bar and navigation bar styling
                    ImmersionBar.with(activity)
                        .statusBarColor(R.color.colorBlockReply)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.black)
                        .autoDarkModeEnable(true, 0.2f)
                        .fitsSystemWindows(true)
                        .init()

                    homeActivityMr.binding.actionButton.setOnClickListener(
                        HomeClickListener(activity, 2)
                    )

                    // From here on a config that arrives late rebuilds the tabs (HomeActivityMr.onHttpEnd).
                    homeActivityMr.configReady = true
                    // With null or empty channels the method returns after showing the content,
                    // and the pager gets no adapter.
                    val channelList = HomeActivityMr.channels
                    if (channelList != null && channelList.size > 0) {
                        val fragmentManager = homeActivityMr.supportFragmentManager
                        val channelList2 = HomeActivityMr.channels
                        val lifecycle = homeActivityMr.lifecycle
                        homeActivityMr.pagerAdapter = MrViewPagerAdapter(fragmentManager, channelList2, lifecycle)
                        homeActivityMr.binding.viewPager.adapter = homeActivityMr.pagerAdapter
                        // The limit equals the channel count, so the pager keeps every channel
                        // page on either side of the current one instead of dropping it while
                        // swiping.
                        homeActivityMr.binding.viewPager.offscreenPageLimit = HomeActivityMr.channels!!.size
                        homeActivityMr.binding.viewPager.registerOnPageChangeCallback(HomeActivityMr.PageChangeListener(homeActivityMr))
                        TabLayoutMediator(
                            homeActivityMr.binding.tabLayout,
                            homeActivityMr.binding.viewPager,
                            HomeTabAndSearchTagCallback(HomeActivityMr.channels, 13)

                        ).attach()
                        val binding = homeActivityMr.binding
                        val layout = binding.tabLayout
                        val pager = binding.viewPager
                        // attach() registered its own tab-selected listener. Clearing all
                        // listeners first means tab taps reach the pager through the
                        // PagerTabSelectedListener added next.
                        layout.clearOnTabSelectedListeners()
                        layout.addOnTabSelectedListener(PagerTabSelectedListener(pager, layout))
                        // The pager now has several page-change callbacks: PageChangeListener, the
                        // mediator's and TabPageChangeCallback. Each one runs on every page
                        // change.
                        pager.registerOnPageChangeCallback(TabPageChangeCallback(layout))

                        homeActivityMr.binding.tabLayout.tabMode = TabLayout.MODE_AUTO
                        return
                    }
                    return
                }
                // This is reached only when a child-mode password exists. finish() closes the home
                // screen after ChildModeActivity is started.
                homeActivityMr.startActivity(Intent(activity, ChildModeActivity::class.java))
                homeActivityMr.finish()
            }
            else -> {
                val homeActivityMr2 = activity
                homeActivityMr2.lastBackPressTime = 0
            }
        }
    }
}
