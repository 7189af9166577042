/*
 * Shows one channel of a web-based content feed inside a tab. The two-argument newInstance stores
 * the channel list in a static field that every instance shares, and puts the tab position in the
 * arguments. onCreate copies that position into index. On the first pass, onCreateView resolves it
 * to a channel code and calls init. init reads the font size and the recommend switch from
 * SPUtils, builds the request, and creates the ad view with a listener that forwards clicks,
 * impressions and close events to the two analytics SDKs; it then starts the request and adds a
 * spinner.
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

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.drasabex.app.news.infostream.app.config.SPUtils;
import com.drasabex.app.news.mrkw.TabActivity;
import com.drasabex.app.news.mrkw.databinding.FragmentTabBinding;
import com.drasabex.app.news.mrkw.ui.bean.Config;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 功能：模拟信息流分页展现
 */
public class PlaceholderFragment extends Fragment {
    static String TAG = PlaceholderFragment.class.getSimpleName();
    /**
     * Used when the stored fontsize value matches none of reg, lrg, xlg or xxl; init changes it
     * only on a match, so a later init keeps whatever an earlier one set.
     */
    CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.LARGE;
    /**
     * Sent as the locknews extra; init sets it to "1" when RECOMMEND_SWITCH is true and to "0"
     * otherwise.
     */
    private String mLocknews = "0";
    private PageViewModel pageViewModel;
    private FragmentTabBinding binding;

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_CHANNEL_CODE = "channel_code";
    /**
     * Static, so the most recent two-argument newInstance call decides the list that every
     * instance reads; the one-argument newInstance leaves it as it was.
     */
    static List<Config.Data> mChannels;
    private String getAppsid(){
        return TabActivity.DEFAULT_APPSID;
    }
    /**
     * Created by init and kept across onDestroyView, so a fragment whose view is recreated returns
     * the same ad view without making a new request.
     */
    CpuAdView mCpuView;
    ProgressBar progressBar = null;
    /**
     * Leaves mChannels unchanged, so onCreateView works only if an earlier two-argument call
     * filled it with at least i+1 entries, or if the channel code is already in the arguments.
     */
    public static PlaceholderFragment newInstance(int i) {
        PlaceholderFragment pf = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, i);
        pf.setArguments(args);
        return pf;
    }

    public static PlaceholderFragment newInstance(int i, List<Config.Data> channels) {
        mChannels = channels;
        PlaceholderFragment pf = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, i);
        pf.setArguments(args);
        return pf;
    }

    int index;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments index stays 0, so the first channel in mChannels is used.
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentTabBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        if(mCpuView==null){
            // The first time, needs the static mChannels set by the two-argument newInstance and an
            // index inside it; the code is then kept in the arguments so a recreated fragment can
            // reuse it. The channel code must parse as an int, or NumberFormatException is thrown. The
            // ad view is built once per fragment instance and is returned in place of the binding
            // root.
            Bundle args = getArguments();
            String code = args != null ? args.getString(ARG_CHANNEL_CODE) : null;
            if (code == null) {
                code = mChannels.get(index).getChannel_code();
                if (args != null) {
                    args.putString(ARG_CHANNEL_CODE, code);
                }
            }
            init(Integer.parseInt(code));
        }
        return mCpuView;
    }

    void  init(int channelId){
        // A fresh 16-character id on each call: the 32 hex digits of a random UUID with its dashes
        // removed, cut to the first 16. It is not stored, so each ad view gets a different user
        // id.
        String mUserId = UUID.randomUUID().toString().replace("-", "");
        mUserId = mUserId.substring(0, 16);
        // The codes are compared one by one; a value outside the four, such as "sml", keeps the
        // current mDefaultCpuLpFontSize.
        String value = SPUtils.getInstance().getString("fontsize");
        if(value.equals("reg")){
            mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
        }
        if(value.equals("lrg")){
            mDefaultCpuLpFontSize= CpuLpFontSize.LARGE;
        }
        if(value.equals("xlg")){
            mDefaultCpuLpFontSize=CpuLpFontSize.EXTRA_LARGE;
        }
        if(value.equals("xxl")){
            mDefaultCpuLpFontSize=CpuLpFontSize.XX_LARGE;
        }

        boolean booleanSetting = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", false);
        Log.d(TAG, "init: "+booleanSetting);
        if (booleanSetting) {
            mLocknews = "1";
        }else {
            mLocknews = "0";
        }

        // 创建Feed流的请求参数
        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)
                // 详情页是否启用暗色模式
                .setLpDarkMode(false)
                .setCustomUserId(mUserId)
                .setSubChannelId(TabActivity.SUBCHANNELID)
                .addExtra("locknews", mLocknews)
                .build();

        // The listener methods run on SDK events after creation and call getActivity(), which
        // returns null while the fragment is detached.
        mCpuView = new CpuAdView(getContext(), getAppsid(), channelId, requestParams,new CpuAdView.CpuAdViewInternalStatusListener(){

            @Override
            public void loadDataError(String s) {
                Log.d(TAG, "loadDataError: "+s);
                Map<String, Object> map = new HashMap<>();
                // Each analytics event sent with parameters carries a map with one "event" key
                // that names the callback.
                map.put("event", "loadDataError");
                //观察用户在应用内进行了哪些操作
                TalkingDataSDK.onEvent(getActivity(), "广告", map);
            }

            @Override
            public void onAdClick() {
                MobclickAgent.onEvent(getActivity(), "ad_click");
                // The same event name goes to TalkingData twice, once without parameters here and
                // once with the map below.
                TalkingDataSDK.onEvent(getActivity(), "广告点击", null);
                Log.d(TAG, "onAdClick: ");
                Map<String, Object> map = new HashMap<>();
                map.put("event", "onAdClick");
                //观察用户在应用内进行了哪些操作
                TalkingDataSDK.onEvent(getActivity(), "广告点击", map);
            }

            @Override
            public void onAdImpression(String s) {
                TalkingDataSDK.onEvent(getActivity(), "广告展现", null);
                MobclickAgent.onEvent(getActivity(), "ad_exp");
                Log.d(TAG, "impressionAdNums =  " + s);
                Map<String, Object> map = new HashMap<>();
                map.put("event", "onAdImpression");
                //观察用户在应用内进行了哪些操作
                TalkingDataSDK.onEvent(getActivity(), "广告展现", map);
            }

            @Override
            public void onContentClick() {
                Log.d(TAG, "onContentClick: ");

            }

            @Override
            public void onContentImpression(String s) {
                Log.d(TAG, "impressionContentNums =  " + s);
            }

            @Override
            public void onExitLp() {
                MobclickAgent.onEvent(getActivity(), "ad_close");
                TalkingDataSDK.onEvent(getActivity(), "广告关闭", null);

            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {

            }
        });
        // The request starts before the spinner is added; the spinner goes in as child 0, first in
        // drawing order, so any other child of the ad view is drawn over it.
        mCpuView.requestData();
        // The spinner is 200 by 200 raw pixels, centred horizontally and 850 pixels from the top;
        // the int constructor takes pixels, not density-scaled units.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(200, 200);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = 850;
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
        progressBar.setLayoutParams(lp);
        mCpuView.addView(progressBar,0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released; mCpuView keeps its reference to the ad view.
        binding = null;
    }
}
