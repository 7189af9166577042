/*
 * Supplies a ViewPager with one fragment per channel in the list given to the second constructor.
 * Page count and titles come straight from that list, so it must be set before the pager asks for
 * pages. Each page position is used directly as an index into the list.
 */
package com.drasabex.app.news.mrkw.ui.main;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.ui.bean.Config;

import java.util.List;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

  @StringRes private static final int[] TAB_TITLES =
      new int[] {
        R.string.tab_text_2, R.string.tab_text_3,
          R.string.tab_text_5,
        R.string.tab_text_7,
    };
  private final Context mContext;

  List<Config.Data> mChannels;

  public SectionsPagerAdapter(Context context, FragmentManager fm) {
    super(fm);
    mContext = context;
  }

  public SectionsPagerAdapter(Context context,List<Config.Data> mDatas, FragmentManager fm) {
    super(fm);
    mContext = context;
    this.mChannels=mDatas;
  }

  @Override
  public Fragment getItem(int position) {
    // getItem is called to instantiate the fragment for the given page.
    if(mChannels.get(position).getChannel_code().equals("1090")){
      return  HotFragment.newInstance(position);
    }else {
      return CommondFragment.newInstance(position,mChannels);
    }

  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    return mChannels.get(position).getChannel_name();
  }

  @Override
  public int getCount() {
    return mChannels.size();
  }

  /**
   * The empty body skips FragmentPagerAdapter's own detach, so pages scrolled out of range keep
   * their fragments attached.
   */
  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    //是否虚页优化
  }
}
