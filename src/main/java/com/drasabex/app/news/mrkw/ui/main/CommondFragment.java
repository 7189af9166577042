/*
 * Shows one channel of a Baidu content feed as a scrolling list inside a tab. It requests pages
 * through NativeCPUManager and draws each returned item with one of three row layouts. onCreate
 * sets up the request (font size, recommendation switch, user id, timeout), and onCreateView
 * builds the list and adapter. The first request fires only once the view exists and the tab is
 * visible. Refresh, load-more and network reconnection all request the next page, onAdLoaded adds
 * the results to the lists field read by the inner adapter, and landing-page callbacks go to one
 * shared DetailActivityHelper or are answered with a JSON postback.
 */
package com.drasabex.app.news.mrkw.ui.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.infostream.app.config.SPUtils;
import com.drasabex.app.news.mrkw.TabActivity;
import com.drasabex.app.news.mrkw.analysis.DetailActivityHelper;
import com.drasabex.app.news.mrkw.network.NetworkChangeListener;
import com.drasabex.app.news.mrkw.network.NetworkChangeManager;
import com.drasabex.app.news.mrkw.ui.bean.Config;
import com.drasabex.app.news.mrkw.ui.model.AbstractViewHolder;
import com.drasabex.app.news.mrkw.ui.model.OnePicViewHolder;
import com.drasabex.app.news.mrkw.ui.model.ThreePicsViewHolder;
import com.drasabex.app.news.mrkw.ui.model.VideoViewHolder;
import com.drasabex.app.news.mrkw.ui.utils.RefreshAndLoadMoreView;
import com.drasabex.app.news.mrkw.ui.utils.UiThreadUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for both the content manager and network changes, so callbacks from
 * either source update the same list and tip view.
 */
public class CommondFragment extends Fragment implements NativeCPUManager.CPUAdListener, NetworkChangeListener {
    private static final String ARG_SECTION_NUMBER = "section_number";

