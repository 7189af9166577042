/*
 * Shows one tab of a content feed, with the tab position passed in through the arguments bundle.
 * onCreateView resolves a channel list, then calls init with the channel code at that position.
 * The list is held statically and shared by every instance; it comes either from the list given to
 * newInstance or from a built-in JSON list chosen by device manufacturer. init reads font size and
 * a recommend switch from SPUtils, builds the SDK's CpuAdView for that channel, starts its data
 * request and overlays a spinner. The ad view becomes the fragment's view; if building it fails,
 * the inflated tab layout is shown instead.
 */
package com.drasabex.app.news.infostream.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drasabex.app.news.infostream.app.config.SPUtils;
import com.drasabex.app.news.infostream.business.helper.ChannelHelper;
import com.drasabex.app.news.infostream.business.vm.PageViewModel;
import com.drasabex.app.news.infostream.databinding.FragmentTabBinding;
import com.drasabex.app.news.infostream.model.entity.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlaceholderFragment extends Fragment {

    /**
     * Static, so one list serves all instances. onCreateView builds the built-in list only while
     * this is null, and any assignment changes the channels that every later onCreateView sees.
     */
    static List<Config.Data> mChannels;
    static String TAG="PlaceholderFragment";
    private PageViewModel pageViewModel;
    private FragmentTabBinding binding;

    int index;
    CpuAdView mCpuView; // 信息流广告对象

    CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.LARGE; // 字体类型
    private static final String ARG_SECTION_NUMBER = "section_number";
    private String mLocknews = "0";
    ProgressBar progressBar = null;

    private String getAppsid() {
        return  "YOUR_APP_SID";
    }
    public static PlaceholderFragment newInstance(int index) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses getContext and getActivity, so it is called from onCreateView, while the fragment is
     * attached.
     */
    void init(int channelId) {
        int maxLength = 16;
        // A fresh 16-character hex id on each call: the UUID's 32 hex digits without dashes, cut
        // to the first 16, so the custom user id differs on every init.
        String uuid = UUID.randomUUID().toString().replace("-", "").substring(0, maxLength);
        String fontSize=SPUtils.getInstance().getString("fontsize");
        // Only the four keys reg, lrg, xlg and xxl change the size; any other stored value keeps
        // the LARGE default.
        if(fontSize.equals("reg"))
            mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
        if(fontSize.equals("lrg"))
            mDefaultCpuLpFontSize = CpuLpFontSize.LARGE;
        if(fontSize.equals("xlg"))
            mDefaultCpuLpFontSize = CpuLpFontSize.EXTRA_LARGE;
        if(fontSize.equals("xxl"))
            mDefaultCpuLpFontSize = CpuLpFontSize.XX_LARGE;

        // With no stored value the switch is false, so locknews is sent as "0".
        boolean switchOn= SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH",false);
        Log.d(TAG, "init: "+switchOn);
        mLocknews=switchOn?"1":"0";

        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)
                .setLpDarkMode(false)
                .setCustomUserId(uuid)
                .addExtra("locknews", mLocknews)
                .build();

        // Of the listener callbacks, only onContentClick, loadDataError and onContentImpression do
        // anything, and that is logging.
        mCpuView = new CpuAdView(getContext(), getAppsid(), channelId, requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void onContentClick() {
                Log.d(TAG, "onContentClick: ");

                // 点击内容时
            }

            @Override
            public void loadDataError(String error) {
                Log.d(TAG, "loadDataError: "+error);
                //渲染失败时

            }

            @Override
            public void onExitLp() {
                //退出落地页时
            }

            @Override
            public void onLpContentStatus(Map<String, Object> arg0) {
                // 内容详情上报时

            }

            @Override
            public void onContentImpression(String num) {
                // 内容展示时
                Log.d(TAG, "impressionContentNums =  " + num);
            }

            @Override
            public void onAdClick() {
                // 点击广告时
            }

            @Override
            public void onAdImpression(String arg0) {
                // 广告展示时

            }
        });
        // The request starts before the spinner is added. The spinner goes in at child index 0, so
        // children appended afterwards draw over it.
        mCpuView.requestData();
        // Sizes and margin are in pixels: a 200 by 200 spinner, centred horizontally, 800 pixels
        // below the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = 800;
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
        progressBar.setLayoutParams(params);

        mCpuView.addView(progressBar,0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the index stays 0, the first channel.
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentTabBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Skipped when this instance already built its ad view, so a recreated view returns the
        // same ad view without a new request.
        if (mCpuView == null ) {
            try {
                if(mChannels == null) {
                    mChannels = new ArrayList<>();
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    String configdata="[{\"channel_code\":\"1059\",\"channel_name\":\"热点\"},{\"channel_code\":\"1059\",\"channel_name\":\"推荐\"},{\"channel_code\":\"1088\",\"channel_name\":\"广场舞\"},{\"channel_code\":\"1058\",\"channel_name\":\"音乐\"},{\"channel_code\":\"1059\",\"channel_name\":\"生活\"},{\"channel_code\":\"1062\",\"channel_name\":\"小品\"},{\"channel_code\":\"1060\",\"channel_name\":\"影视\"},{\"channel_code\":\"1059\",\"channel_name\":\"搞笑\"}]";
                    // The manufacturer match is a case-sensitive substring test; a match swaps the
                    // 8-entry default list for a 6-entry one.
                    if( ChannelHelper.getManufacturer().contains("xiaomi")){
                        // 小米设备使用另一组频道
                        configdata = "[{\"channel_code\":\"1001\",\"channel_name\":\"娱乐\"},{\"channel_code\":\"1036\",\"channel_name\":\"文化\"},{\"channel_code\":\"1035\",\"channel_name\":\"生活\"},{\"channel_code\":\"1040\",\"channel_name\":\"游戏\"},{\"channel_code\":\"1007\",\"channel_name\":\"汽车\"},{\"channel_code\":\"1009\",\"channel_name\":\"时尚\"}]";
                    }

                    JsonArray jsonArray = parser .parse(configdata).getAsJsonArray();
                    for (JsonElement user : jsonArray) {
                        Config.Data channel=gson.fromJson(user, Config.Data.class);
                        mChannels.add(channel);
                    }
                }
                // Any failure here, such as a non-numeric code or an index past the list, is
                // caught and leaves mCpuView null. For example, index 6 with the 6-entry list
                // throws, and the tab shows the plain layout.
                init(Integer.parseInt(mChannels.get(index).getChannel_code()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mCpuView == null ){
            return root;
        }
        else
            return  mCpuView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released; mCpuView is kept for the next onCreateView.
        binding = null;
    }

    /**
     * Assigns the static list before creating the fragment, so it replaces the channels for every
     * instance whose view is created afterwards.
     */
    public static PlaceholderFragment newInstance(int index,  List<Config.Data> myList) {
        mChannels = myList;
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }


}
