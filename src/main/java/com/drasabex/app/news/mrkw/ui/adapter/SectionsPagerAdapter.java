/*
 * Supplies the tabs of a fragment pager from a channel list: one page per channel, titled with the
 * channel's name. A channel whose code is "1090" gets a HotFragment built from its position, and
 * every other channel gets a NewsFragment built from its Config.Data. destroyItem is overridden
 * with an empty body, so the adapter never tears down a page once it has been created.
 */
package com.drasabex.app.news.mrkw.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.entity.Config;
import com.drasabex.app.news.mrkw.ui.fragment.HotFragment;
import com.drasabex.app.news.mrkw.ui.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    public static final int[] tabTitleIds = new int[]{
            R.string.tab_ebusiness,
            R.string.tab_constellation,
            R.string.tab_astrology,
            R.string.tab_historyToday
    };
    public final Context context;

    public List<Config.Data> channels=new ArrayList<>();

    public SectionsPagerAdapter( Context context, List<Config.Data> channels,FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page's fragment reaches the
        // resumed state, and the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.channels=channels;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, channels [news, code "1090", sports] give NewsFragment,
        // HotFragment.newInstance(1) and NewsFragment. Here the channel code is compared as a
        // string, and a null code would throw.
        if (channels.get(position).getChannel_code().equals("1090")){
            return HotFragment.newInstance(position);
        }
        return NewsFragment.newInstance(channels.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // disable destroyItem
    }

    @Override
    public int getCount() {
        // The page count, the titles and the fragments all index the same list, so the list must
        // not change size without the pager being told.
        return channels.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getChannel_name();
    }
}
