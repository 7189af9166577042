/*
 * Shows a Baidu content ad view for one tab. The section number passed to newInstance is read in
 * onCreate, and onCreateView maps it to an ad space ID and calls init. init reads the font size
 * and recommend switch from SPUtils preferences, builds the request, creates the CpuAdView, starts
 * loading and adds a progress bar. The view is built once per fragment instance and reused when
 * the fragment's view is recreated.
 */
package com.drasabex.app.news.mrkw.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.drasabex.app.news.infostream.app.config.SPUtils;
import com.drasabex.app.news.mrkw.TabActivity;
import com.drasabex.app.news.mrkw.databinding.FragmentTabBinding;

import java.util.Map;
import java.util.UUID;

/**
 * A fragment showing a content ad view for one section.
 */
public class TestholderFragment extends Fragment {

  CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.LARGE;
  private String mLocknews = "0"; //是否锁定 资讯频道，禁止 切换 默认 0 否  1 锁定

  private String getAppsid() {
    return TabActivity.DEFAULT_APPSID;
  }

  ProgressBar progressBar = null;

  CpuAdView mCpuView;
  static String TAG = "PlaceholderFragment";
  private PageViewModel pageViewModel;
  private FragmentTabBinding binding;

  int index;
  private static final String ARG_SECTION_NUMBER = "section_number";

  /**
   * Returns a new instance of this fragment for the given section
   * number.
   * @param sectionNumber 序号
   */
  public static TestholderFragment newInstance(int sectionNumber) {
    TestholderFragment fragment = new TestholderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
    // Index defaults to 1 when no arguments are set, which selects the first ad space below.
    index = 1;
    if (getArguments() != null) {
      index = getArguments().getInt(ARG_SECTION_NUMBER);
    }
    pageViewModel.setIndex(index);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentTabBinding.inflate(inflater, container, false);
    binding.getRoot();

    // mCpuView survives onDestroyView, so a recreated view gets the same ad view without a new
    // request. An index outside 1 to 12 never calls init, and the method then returns null.
    if (mCpuView == null) {
      if (index == 1) {
        init(1022);
      }
      if (index == 2) {
        init(1057);

      }
      if (index == 3) {
        init(1088);

      }
      if (index == 4) {
        init(1035);

      }
      if (index == 5) {
        init(1007);

      }
      if (index == 6) {
        init(1013);

      }
      if (index == 7) {
        init(1002);

      }

      if (index == 8) {
        init(1009);

      }

      if (index == 9) {
        init(1062);

      }
      if (index == 10) {
        init(1059);

      }

      if (index == 11) {
        init(1060);

      }
      if (index == 12) {
        init(1064);

      }
    }

    return mCpuView;
  }




  void init(int _adspaceID) {
    // A new 16-character user ID is made on every init call from the start of a random UUID with
    // its dashes removed, so the ID is not kept between views.
    String user_id = UUID.randomUUID().toString().replace("-","").substring(0, 16);


    // Only these four stored codes change the size; any other value keeps the previous one, which
    // is LARGE at first.
    String fontsize = SPUtils.getInstance().getString("fontsize");
    if (fontsize.equals("reg")) {
      mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    }
    if (fontsize.equals("lrg")) {
      mDefaultCpuLpFontSize = CpuLpFontSize.LARGE;
    }
    if (fontsize.equals("xlg")) {
      mDefaultCpuLpFontSize = CpuLpFontSize.EXTRA_LARGE;
    }
    if (fontsize.equals("xxl")) {
      mDefaultCpuLpFontSize = CpuLpFontSize.XX_LARGE;
    }

    // The switch defaults to false when unset, which sends locknews "0".
    boolean recommend_switch = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", false);
    Log.d(TAG, "init: "+recommend_switch);
    if (recommend_switch) {
      mLocknews = "1";
    } else {
      mLocknews = "0";
    }

    CPUWebAdRequestParam mCpuAdRequestParam = new CPUWebAdRequestParam.Builder().setLpFontSize(mDefaultCpuLpFontSize).setLpDarkMode(false).setCustomUserId(user_id).addExtra("locknews", mLocknews).build();
    mCpuView = new CpuAdView(this.getContext(), getAppsid(), _adspaceID, mCpuAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
      @Override
      public void onContentClick() {
        Log.d(TAG, "onContentClick: ");
      }

      @Override
      public void onContentImpression(String s) {
        Log.d(TAG, "impressionContentNums =  " + s);

      }

      @Override
      public void onAdClick() {
        Log.d(TAG, "onAdClick: ");
      }

      @Override
      public void onAdImpression(String s) {
        Log.d(TAG, "impressionAdNums =  " + s);
      }

      @Override
      public void loadDataError(String s) {
        Log.d(TAG, "loadDataError: "+s);

      }

      @Override
      public void onExitLp() {

      }

      @Override
      public void onLpContentStatus(Map<String, Object> map) {

      }
    });

    // Loading starts before the progress bar is attached, and the listener callbacks only log.
    mCpuView.requestData();

    // Loading indicator shown on top of the ad view
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200,200);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // These sizes are in pixels, so the bar's on-screen position changes with screen density: it
    // is 200 by 200 px, centered horizontally, and 850 px below the top.
    params.topMargin=850;


    progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
    progressBar.setLayoutParams(params);

    // Index 0 makes the bar the first child of the ad view.
    mCpuView.addView(progressBar, 0);
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the binding is released; mCpuView and progressBar stay referenced by the fragment.
    binding = null;
  }
}