    public static final String TAG = "CommondFragment";
    /**
     * Sent as the "locknews" extra in onCreate; it is "1" when the RECOMMEND_SWITCH preference is
     * on, otherwise "0".
     */
    private String mLocknews = "0";//是否开启相关推荐，0：关闭，1：开启。
    public boolean isVisible = false; // 用来判断Fragment是否可见的标志
    /**
     * isInit becomes true at the end of the first onCreateView, and isLoadOver becomes true when
     * the first request is issued; with isVisible they gate setParam.
     */
    public boolean isInit = false;
    public boolean isLoadOver = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        //因为无法确定setUserVisibleHint和onCreateView的执行顺序，因此在这两处分别加入逻辑判断，在可见的情况下一定会加载内容
        setParam();
    }

    private void setParam() {
        // All three flags must hold. A visible tab without a view waits for onCreateView, and a
        // built view in a hidden tab waits for the next visibility hint. isLoadOver is set before
        // loading, so a later call in the same state does nothing.
        if (isInit && !isLoadOver && isVisible) {
            // 可见，并且没有加载过内容
            isLoadOver = true;
            setDates();
        }
    }

    private void setDates() {
        Log.e("=====", "加载数据");
        // Marks this as a refresh-style load, so onAdLoaded plays the tip animation for the first
        // page too.
        isonLoadMore = true;
        // Registration happens here rather than in onCreate, so a fragment whose tab is never
        // shown gets no network callbacks; onDestroy removes it again.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        // mPageIndex starts at 1 and is incremented before use, so the first request asks for page
        // 2 and each later refresh or load-more moves one page on (3, 4, ...). indexs picks this
        // fragment's entry in the static channel list, whose code must parse as a decimal integer
        // or parseInt throws.
        manager.loadAd(++mPageIndex, Integer.parseInt(mChannels.get(indexs).getChannel_code()), true);
    }

    /**
     * Builds a fragment that carries only its section number; the channel list stays whatever the
     * static field already holds.
     */
    public static CommondFragment newInstance(int sectionNumber) {
        Log.d(TAG, "newInstance: " + sectionNumber);
        CommondFragment fragment = new CommondFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public static CommondFragment newInstance(int sectionNumber, List<Config.Data> channels) {
        // mChannels is static, so this assignment replaces the list for every CommondFragment
        // instance, including ones already created; each fragment then picks its entry by section
        // number.
        mChannels = channels;
        CommondFragment fragment = new CommondFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 资讯列表
     */
    private ListView listView;

    /**
     * 请求管理器
     */
    NativeCPUManager manager;
    /**
     * Kept as a field but only filled and built inside onCreate.
     */
    CPUAdRequest.Builder builder;
    /**
     * 上下拉刷新加载更多
     */
    public RefreshAndLoadMoreView mRefreshLoadView;

    private MyAdapter myAdapter;
    View root;
    /**
     * Tip banner above the list whose height is animated after a refresh or an error.
     */
    TextView text_tip;
    RelativeLayout network_text;

    /**
     * Items currently shown. onAdLoaded appends to it, refresh and reconnect clear it,
     * onDisLikeAdClick removes from it, and MyAdapter reads it directly.
     */
    private List<IBasicCPUData> lists = new ArrayList<>();
    static List<Config.Data> mChannels = new ArrayList<Config.Data>();
    /**
     * Section number from the arguments, used as the index into mChannels.
     */
    private Integer indexs = 0;

    // 文章页码参数
    private int mPageIndex = 1;
    // 资讯 文字大小
    private int mDefaultTextSize = 23;

    @Override
    public void onNetworkStateChange(Context context, boolean isConnected) {
        Log.d(TAG, "onNetworkStateChange: " + isConnected);
        //刷新
        if (isConnected) {
            lists.clear();
            myAdapter.notifyDataSetChanged();
            manager.loadAd(++mPageIndex, Integer.parseInt(mChannels.get(indexs).getChannel_code()), true);
        } else {
            Log.d(TAG, "onNetworkStateChange: 请检查网络");
            UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments indexs stays 0 and the fragment shows the first channel.
            indexs = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        //声明NativeCPUManager，包名要与百青藤申请aapid的包名一致！！！！否则会拉不到广告
        manager = new NativeCPUManager(getActivity(), TabActivity.DEFAULT_APPSID, this);
        //设置自定义请求合作方需要的参数，如果没有，可不调用
        builder = new CPUAdRequest.Builder();

        builder.setDownloadAppConfirmPolicy(1); // 设置落地页下载二次确认策略
        // 程序建议为每个用户生成唯一的customUserId并设置
        String customUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        builder.setCustomUserId(customUserId);

        //设置合作方渠道 id，没有可不调用 ,这里我们使用的是子渠道区分APP渠道
        builder.setSubChannelId(TabActivity.SUBCHANNELID);

        //资讯字体大小设置 默认大字体
        String fontSize = SPUtils.getInstance().getString("fontsize");
        // Extra-large is the default when the preference matches none of the four codes below:
        // "reg" gives text size 13 and SMALL, "lrg" 18 and REGULAR, "xlg" 23 and EXTRA_LARGE,
        // "xxl" 30 and XX_LARGE.
        builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE);
        if (fontSize.equals("reg")) {
            mDefaultTextSize = 13;
            builder.setLpFontSize(CpuLpFontSize.SMALL);
        }
        if (fontSize.equals("lrg")) {
            mDefaultTextSize = 18;
            builder.setLpFontSize(CpuLpFontSize.REGULAR);
        }
        if (fontSize.equals("xlg")) {
            mDefaultTextSize = 23;
            builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE);
        }
        if (fontSize.equals("xxl")) {
            mDefaultTextSize = 30;
            builder.setLpFontSize(CpuLpFontSize.XX_LARGE);
        }
        //如果打开开关，开发者需自行设置相应的 css 暗黑模式，否则内容将影响阅读
        builder.setLpDarkMode(false);

        boolean recommend = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", false);
        Log.d(TAG, "init: " + recommend);
        mLocknews = recommend ? "1" : "0";
        builder.addExtra("locknews", mLocknews);

        manager.setRequestParameter(builder.build());
        // The timeout is in milliseconds, so a request gets 5 seconds.
        manager.setRequestTimeoutMillis(5000);//设置超时时间
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: " + indexs);
        // root is kept when the view is created again, so the list, adapter and listeners are
        // built once per fragment instance and later calls return the same view.
        if (root == null) {
            // 先解析出来
            root = View.inflate(getActivity(), R.layout.fragment_tab, null);

            //上下拉刷新、加载更多控件
            mRefreshLoadView = (RefreshAndLoadMoreView)root.findViewById(R.id.native_list_view);
            text_tip=root.findViewById(R.id.text_tip);
            network_text=root.findViewById(R.id.network_text);

            //设置加载更多和刷新 监听
            mRefreshLoadView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh sets isonLoadMore so the result shows the tip; load-more clears it
                    // so appended pages arrive without the banner.
                    isonLoadMore=true;
                    text_tip.setVisibility(View.VISIBLE);
                    //刷新
                    manager.loadAd(++mPageIndex, Integer.parseInt(mChannels.get(indexs).getChannel_code()), true);
                }

                @Override
                public void onLoadMore() {
                    isonLoadMore=false;
                    //加载更多
                    manager.loadAd(++mPageIndex, Integer.parseInt(mChannels.get(indexs).getChannel_code()), true);
                }
            });
            // The ListView comes from the refresh control, and the adapter is attached to it
            // rather than to the control.
            listView =  mRefreshLoadView.getListView();
            view = LayoutInflater.from(getContext()).inflate(R.layout.tiptext, null, true);
            listView.setCacheColorHint(Color.WHITE);
            myAdapter = new MyAdapter(getActivity());

            listView.setAdapter(myAdapter);
            //设置资讯颜色和字体大小
            myAdapter.setStyleParam(Color.WHITE,mDefaultTextSize);
            // Set only after the adapter exists, so the first load cannot start before onAdLoaded
            // has an adapter to notify.
            isInit=true;
            //进行判断
            setParam();
        }

        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkChangeManager.getInstance().removeNetworkChangeListener(this);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // Only refreshes and the first load show the tip. It grows from 0 to 100 at once and
        // shrinks back to 0 after 2000 ms, both posted on the main-thread handler. The animated
        // value is written to the layout params height, so the unit is pixels.
        if (isonLoadMore) {
            text_tip.setText("已更新10条新内容");
            text_tip.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator valueAnimator = ObjectAnimator.ofInt(0,100);
                    valueAnimator.addUpdateListener(animator -> {
                        ViewGroup.LayoutParams layoutParams = text_tip.getLayoutParams();
                        layoutParams.height = (int) animator.getAnimatedValue();
                        text_tip.setLayoutParams(layoutParams);
                    });
                    valueAnimator.start();
                }
            }, 0);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator valueAnimator = ObjectAnimator.ofInt(100, 0);
                    valueAnimator.addUpdateListener(animator -> {
                        ViewGroup.LayoutParams layoutParams = text_tip.getLayoutParams();
                        layoutParams.height = (int) animator.getAnimatedValue();
                        text_tip.setLayoutParams(layoutParams);
                    });
                    valueAnimator.start();
                }
            }, 2000L);

        }

        Log.d(TAG, "onAdLoaded: " + list);
        for (IBasicCPUData data : list) {
            Log.d(TAG, "广告URL: " + data.getAdLogoUrl());
            Log.d(TAG, "内容URL: " + data.getContentClickUrl());
            Log.d(TAG, "头像: " + data.getIconUrl());
            Log.d(TAG, "数据的类型: " + data.getType());
            Log.d(TAG, "标题: " + data.getTitle());
            Log.d(TAG, "作者，来源: " + data.getAuthor());
            Log.d(TAG, "图标url: " + data.getIconUrl());
            Log.d(TAG, "描述: " + data.getDesc());
            Log.d(TAG, "下载类广告: " + data.isNeedDownloadApp());
        }

        //清除之前的数据
        if (mRefreshLoadView.isRefreshing()) {
            lists.clear();
        }

        // A null or empty result adds nothing but still notifies the adapter and ends the loading
        // state.
        if (list != null && list.size() > 0) {
            //服务器返回的广告可能不规范，开发者需要注意剔除
            list.sort(new Comparator<IBasicCPUData>() {
                @Override
                public int compare(IBasicCPUData o1, IBasicCPUData o2) {
                    return -1;
                }
            });
            lists.addAll(list);
        }
        myAdapter.notifyDataSetChanged();
        // Called for every result so the refresh control leaves its loading state.
        mRefreshLoadView.onLoadFinish();// 数据加载结束
    }

    @Override
    public void onAdError(String s, int i) {
        Log.d(TAG, "onAdError: " + s);
        // The message text is set on every error, but the tip is shown and animated only when the
        // failed request was a refresh; a failed load-more just ends the loading state.
        text_tip.setText("网络未连接，请检查网络后再试");
        if (isonLoadMore) {
            text_tip.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator valueAnimator = ObjectAnimator.ofInt(0,100);
                    valueAnimator.addUpdateListener(animator -> {
                        ViewGroup.LayoutParams layoutParams = text_tip.getLayoutParams();
                        layoutParams.height = (int) animator.getAnimatedValue();
                        text_tip.setLayoutParams(layoutParams);
                    });
                    valueAnimator.start();
                }
            }, 0);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator valueAnimator = ObjectAnimator.ofInt(100, 0);
                    valueAnimator.addUpdateListener(animator -> {
                        ViewGroup.LayoutParams layoutParams = text_tip.getLayoutParams();
                        layoutParams.height = (int) animator.getAnimatedValue();
                        text_tip.setLayoutParams(layoutParams);
                    });
                    valueAnimator.start();
                }
            }, 2000L);

        }
        mRefreshLoadView.onLoadFinish();// 数据加载结束
    }

    @Override

    public void onVideoDownloadSuccess() {
        Log.d(TAG, "onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        Log.d(TAG, "onVideoDownloadFailed");
    }
    /**
     * Reads the fragment's lists field directly, so any change to lists must be followed by
     * notifyDataSetChanged before the list is redrawn.
     */
    class MyAdapter extends BaseAdapter {

        private Context mCtx;
        LayoutInflater inflater;
        AQuery aq;

        public MyAdapter(Context ctx) {
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            aq = new AQuery(ctx);
            mCtx = ctx;
        }
        //此方法只做页面样式设置，不做和数据有关的工作
        public void setStyleParam(int bgColor, int textSize) {
            // The stored colour and size are applied to each row in getView through setAttribute.
            bg = bgColor;
            this.textSize = textSize;
            notifyDataSetChanged();//更换配色后刷新
        }
        //获取列表条目总数
        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public IBasicCPUData getItem(int position) {
            return lists.get(position);
        }
        //布局种类数量
        @Override
        public int getViewTypeCount() {
            // Must match the three layout constants 0, 1 and 2, because ListView needs every value
            // from getItemViewType to lie between 0 and count minus 1.
            return 3;
        }
        //通过数据逻辑判断该使用哪种布局
        @Override
        public int getItemViewType(int position) {
            IBasicCPUData ad = getItem(position);
            String toutiaoType = ad.getType();
            List<String> imgUrls = ad.getImageUrls();
            List<String> mList = ad.getSmallImageUrls();
            // Video comes before image count: a "video" item, or an "ad" with a non-empty video
            // url, gets the video row even with three images. Otherwise either image list reaching
            // three picks three pictures; for example, two small images and three large images
            // give THREE_PIC_LAYOUT.
            if (toutiaoType.equals("video")
                    || (toutiaoType.equals("ad") && !TextUtils.isEmpty(ad.getVUrl()))) {
                return VIDEO_LAYOUT;
            } else if ((mList != null && mList.size() >= 3) || (imgUrls != null && imgUrls.size() >= 3)) {
                return THREE_PIC_LAYOUT;
            } else if ((mList != null && mList.size() == 1) || (imgUrls != null && imgUrls.size() == 1)) {
                return ONE_PIC_LAYOUT;
            }
            // Items with exactly two images, or none, also take the one-picture row.
            return ONE_PIC_LAYOUT;
        }
        //布局初始值
        public static final int THREE_PIC_LAYOUT = 0;
        public static final int VIDEO_LAYOUT = 1;
        public static final int ONE_PIC_LAYOUT = 2;
        /**
         * Defaults until setStyleParam replaces them; onCreateView calls it right after creating
         * the adapter.
         */
        private int bg = Color.WHITE;//背景色
        private int textSize = 23;//字体大小
        //获取列表内每项的View
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            View view=convertView;
            AbstractViewHolder holder;
            IBasicCPUData ad = getItem(position);
            // ListView only hands back a convertView made for the same view type, so the tag cast
            // in the else branch matches the holder created here.
            if (view == null) {
                switch (type) {
                    case THREE_PIC_LAYOUT:
                        view = inflater.inflate(R.layout.cpu_item_threepics, parent, false);
                        holder = new ThreePicsViewHolder(view,detailActivityHelper);
                        view.setTag(holder);
                        break;
                    case ONE_PIC_LAYOUT:
                        view = inflater.inflate(R.layout.cpu_item_onepic, parent, false);
                        holder = new OnePicViewHolder(view,detailActivityHelper);
                        view.setTag(holder);
                        break;
                    case VIDEO_LAYOUT:
                        view = inflater.inflate(R.layout.cpu_item_video2, parent, false);
                        holder = new VideoViewHolder(view,detailActivityHelper);
                        view.setTag(holder);
                        break;
                    default:
                        throw new IllegalStateException("数据与布局不匹配");
                }
            } else {
                switch (type) {
                    case THREE_PIC_LAYOUT:
                        holder = (ThreePicsViewHolder) view.getTag();
                        break;
                    case ONE_PIC_LAYOUT:
                        holder = (OnePicViewHolder) view.getTag();
                        break;
                    case VIDEO_LAYOUT:
                        holder = (VideoViewHolder) view.getTag();
                        break;
                    default:
                        throw new IllegalStateException("数据与布局不匹配");
                }
            }
            // Rows are rebound and restyled on every call, since a recycled view still holds the
            // previous item's content.
            holder.initWidgetWithData(ad,position);
            holder.setAttribute(bg,textSize);
            return view;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when onDisLikeAdClick removes an
            // earlier item.
            return position;
        }

    }

    /**
     * Bound to the main looper so the posted tip animations run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    View view;

    /**
     * True for the first load and for refresh, false for load-more; onAdLoaded and onAdError read
     * it to decide whether to show the tip.
     */
    boolean isonLoadMore = false;

    @Override
    public void onExitLp() {
        detailActivityHelper.onPause(); // 落地页关闭时调用
        Log.d(TAG, "onExitLp: ");
    }

    /**
     * One helper is created with the fragment and passed to every view holder made in getView;
     * onExitLp pauses it and onDestroyView destroys it.
     */
    DetailActivityHelper detailActivityHelper = new DetailActivityHelper();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detailActivityHelper.onDestroy(); // 防止资源内存泄漏
    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
        Log.d(TAG, "onDisLikeAdClick: " + position);
        // position indexes lists as it stands now; a value out of range throws
        // IndexOutOfBoundsException.
        lists.remove(position);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener listener) {
        Log.d(TAG, "onLpCustomEventCallBack: " + map);
        // These record whether act was "load", "thumbUp" or "collect", and any one of them sends
        // the postback below.
        boolean custom = false;
        boolean love = false;
        boolean collect = false;

        if (map != null) {
            AppActivity.getActivity();
            Object type = map.get("type");
            Object toutiaoId = map.get("contentId");
            Object action = map.get("act");
            Object duration = map.get("vduration");
            Object vprogress = map.get("vprogress");
            Object height = map.get("webContentH");
            Object webScroolY = map.get("webScroolY");
            Object args = map.get("args");
            Object show ;

            show = map.get("activity");
            if (show instanceof Activity) {

                Log.d(TAG, "onLpCustomEventCallBack: " + show);
            }

            // This local StringBuilder named builder hides the request builder field inside this
            // block; it only collects fields for the log line.
            StringBuilder builder = new StringBuilder();
            if (args instanceof JSONObject) {
                JSONObject urlJson = (JSONObject) args;
                String contentUrl = urlJson.optString("contentUrl");
                Log.d(TAG, "onLpCustomEventCallBack:contentUrl  = " + contentUrl);
                builder.append("args = ").append(args);
            }

            if (type instanceof String) {
                builder.append("type = ").append(type);
            }
            if (toutiaoId instanceof String) {
                builder.append(",contentId = ").append(toutiaoId);
            }

            if (action instanceof String) {
                custom = "load".equals(action);
                love = "thumbUp".equals(action);
                collect = "collect".equals(action);
                builder.append(",act =  ").append(action);
            }

            // Numeric fields are logged only when the map holds them as Integer; values of other
            // types are skipped without notice.
            if (duration instanceof Integer) {
                builder.append(",vduration =  ").append(duration);
            }
            if (vprogress instanceof Integer) {
                builder.append(",vprogress = ").append(vprogress);
            }
            if (height instanceof Integer) {
                builder.append(", webContentH = ").append(height);
            }
            if (webScroolY instanceof Integer) {
                builder.append(",webScroolY = ").append(webScroolY);
            }
            Log.d(TAG, "onLpCustomEventCallBack: " + builder);
        }

        /**
         *  由于方式 location.href、webView.setWebViewClient( WebViewClient) 的实现方式类型多样，服务端无法确定是否有引用，因此
         * 无法做 通用化，因此我们提供了 js 通道，sdk 也可以监后续听这些信息。
         */
        if (custom || love || collect) { // 模拟处理场景
            // 点赞、赞赏、收藏这些操作需要依赖服务端返回给我们数据让前端处理，
            // 服务端需要与 前端 做交互处理，sdk 仅提供这个结构中间的回传通道。
            JSONObject jsonObject = new JSONObject();
            try {
                // The reply is built from constant values, not from the event map: status "0", and
                // data with updateStatus 1, likeNum 10, and isLiked and isCollected true.
                jsonObject.put("status","0");
                JSONObject data = new JSONObject();
                data.put("updateStatus",1);//赋值1、2，触发相应的更新的动画
                data.put("likeNum",10);//点赞数
                data.put("isLiked",true);//是否点赞
                data.put("isCollected", true); // 是否收藏
                jsonObject.put("data",data);
                //落地页中会得到post回传的数据，并setInnerState，自己的逻辑请在这个函数之前调用
                if (listener != null) {
                    Log.e("@@@@@@@", "onLpCustomEventCallBack: 媒体回传数据"+jsonObject);
                    listener.postback(jsonObject);
                }
            } catch (JSONException e) {
                Log.d(TAG, "onLpCustomEventCallBack: "+e.getMessage());
            }
        }
    }
}
