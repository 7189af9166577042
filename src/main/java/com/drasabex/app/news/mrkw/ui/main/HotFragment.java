/*
 * Shows a search box over a list of hot-word items fetched through the Baidu NativeCPUManager
 * content SDK, and opens RecommendChannelActivity for the chosen word. onCreateView builds the
 * view once, wires the listeners, creates the SDK manager and adapter, then sets isInit; setParam
 * starts the first load only when the view exists and the page is visible. loadAd builds a
 * CPUAdRequest from stored preferences (user id, font size, recommend switch) and asks for one
 * page. onAdLoaded appends the results to nrAdList, hands them to the adapter and puts a random
 * hot word in the search hint. The network listener registered in onCreate is removed in
 * onDestroy, and a regained connection requests the next page.
 */
package com.drasabex.app.news.mrkw.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.infostream.app.config.SPUtils;
import com.drasabex.app.news.mrkw.TabActivity;
import com.drasabex.app.news.mrkw.network.NetworkChangeListener;
import com.drasabex.app.news.mrkw.network.NetworkChangeManager;
import com.drasabex.app.news.mrkw.ui.bean.Config;
import com.drasabex.app.news.mrkw.ui.utils.RefreshAndLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Listens for SDK results, adapter item clicks and network changes; each of these ends in either
 * loadAd or a launch of RecommendChannelActivity.
 */
public class HotFragment extends Fragment implements  NativeCPUManager.CPUAdListener, HotAdapter.OnClickCallBack, NetworkChangeListener {

    private static final String TAG ="HotFragment" ;
    private static final String ARG_SECTION_NUMBER = "section_number";
    private NativeCPUManager mCpuManager;
    private int  mChannelId = 1090;
    /**
     * Page counter: the first load asks for page 1, and load-more and network regain pre-increment
     * it, so the next request after that is page 2.
     */
    private int mPageIndex = 1;
    /**
     * Rewritten on every loadAd as "1" or "0" from the stored RECOMMEND_SWITCH flag.
     */
    private String mLocknews = "0";
    /**
     * Cached so a repeated onCreateView returns the same hierarchy and the listeners, SDK manager
     * and adapter are built only once.
     */
    View root ;
    private ListView listView;
    private RefreshAndLoadMoreView refreshAndLoadMoreView;
    private HotAdapter mHotAdapter;
    private boolean isDark = false;
    private EditText editText;
    private TextView textView;
    private ImageView text_deleteIcon;
    NativeCPUManager manager ;
    private LinearLayout mllHotContainer;
    /**
     * Stays 23 unless the stored fontsize matches one of the four known codes; it goes to the
     * adapter and to every launched RecommendChannelActivity.
     */
    private int mDefaultTextSize = 23;
    static List<Config.Data> mChannels;
    public boolean isVisible = false;

    /**
     * This can arrive before or after onCreateView; both paths call setParam, so whichever comes
     * last triggers the first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisible = isVisibleToUser;
        setParam();

    }

    /**
     * isInit is set at the end of the first onCreateView; isLoadOver latches after the first load
     * so later visibility changes do not reload.
     */
    public boolean isInit = false;
    public boolean isLoadOver = false;
    // Loads data only once, after the view is created and the page is visible.
    private void setParam() {
        if(isInit && !isLoadOver && isVisible ){
            isLoadOver = true;
            setDates();
        }}

    /**
     * Runs once through setParam and loads the current page, which is page 1 on that first call.
     */
    private void setDates(){
        Log.e("=====","加载数据");
        init();
    }

    /**
     * The index is stored in the arguments so it survives recreation; onCreate reads it back and
     * falls back to 1.
     */
    public static HotFragment newInstance(int index) {
        Log.d(TAG, "newInstance: "+index);
        HotFragment fragment = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private final String YOUR_APP_ID = "YOUR_APP_ID";
    /**
     * Collects the items of every loaded page and is cleared only when the refresh view reports
     * that it is refreshing at load time.
     */
    private List<IBasicCPUData> nrAdList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = 1;
        if(getArguments() != null)
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        // Paired with the removal in onDestroy so the manager does not keep calling a destroyed
        // fragment.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
    }

    private List<IBasicCPUData> lists=new ArrayList<>();
    private Integer index = 1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: "+index);

