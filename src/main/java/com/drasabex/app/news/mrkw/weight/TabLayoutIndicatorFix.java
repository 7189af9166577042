/*
 * Links a TabLayout to a ViewPager2 and labels each tab with its channel's name. Its own tab
 * listener then moves the pager on tab taps, and a page callback keeps the selected tab matching
 * the page.
 */
package com.drasabex.app.news.mrkw.weight;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.drasabex.app.news.mrkw.ui.bean.Channel;

import java.util.List;

/**
 * 解决TabLayout与ViewPager2不同步,导致指示器错位的问题
 */
public class TabLayoutIndicatorFix {

    /**
     * Clearing listeners after attach removes any tab-selected listener the mediator added, so tab
     * taps move the pager only through the listener registered here.
     */
    public static void setupTabLayoutWithViewPager2(TabLayout tabLayout, ViewPager2 viewPager2, List<Channel> list) {
        // Initially connect TabLayout and ViewPager2 using TabLayoutMediator
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(list.get(position).getChannel_name())).attach();

        // Clear any existing listeners
        tabLayout.clearOnTabSelectedListeners();

        // Manually synchronize the ViewPager2 with TabLayout and adjust the indicator
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Smooth scrolling is requested only when the pager is already on that position;
                // with current 0 and tab 3, |0-3| = 3, so the page jumps without animation.
                viewPager2.setCurrentItem(tab.getPosition(), Math.abs(viewPager2.getCurrentItem() - tab.getPosition()) == 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition(), Math.abs(viewPager2.getCurrentItem() - tab.getPosition()) == 0);
                // This is posted to the view's message queue, so the indicator snaps to the tab
                // with zero offset after the current work finishes.
                tabLayout.post(() -> tabLayout.setScrollPosition(tab.getPosition(), 0f, true));
            }
        });

        // Keep the selected tab in sync with ViewPager2 page changes
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The check avoids selecting the already-selected tab again, which would otherwise
                // fire onTabReselected.
                if (tabLayout.getSelectedTabPosition() != position) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }

        });
    }
}
