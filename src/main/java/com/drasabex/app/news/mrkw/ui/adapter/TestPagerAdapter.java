/*
 * Builds one pager page per channel, like SectionsPagerAdapter, but every page is a
 * PlaceholderFragment that receives its own position and the whole channel list. No channel code
 * is checked, and destroyItem is emptied so that created pages are kept.
 */
package com.drasabex.app.news.mrkw.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasabex.app.news.mrkw.entity.Config;
import com.drasabex.app.news.mrkw.ui.fragment.PlaceholderFragment;

import java.util.List;

public class TestPagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public List<Config.Data> channels;

    public TestPagerAdapter( Context context, List<Config.Data> channels, FragmentManager fm) {
        // The single-argument FragmentPagerAdapter constructor uses the legacy behavior, where
        // fragments that are off screen are still resumed and only get setUserVisibleHint.
        super(fm);
        this.context = context;
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {

        return PlaceholderFragment.newInstance(position,channels);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // disable destroyItem
    }

    @Override
    public int getCount() {
        // channels must be non-null before the pager first asks for its count.
        return channels.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getChannel_name();
    }
}