        if(root == null) {
            root = View.inflate(getActivity(), R.layout.cpu_hotlist, null);
            editText = root.findViewById(R.id.hot_et);
            textView = root.findViewById(R.id.hot_search);
            text_deleteIcon = root.findViewById(R.id.hot_text_delete);
            text_deleteIcon.setVisibility(View.GONE);
            text_deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                    text_deleteIcon.setVisibility(View.GONE);
                }
            });
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded (40 px) and the bottom stays square.
            RoundRectShape dr = new RoundRectShape(new float[]{40, 40, 40, 40, 0, 0, 0, 0},
                    null, null);
            shapeDrawable.setShape(dr);
            Paint paint=shapeDrawable.getPaint();
            // The fill follows isDark, which is false as initialised here, so the container is
            // white.
            paint.setColor(isDark?Color.BLACK:Color.WHITE);
            mllHotContainer = root.findViewById(R.id.ll_hotContainer);
            mllHotContainer.setBackground(shapeDrawable);
            refreshAndLoadMoreView = root.findViewById(R.id.hot_lv);
            // Pull-to-refresh is turned off and onRefresh is empty; only load-more fetches data.
            refreshAndLoadMoreView.setCanRefresh(false);
            listView = refreshAndLoadMoreView.getListView();
            listView.setDividerHeight(2);
            listView.setPadding(0,20,0,20);
            refreshAndLoadMoreView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLoadMore() {
                    // Pre-increments, so successive load-more calls request pages 2, 3 and so on.
                    loadAd(++mPageIndex);
                }
            });

            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled, so one key press launches a single
                // search; returning true consumes the key.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){

                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),0);

                    String hotWord1 = null;
                    String word = editText.getText().toString().trim();
                    // An empty box falls back to the hint, which onAdLoaded fills with a random
                    // hot word, so an empty search uses that suggestion.
                    if (TextUtils.isEmpty(word)) {
                        hotWord1 = editText.getHint().toString().trim();
                    } else {
                        hotWord1 = word;
                    }
                    Intent intent = new Intent(getActivity(), RecommendChannelActivity.class);
                    intent.putExtra("hotWord", hotWord1);
                    intent.putExtra("isdark",isDark);
                    intent.putExtra("textSize",mDefaultTextSize);
                    startActivity(intent);
                    return true;
                }
                return false;
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear icon is shown only while the box holds text.
                    if (s.length() > 0) {
                        text_deleteIcon.setVisibility(View.VISIBLE);
                    } else {
                        text_deleteIcon.setVisibility(View.GONE);
                    }
                }
            });
            ListView listView = refreshAndLoadMoreView.getListView();
            // Same word choice and extras as the Enter key, but the soft keyboard is not hidden
            // here.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String hotWord1 = null;
                    Intent intent = new Intent(getActivity(), RecommendChannelActivity.class);
                    String word = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(word)) {
                        hotWord1 = editText.getHint().toString().trim();
                    } else {
                        hotWord1 = word;
                    }
                    intent.putExtra("hotWord", hotWord1);
                    intent.putExtra("isdark",isDark);
                    intent.putExtra("textSize",mDefaultTextSize);
                    startActivity(intent);
                }
            });

            Log.d(TAG, "onCreateView: " + TabActivity.DEFAULT_APPSID);
            // Created once here; loadAd uses this manager, so it must not run before this line.
            mCpuManager = new NativeCPUManager(getActivity(), TabActivity.DEFAULT_APPSID, this);
            String key = "fontsize";
            SPUtils instance = SPUtils.getInstance();
            String fontsize = instance.getString(key);
            // Maps the stored code to a list text size: reg → 13, lrg → 18, xlg → 23, xxl → 30;
            // any other value keeps the current size.
            if (fontsize.equals("reg")) {
                mDefaultTextSize = 13;
            }
            if (fontsize.equals("lrg")) {
                mDefaultTextSize = 18;
            }
            if (fontsize.equals("xlg")) {
                mDefaultTextSize = 23;
            }
            if (fontsize.equals("xxl")) {
                mDefaultTextSize = 30;
            }
            mHotAdapter = new HotAdapter(getActivity(), isDark, mDefaultTextSize);
            mHotAdapter.setOnClickCallBack(this);
            listView.setAdapter(mHotAdapter);
            // Set only after the adapter is attached, so the load started by setParam has a place
            // to deliver its results.
            isInit = true;
            setParam();
        }
        return root;
    }

    /**
     * Builds a fresh request on each call, so preference changes (font size, recommend switch)
     * take effect on the next page.
     */
    public void loadAd( int mCurPageIndex) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        SPUtils instance = SPUtils.getInstance();
        String key4="outerId";
        String outerId = instance.getString(key4);
        // Generated once: a dash-free UUID has 32 hex characters, and the first 16 are kept and
        // saved so later requests reuse the same id.
        if(TextUtils.isEmpty(outerId)){
           outerId = UUID.randomUUID().
                    toString().replace("-", "").substring(0, 16);
            instance.putString(key4,outerId);
        }
        builder.setCustomUserId(outerId);
        builder.setSubChannelId(TabActivity.SUBCHANNELID);
        String key = "fontsize";
        String fontsize = SPUtils.getInstance().getString(key);
        // EXTRA_LARGE is the default when no code matches; a matching code overrides it and also
        // updates mDefaultTextSize for later launches.
        builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE);
        if (fontsize.equals("reg")) {
            mDefaultTextSize = 13;
            builder.setLpFontSize(CpuLpFontSize.SMALL);
        }
        if (fontsize.equals("lrg")) {
            mDefaultTextSize = 18;
            builder.setLpFontSize(CpuLpFontSize.REGULAR);
        }
        if (fontsize.equals("xlg")) {
            mDefaultTextSize = 23;
            builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE);
        }
        if (fontsize.equals("xxl")) {
            mDefaultTextSize = 30;
            builder.setLpFontSize(CpuLpFontSize.XX_LARGE);
        }
        builder.setListScene(19);
        boolean recommendSwitch = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", false);
        Log.d(TAG, "init: "+recommendSwitch);
        mLocknews =  recommendSwitch?"1":"0";
        builder.addExtra("locknews", mLocknews);
        mCpuManager.setRequestParameter(builder.build());
        // 10 * 1000 gives a 10 000 ms request timeout.
        mCpuManager.setRequestTimeoutMillis(10 * 1000);
        mCpuManager.loadAd(mCurPageIndex, mChannelId, true);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> adDataList) {
        // Only logs each item's fields.
        for (IBasicCPUData adData : adDataList) {
            Log.d(TAG, "getView: "+adData.getDesc());
            Log.d(TAG, "数据的类型: "+adData.getType());
            Log.d(TAG, "标题: "+adData.getTitle());
            Log.d(TAG, "作者，来源: "+adData.getAuthor());
            Log.d(TAG, "图标url: "+adData.getIconUrl());
            Log.d(TAG, "描述: "+adData.getDesc());
            Log.d(TAG, "下载类广告: "+adData.isNeedDownloadApp());
        }
        if(refreshAndLoadMoreView.isRefreshing()){
            nrAdList.clear();
        }
        if (adDataList != null && adDataList.size() > 0) {
            nrAdList.addAll(adDataList);
            // Passes the whole accumulated list, not just this page, to the adapter.
            mHotAdapter.addHotData(nrAdList);
        }
        // Refreshed after every load, so the empty-box fallback word changes as pages arrive.
        editText.setHint(mHotAdapter.getRandomHotKey());
        // Ends the load-more indicator; onAdError does the same, so a failed request also stops
        // it.
        refreshAndLoadMoreView.onLoadFinish();
    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

    }

    @Override
    public void onAdError(String s, int i) {
        refreshAndLoadMoreView.onLoadFinish();
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onDisLikeAdClick(int i, String s) {

    }

    @Override
    public void onExitLp() {

    }

    @Override
    public void onClick(IBasicCPUData basicCPUData, View view) {
        String hotWord1 = basicCPUData.getHotWord();
        Intent intent = new Intent(getActivity(), RecommendChannelActivity.class);
        intent.putExtra("hotWord", hotWord1);
        intent.putExtra("isdark",isDark);
        intent.putExtra("textSize",mDefaultTextSize);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkChangeManager.getInstance().removeNetworkChangeListener(this);
    }

    private void init(){
        loadAd(mPageIndex);
    }

    @Override
    public void onNetworkStateChange(Context context, boolean isNetworkAvailable) {
        if(isNetworkAvailable){
            loadAd(++mPageIndex);
        }else{
            Log.d(TAG, "onNetworkStateChange: 请检查网络");
        }
    }
}
