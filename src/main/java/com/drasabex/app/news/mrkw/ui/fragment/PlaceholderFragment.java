/*
 * Shows one channel's content through a self-contained CpuAdView instead of a list. newInstance
 * stores the channel list in a static field that all instances share and passes the tab index as
 * an argument. onCreateView looks up that tab's channel code, falling back to a built-in channel
 * list when none was set, builds the view once in loadAdView, and returns it in place of the
 * inflated binding root.
 */
package com.drasabex.app.news.mrkw.ui.fragment;

import android.os.Bundle;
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
import com.drasabex.app.news.mrkw.databinding.FragmentTabBinding;
import com.drasabex.app.news.mrkw.entity.Config;

import com.drasabex.app.news.infostream.app.config.SPUtils;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlaceholderFragment extends Fragment {

    /**
     * Static and overwritten by every newInstance call, so all tabs read whichever list was passed
     * last.
     */
    public static List<Config.Data> channels;
    public FragmentTabBinding binding;
    public CpuAdView adView;
    public int sectionNumber;
    /**
     * Used when the "fontsize" preference matches none of the known values.
     */
    public CpuLpFontSize fontSize = CpuLpFontSize.LARGE;
    public String lockNews = "0";
    public ProgressBar progressBar = null;


    /**
     * Only the index goes into the arguments. The list is kept in the static field rather than in
     * the Bundle.
     */
    public static PlaceholderFragment newInstance(int index, List<Config.Data> channels1) {
        channels = channels1;
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("section_number", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt("section_number");
        }
    }


    /**
     * Reads the font and lock preferences, builds the request with a fresh 16-character random
     * user id, and creates and starts the content view for the given channel code. Unmatched font
     * values keep the field's current size, and the lock switch defaults to false here.
     */
    public void loadAdView(int channel) {
        String uniqueId = UUID.randomUUID().toString().replace("-", "");
        String userId = uniqueId.substring(0, 16);
        // 字体大小
        String fontSize = SPUtils.getInstance().getString("fontsize");
        if (fontSize.equals("reg")) {
            this.fontSize = CpuLpFontSize.REGULAR;
        }

        if (fontSize.equals("lrg")) {
            this.fontSize = CpuLpFontSize.LARGE;
        }

        if (fontSize.equals("xlg")) {
            this.fontSize = CpuLpFontSize.EXTRA_LARGE;
        }

        if (fontSize.equals("xxl")) {
            this.fontSize = CpuLpFontSize.XX_LARGE;
        }

        boolean lock = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH",  false);
        lockNews = lock?"1":"0";
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(this.fontSize)
                .setLpDarkMode(false)
                .setCustomUserId(userId)
                .addExtra("locknews", lockNews)
                .build();
        // Every status callback is empty, so load errors and landing-page exits have no effect
        // here.
        adView = new CpuAdView(getContext(), getPlacementId(), channel, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdImpression(String reqId) {
            }

            @Override
            public void onContentClick() {
            }

            @Override
            public void loadDataError(String s) {
            }

            @Override
            public void onContentImpression(String impressionContentNums) {
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
            }

            @Override
            public void onExitLp() {
            }

        });

        // Data is requested before the spinner is added. The spinner is 200 by 200 pixels,
        // centered horizontally, 800 pixels from the top.
        adView.requestData();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);//设置宽高
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = 800;
        progressBar = new ProgressBar(getActivity(), null,
                android.R.attr.progressBarStyle);
        progressBar.setLayoutParams(params);
        // Index 0 makes the spinner the first child, so it is drawn beneath any children the view
        // adds later.
        adView.addView(progressBar, 0);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentTabBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        // adView is built only once per instance and then returned again whenever the view is
        // recreated.
        if (adView == null) {
            try {
                if (channels == null ) {
                    String configStr ="[{\"channel_code\":\"1059\",\"channel_name\":\"热点\"},{\"channel_code\":\"1059\",\"channel_name\":\"推荐\"},{\"channel_code\":\"1088\",\"channel_name\":\"广场舞\"},{\"channel_code\":\"1058\",\"channel_name\":\"音乐\"},{\"channel_code\":\"1059\",\"channel_name\":\"生活\"},{\"channel_code\":\"1062\",\"channel_name\":\"小品\"},{\"channel_code\":\"1060\",\"channel_name\":\"影视\"},{\"channel_code\":\"1059\",\"channel_name\":\"搞笑\"}]";
                    channels = new ArrayList<>();
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonArray Jarray = parser.parse(configStr).getAsJsonArray();
                    for (JsonElement obj : Jarray) {
                        Config.Data cse = gson.fromJson(obj, Config.Data.class);
                        channels.add(cse);
                    }
                }
                // Any exception while looking up the channel or building the view is printed and
                // swallowed. If adView is still null afterwards, the empty binding root is shown
                // instead.
                int channel = Integer.parseInt(channels.get(sectionNumber).getChannel_code());
                loadAdView(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (adView != null) {
            return adView;
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped. adView is kept for reuse by the next onCreateView.
        binding = null;
    }

    /**
     * Returns a fixed placement id string that loadAdView passes to CpuAdView.
     */
    public final String getPlacementId() {
        return "YOUR_APP_SID";
    }
}
