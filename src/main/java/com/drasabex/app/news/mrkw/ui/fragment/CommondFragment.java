/*
 * Shows a pull-to-refresh news list for one channel, loading pages of items from NativeCPUManager.
 * onCreate builds the request settings once: font size, a random user id, the sub-channel and the
 * lock flag. onCreateView builds the views once and wires refresh, load-more, error-retry and the
 * top button, and each of these calls loadAd. The first load goes through setParam, and only once
 * the views exist, the fragment is visible and no load has run yet. Results arrive in onAdLoaded
 * or onAdError, which update cpuDataList (the adapter's backing list) and, when refreshRequested
 * is set, animate a tip banner in.
 */
package com.drasabex.app.news.mrkw.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drasabex.app.news.lib_uikit.TopRefreshView;
import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.entity.Config;
import com.drasabex.app.news.mrkw.ui.adapter.NewsListAdapter2;
import com.drasabex.app.news.mrkw.ui.widget.RefreshAndLoadMoreView;
import com.drasabex.app.news.mrkw.util.DetailActivityHelper;

import com.drasabex.app.news.infostream.app.config.SPUtils;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class CommondFragment extends Fragment implements NativeCPUManager.CPUAdListener {

    /**
     * Either "1" or "0", taken from the RECOMMEND_SWITCH preference in onCreate and sent as the
     * "locknews" request extra.
     */
    public String lockNews = "0";

    public ListView listView;
    public RelativeLayout errorLayout;
    public TopRefreshView topRefreshView;
    public RefreshAndLoadMoreView refreshLayout;
    public NativeCPUManager cpuManager;
    public View rootView;
    public CPUAdRequest.Builder requestBuilder;
    /**
     * Set only by setUserVisibleHint; it is one of the three conditions setParam checks before the
     * first load.
     */
    public boolean visibleToUser = false;

    public View footerView;

    public TextView tipText;

    /**
     * Becomes true once onCreateView has built the views, so setParam can tell that the list and
     * adapter exist.
     */
    public boolean isInitView = false;
    //标识fragment是否已经加载数据
    public boolean isDataLoaded = false;


    /**
     * Static, so every instance shares it. loadAd fills it from the "channels" preference only
     * while it is empty, and each fragment indexes into it with sectionNumber.
     */
    public static List<Config.Data> channelList = new ArrayList<>();
    public TextView emptyText;

    public String appId = "YOUR_APP_ID";

    /**
     * The same list object is handed to the adapter, so every change here must be followed by
     * adapter.notifyDataSetChanged().
     */
    public List<IBasicCPUData> cpuDataList = new ArrayList<>();

    public NewsListAdapter2 adapter;
    /**
     * Tab index taken from the "section_number" argument. It stays 0 if no arguments were set.
     */
    public Integer sectionNumber = 0;

    /**
     * loadAd pre-increments this before each request, so starting from 1 the first request asks
     * for page 2, the next for page 3, and so on.
     */
    public int pageIndex = 1;


    /**
     * List text size chosen in onCreate from the "fontsize" preference. It stays 23 when the
     * preference matches none of the known values.
     */
    public int textSize = 23;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True for refresh, retry and the first load, and false for load-more. Only when it is true do
     * the callbacks show the tip banner.
     */
    public boolean refreshRequested = false;
    public DetailActivityHelper detailHelper = new DetailActivityHelper();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, so a fragment created without this
            // argument shows the first channel.
            sectionNumber = getArguments().getInt("section_number");
        }

        // The placement id comes from SPUtils, not from the appId field.
        String placementId = SPUtils.getInstance().getAppsidString();
        String subChannelId = SPUtils.getInstance().getSubChannelId();
        // Passing this fragment as the listener routes every load result, error and landing-page
        // event to the callbacks below.
        cpuManager = new NativeCPUManager(getActivity(), placementId, this);
        // 设置全局参数
        requestBuilder = new CPUAdRequest.Builder();
        requestBuilder.setDownloadAppConfirmPolicy(1);
        // A random UUID without dashes has 32 hex characters; the first 16 become the user id. A
        // new id is made on every onCreate, so it does not persist across fragment instances.
        String uniqueId = UUID.randomUUID().toString().replace("-", "");
        String userId = uniqueId.substring(0, 16);
        requestBuilder.setCustomUserId(userId);
        requestBuilder.setSubChannelId(subChannelId);
        String fontSize = SPUtils.getInstance().getString("fontsize");
        // EXTRA_LARGE stays set unless a branch below matches. The preference maps as follows:
        // "reg" gives 13 and SMALL, "lrg" gives 18 and REGULAR, "xlg" gives 23 and EXTRA_LARGE,
        // "xxl" gives 30 and XX_LARGE.
        requestBuilder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE);
        if (fontSize.equals("reg")) {
            textSize = 13;
            requestBuilder.setLpFontSize(CpuLpFontSize.SMALL);
        }

        if (fontSize.equals("lrg")) {
            textSize = 18;
            requestBuilder.setLpFontSize(CpuLpFontSize.REGULAR);
        }

        if (fontSize.equals("xlg")) {
            textSize = 23;
            requestBuilder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE);
        }
        if (fontSize.equals("xxl")) {
            textSize = 30;
            requestBuilder.setLpFontSize(CpuLpFontSize.XX_LARGE);
        }

        requestBuilder.setLpDarkMode(false);
        // The switch defaults to true here, so an unset preference sends locknews "1".
        boolean lock = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", true);
        AppLogger.info("CommondFragment", "init: " + lock);
        lockNews = lock?"1":"0";
        requestBuilder.addExtra("locknews", lockNews);

        // The parameters are built and handed to the manager only after every builder setting
        // above, so any new setting must be added before this line.
        cpuManager.setRequestParameter(requestBuilder.build());
        // Each request asks for 12 items and gives up after 10000 ms, which then reports through
        // onAdError.
        cpuManager.setPageSize(12);
        cpuManager.setRequestTimeoutMillis(10000);

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        AppLogger.info("CommondFragment", "onCreateView: " + sectionNumber);
        // The view tree is built once per fragment instance and reused when the view is recreated,
        // so listeners and the adapter are set up once and setParam runs here only on the first
        // build.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_commond, null);
            refreshLayout = rootView.findViewById(R.id.refresh);
            topRefreshView = rootView.findViewById(R.id.refresh_head);
            tipText = rootView.findViewById(R.id.text_tip);

            errorLayout = rootView.findViewById(R.id.layout_error);
            errorLayout.setVisibility(View.GONE);
            emptyText = rootView.findViewById(R.id.text_empty_list);
            // A tap on the error view retries as a refresh, so the tip banner shows again. The
            // refresh spinner is not started, so onAdLoaded appends to the list instead of
            // replacing it.
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshLayout.showLoadMore();
                    refreshRequested = true;
                    tipText.setVisibility(View.INVISIBLE);
                    loadAd();
                }
            });
            // Scrolls to the top and starts the refresh spinner before loading. The spinner state
            // matters because onAdLoaded clears the old items only while it is refreshing.
            topRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListView(CommondFragment.this).smoothScrollToPosition(0);
                    refreshLayout.setRefreshing(true);
                    refreshRequested = true;
                    tipText.setVisibility(View.INVISIBLE);
                    loadAd();
                }
            });
            refreshLayout.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
                @Override
                public void onLoadMore() {
                    // Load-more appends the next page and leaves the tip banner hidden.
                    refreshRequested = false;
                    loadAd();
                }

                @Override
                public void onRefresh() {
                    refreshRequested = true;
                    tipText.setVisibility(View.INVISIBLE);
                    loadAd();
                }

                @Override
                public void scroll_top(int scrollY) {
                    // The top button appears once the reported scroll passes 10 and animates away
                    // at 10 or less.
                    if (scrollY > 10) {
                        topRefreshView.setVisibility(View.VISIBLE);
                        topRefreshView.appearAnima();
                    } else {
                        topRefreshView.disappearAnima();
                    }
                    AppLogger.info("CommondFragment", "scroll_top: " + scrollY);
                }
            });
            listView = refreshLayout.getListView();
            //加载footer视图
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_load_view, null, true);
            listView.setCacheColorHint(-1);
            //设置adapter
            adapter = new NewsListAdapter2(getActivity(), cpuDataList, detailHelper);
            listView.setAdapter(adapter);
            adapter.setTextStyle(-1, textSize);
            // isInitView must be true before setParam runs, or a fragment that is already visible
            // would never start its first load.
            isInitView = true;
            setParam();
        }
        return rootView;
    }

    /**
     * Parses the stored channel JSON into the shared list on first use, then requests the next
     * page for this tab's channel code. channelList must hold an entry at sectionNumber whose code
     * parses as an int, or this call throws IndexOutOfBoundsException or NumberFormatException.
     */
    public void loadAd() {
        if (channelList.size() == 0 && !SPUtils.getInstance().getString("channels").equals("")) {
            channelList.clear();
            String configStr = SPUtils.getInstance().getString("channels");
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(configStr).getAsJsonArray();
            for (JsonElement obj : Jarray) {
                Config.Data cse = gson.fromJson(obj, Config.Data.class);
                channelList.add(cse);
            }
        }
        AppLogger.info("CommondFragment", "load: " + Integer.parseInt(channelList.get(sectionNumber).getChannel_code()));
        cpuManager.loadAd(++pageIndex, Integer.parseInt(channelList.get(sectionNumber).getChannel_code()), true);
    }


    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        for (int i = 0; i < list.size(); i++) {
            IBasicCPUData feedsData = list.get(i);
            String imageurl = feedsData.getThumbUrl();

        }

        errorLayout.setVisibility(View.GONE);
        // The banner shows only for refresh-type loads and only when it is not already visible, so
        // overlapping loads do not restart its animation.
        if (refreshRequested && tipText.getVisibility() == View.INVISIBLE) {
            tipText.setText("已更新12条新内容");
            tipText.setVisibility(View.VISIBLE);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Grows the tip's layout height from 0 to 100 pixels over the animator's
                    // default duration. The runnable posted 2000 ms later then hides the tip.
                    ValueAnimator va = ValueAnimator.ofInt(0, 100);
                    va.addUpdateListener(animation -> {
                        updateHeight(animation);
                    });
                    va.start();
                }
            };

            // A delay of 0 still defers the animation to a later pass of the main looper, after
            // this callback returns.
            mainHandler.postDelayed(runnable, 0);
            Runnable runnable1 = new Runnable() {
                @Override
                public void run() {
                    tipText.setVisibility(View.INVISIBLE);
                }
            };

            mainHandler.postDelayed(runnable1, 2000);
        }
        // A spinner-driven refresh replaces the old items, while load-more and error-retry append
        // the new page after them.
        if (refreshLayout.isRefreshing()) {
            cpuDataList.clear();
        }


        if (list.size() > 0) {
            Collections.sort(list, new Comparator<IBasicCPUData>() {
                @Override
                public int compare(IBasicCPUData o1, IBasicCPUData o2) {
                    return -1;
                }
            });
            cpuDataList.addAll(list);

        }
        adapter.notifyDataSetChanged();
        // Stops the load-more indicator whether or not any items arrived.
        if (refreshLayout != null) refreshLayout.hideLoadMore();
    }


    /**
     * Converts the animator's current int into the tip's height in pixels and reapplies the params
     * so the layout updates every frame.
     */
    private void updateHeight(ValueAnimator animation) {
        ViewGroup.LayoutParams params = tipText.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        tipText.setLayoutParams(params);
    }

    @Override
    public void onAdError(String message, int code) {
        AppLogger.info("CommondFragment", "onAdError: " + message);
        // The full-screen error view appears only when nothing is listed. If items are already
        // showing, they stay visible and only the tip reports the failure.
        if (cpuDataList.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
        }

        if (refreshRequested) {
            // The text is set even when the tip is already showing, but a new show-and-hide
            // animation starts only if it was hidden.
            tipText.setText("网络未连接，请检查网络后再试");
            if (tipText.getVisibility() == View.INVISIBLE) {
                tipText.setVisibility(View.VISIBLE);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ValueAnimator va = ValueAnimator.ofInt(0, 100);
                        va.addUpdateListener(animation -> {
                            updateHeight(animation);
                        });
                        va.start();
                    }
                };

                mainHandler.postDelayed(runnable, 0);
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        // After 2000 ms the height shrinks from 100 back to 0. The tip is made
                        // invisible only when that animation ends, so the height change stays
                        // visible until then.
                        ValueAnimator va = ValueAnimator.ofInt(100, 0);
                        va.addUpdateListener(animation -> {
                            updateHeight(animation);
                        });
                        va.start();
                        // The listener is added just after start(), yet it still receives the end
                        // event, because the animation finishes on a later frame.
                        va.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                tipText.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                    }
                };

                mainHandler.postDelayed(runnable1, 2000);
            }
        }

        if (refreshLayout != null) refreshLayout.hideLoadMore();
    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
        AppLogger.info("CommondFragment", "onDisLikeAdClick: " + position);
        // The position is used directly as an index into cpuDataList, so it must match the
        // adapter's row order.
        cpuDataList.remove(position);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onVideoDownloadSuccess() {
        AppLogger.info("CommondFragment", "onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        AppLogger.info("CommondFragment", "onVideoDownloadFailed");
    }

    /**
     * Handles landing-page events: it reads the known keys from the map and logs those with the
     * expected types. When act is "load", "thumbUp" or "collect", it posts back a fixed reply with
     * status "0", updateStatus 1, likeNum 10, and isLiked and isCollected set to true. A
     * JSONException is logged and nothing is posted.
     */
    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> stringObjectHashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        AppLogger.info("CommondFragment", "onLpCustomEventCallBack: " + stringObjectHashMap);
        JSONObject jsonResult;
        Boolean loadNews = false;
        Boolean collect = false;
        Boolean like = false;
        try {
            if (stringObjectHashMap != null) {
                Activity activity = AppActivity.getActivity();

                Object type = stringObjectHashMap.get("type");

                Object contentId = stringObjectHashMap.get("contentId");

                Object act = stringObjectHashMap.get("act");

                Object vduration = stringObjectHashMap.get("vduration");

                Object vprogress = stringObjectHashMap.get("vprogress");

                Object webContentH = stringObjectHashMap.get("webContentH");

                Object webScroolY = stringObjectHashMap.get("webScroolY");

                Object args = stringObjectHashMap.get("args");

                Object activityO = stringObjectHashMap.get("activity");
                if (activityO instanceof Activity) {
                    AppLogger.info("CommondFragment", "onLpCustomEventCallBack: " + activityO);
                }


                StringBuilder stringBuilder = new StringBuilder();

                if (args instanceof JSONObject) {
                    AppLogger.info("CommondFragment", "onLpCustomEventCallBack:contentUrl  = " + ((JSONObject) args).optString("contentUrl"));
                    stringBuilder.append("args = ").append(args);
                }

                if (type instanceof String) {
                    stringBuilder.append("type = ").append(type);
                }

                if (contentId instanceof String) {
                    stringBuilder.append(",contentId = ").append(contentId);
                }


                if (act instanceof String) {
                    loadNews = ((String) act).equals("load");
                    like = ((String) act).equals("thumbUp");
                    collect = ((String) act).equals("collect");
                    stringBuilder.append(",act =  ").append(act);
                }
                if (vduration instanceof Integer) {
                    stringBuilder.append(",vduration =  ").append(vduration);
                }
                if (vprogress instanceof Integer) {
                    stringBuilder.append(",vprogress = ").append(vprogress);
                }

                if (webContentH instanceof Integer) {
                    stringBuilder.append(", webContentH = ").append(webContentH);
                }

                if (webScroolY instanceof Integer) {
                    stringBuilder.append(",webScroolY = ").append(webScroolY);
                }
                AppLogger.info("CommondFragment", "onLpCustomEventCallBack: " + stringBuilder);
            }

            // When the map is null, all three flags stay false and no reply is sent.
            if (loadNews || like || collect) {
                jsonResult = new JSONObject();
                jsonResult.put("status", "0");
                JSONObject jsonData = new JSONObject();
                jsonData.put("updateStatus", 1);
                jsonData.put("likeNum", 10);
                jsonData.put("isLiked", true);
                jsonData.put("isCollected", true);
                jsonResult.put("data", jsonData);

                if (dataPostBackListener != null) {
                    AppLogger.debug("@@@@@@@", "onLpCustomEventCallBack: 媒体回传数据"+jsonResult);
                    dataPostBackListener.postback(jsonResult);
                }
            }
        } catch (JSONException e) {
            AppLogger.info("CommondFragment", "onLpCustomEventCallBack: " + e.getMessage());
        }
    }

    @Override
    public void onExitLp() {
        AppLogger.info("CommondFragment", "onExitLp: ");
        // Leaving the landing page forwards a pause to detailHelper. onDestroyView sends it the
        // matching destroy.
        detailHelper.onPause();
    }

    /**
     * The first load is flagged as a refresh, so its success or failure shows the tip banner.
     */
    public final void setDates() {
        AppLogger.debug("=====", "加载数据" );
        refreshRequested = true;
        loadAd();
    }

    /**
     * 记录fragment是否可见，并尝试加载数据
     *
     * @param isVisibleToUser fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { //判断当前fragment是否展示在屏幕上
        // Records visibility first and then re-checks the load gate. If this runs before
        // onCreateView, isInitView is still false and the load waits until the view is built.
        if (isVisibleToUser) {
            this.visibleToUser = true;
        } else {
            this.visibleToUser = false;
        }
        setParam();
    }

    /**
     * isDataLoaded is set before loading, so this starts at most one automatic load per instance,
     * even if that load fails. Later loads come only from user refresh, retry or load-more.
     */
    public final void setParam() {
        ////////只有同时为ture 才可去请求数据///
        if (isInitView && !isDataLoaded && visibleToUser) {
            isDataLoaded = true;
            setDates();
        }
    }

    /**
     * Static accessor that the top-button click listener uses to reach this instance's list.
     */
    public static android.widget.ListView getListView(CommondFragment tabFragment) {
        return tabFragment.listView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only detailHelper is released here. rootView and its adapter are kept for the next
        // onCreateView.
        detailHelper.onDestroy();
    }
}
