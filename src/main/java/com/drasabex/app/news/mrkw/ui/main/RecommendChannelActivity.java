/*
 * Shows a keyword search over a native content feed in a list, with paging. onCreate reads the
 * starting hot word, dark mode and text size from the intent, wires the search button, the Enter
 * key and the clear icon, and fills the shared CPUAdRequest.Builder before loading the first page.
 * Each loadAd call updates the builder with the stored user id, the current hotWord and the
 * locknews flag, then asks NativeCPUManager for a page. Results arrive in onAdLoaded, which
 * replaces or extends nrAdList, the list MyAdapter renders. Dislikes remove rows, and landing-page
 * events are logged and may get a fixed postback.
 */
package com.drasabex.app.news.mrkw.ui.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.drasabex.app.news.mrkw.ui.model.AbstractViewHolder;
import com.drasabex.app.news.mrkw.ui.model.OnePicViewHolder;
import com.drasabex.app.news.mrkw.ui.model.ThreePicsViewHolder;
import com.drasabex.app.news.mrkw.ui.model.VideoViewHolder;
import com.drasabex.app.news.mrkw.ui.utils.RefreshAndLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：模拟信息流分页展现
 */
public class RecommendChannelActivity extends Activity implements NativeCPUManager.CPUAdListener {
    private final static String TAG = "RecommandChannel";
    private EditText contentEt;
    private TextView searchTv;
    private ImageView text_deleteIcon;

    private LinearLayout mLinearRecommendContainer;
    private final String YOUR_APP_ID = "your_app_id";
    private int mChannelId = 1022; // 默认为1022
    /**
     * Page counter: onCreate loads page 1 without changing it, searches pass the current value and
     * then add one, and refresh and load-more add one first. For example, starting at 1, the first
     * search loads page 1 and leaves 2, and the next scroll loads page 3.
     */
    private int mPageIndex = 1;
    private boolean isdark;
    /**
     * One builder serves every request; loadAd overwrites its fields each time, while dark mode
     * and font size are set once in onCreate.
     */
    private CPUAdRequest.Builder builder;
    private MyAdapter adapter;
    private ListView listView;
    private int textSize;
    private LinearLayout llbg;

    private RefreshAndLoadMoreView mRefreshLoadView;
    private NativeCPUManager mCpuManager;
    /**
     * Backing list of MyAdapter; each change here is followed by notifyDataSetChanged so the
     * ListView sees the new size.
     */
    private List<IBasicCPUData> nrAdList = new ArrayList<>();
    private String mLocknews = "0";
    private String hotWord;
    /**
     * Set by a search and cleared by the next onAdLoaded, which then drops the old rows; onAdError
     * leaves it set, so after a failed search the next successful page still replaces the list.
     */
    private boolean isResearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommand_channel);

        // Null when the intent has no hotWord extra; the value becomes both the hint and the
        // keywords of the first request.
        hotWord = getIntent().getStringExtra("hotWord");

        isdark = getIntent().getBooleanExtra("isdark",false);
        // Only 13, 18 and 23 map to a font size in the switch below; 18 is used when the extra is
        // absent.
        textSize = getIntent().getIntExtra("textSize", 18);

        llbg = findViewById(R.id.llbg);

        contentEt = findViewById(R.id.recom_ed);
        searchTv = findViewById(R.id.recom_search);
        text_deleteIcon = findViewById(R.id.hot_text_delete);
        text_deleteIcon.setVisibility(View.GONE);
        // 删除控件
        text_deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentEt.setText("");
                text_deleteIcon.setVisibility(View.GONE);
            }
        });
        mLinearRecommendContainer = findViewById(R.id.linear_recommend_container);
        contentEt.setHint(hotWord);
        mLinearRecommendContainer.setVisibility(View.GONE);
        llbg.setBackgroundColor(isdark ? Color.BLACK : Color.WHITE);
        // 搜索监听事件
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Typed text takes priority; an empty or blank box falls back to the hint, which
                // starts as the intent's hot word.
                hotWord = contentEt.getText().toString().trim();
                // 若editText为空时 自动搜索 默认热词
                if(TextUtils.isEmpty(hotWord)){
                    hotWord = contentEt.getHint().toString().trim();
                }
                // 隐藏软键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                isResearch = true;
                // 设置列表加载事件
                mRefreshLoadView.setRefreshing(true);
                // Post-increment: this request uses the current page number, and the counter moves
                // on afterwards.
                loadAd(mPageIndex++);
            }
        });
        contentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Runs on every key event, not only Enter, so hotWord follows the box before the
                // Enter check.
                hotWord = contentEt.getText().toString().trim();
                // 若editText为空时 自动搜索 默认热词
                if(TextUtils.isEmpty(hotWord)){
                    hotWord = contentEt.getHint().toString().trim();
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    // Writes the chosen word back, so a search that used the hint leaves that word
                    // visible in the box.
                    contentEt.setText(hotWord);
                    isResearch = true;
                    // 设置列表加载事件
                    mRefreshLoadView.setRefreshing(true);
                    loadAd(mPageIndex++);
                    // Returning true consumes the Enter press; other keys return false and reach
                    // the EditText as usual.
                    return true;
                }
                return false;
            }

        });

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible exactly when the box holds text.
                if (editable.length() > 0) {
                    text_deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    text_deleteIcon.setVisibility(View.GONE);
                }
            }

        });


        mRefreshLoadView = findViewById(R.id.native_list_view);
        mRefreshLoadView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also asks for the next page number rather than page 1;
                // onAdLoaded sees isRefreshing() and replaces the list with that page.
                loadAd(++mPageIndex);
            }

            @Override
            public void onLoadMore() {
                loadAd(++mPageIndex);
            }
        });
        listView = mRefreshLoadView.getListView();
        listView.setCacheColorHint(Color.WHITE);
        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);

        // This activity is the listener, so onAdLoaded, onAdError and the other callbacks arrive
        // here.
        mCpuManager = new NativeCPUManager(this, TabActivity.DEFAULT_APPSID, this);

        builder = new CPUAdRequest.Builder();
        builder.setLpDarkMode(isdark);

        // Any other textSize leaves the landing-page font unset on the builder.
        switch (textSize) {
            case 13:
                builder.setLpFontSize(CpuLpFontSize.SMALL);
                break;
            case 18:
                builder.setLpFontSize(CpuLpFontSize.REGULAR);
                break;
            case 23:
                builder.setLpFontSize(CpuLpFontSize.LARGE);
                break;
        }

        // The first request, with mPageIndex still 1 and hotWord taken from the intent.
        loadAd(mPageIndex);

    }

    /**
     * 拉取信息流广告
     *
     * @param pageIndex
     */
    private void loadAd(int pageIndex) {
        builder.setDownloadAppConfirmPolicy(1);
        SPUtils instance = SPUtils.getInstance();
        // A 16-character id (a dashless UUID cut to 16 characters) is created once, saved under
        // outerId and reused by each later request, unlike the per-view id in PlaceholderFragment.
        String userId = instance.getString("outerId");
        if (TextUtils.isEmpty(userId)) {
            String uuid = UUID.randomUUID().toString();
            userId = uuid.replace("-", "");
            userId = userId.substring(0, 16);
            instance.putString("outerId", userId);
        }
        builder.setCustomUserId(userId);
        builder.setSubChannelId(TabActivity.SUBCHANNELID);
        builder.setListScene(15);
        // Keywords are read from hotWord at call time, so the value left by the last search or key
        // event is sent.
        builder.setKeyWords(hotWord);
        boolean booleanSetting = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", false);
        Log.d(TAG, "init: "+booleanSetting);
        if (booleanSetting) {
            mLocknews = "1";
        }else {
            mLocknews = "0";
        }
        builder.addExtra("locknews", mLocknews);
        mCpuManager.setRequestParameter(builder.build());
        // Each request may take up to 10000 ms, that is 10 seconds.
        mCpuManager.setRequestTimeoutMillis(10000);
        mCpuManager.loadAd(pageIndex, mChannelId, true);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> adDatas) {
        mLinearRecommendContainer.setVisibility(View.VISIBLE);
        // 刷新或重新搜索时清空数据
        if (mRefreshLoadView.isRefreshing() || isResearch) {
            nrAdList.clear();
            isResearch = false;
        }
        // A null or empty page adds nothing, so after a refresh or search the list is left empty.
        if (adDatas != null && adDatas.size() > 0) {
            nrAdList.addAll(adDatas);
        }
        // 首次加载 and every appended page alike
        adapter.notifyDataSetChanged();
        // Focus moves to the result container, away from the search box.
        mLinearRecommendContainer.requestFocus();
        text_deleteIcon.setVisibility(View.GONE);
        mRefreshLoadView.onLoadFinish();
    }

    @Override
    public void onAdError(String reason, int errorCode) {
        // The loading state ends on failure as well; mPageIndex has already moved past the failed
        // page, so the next load asks for the page after it.
        mRefreshLoadView.onLoadFinish();
        text_deleteIcon.setVisibility(View.GONE);
        Log.w(TAG, "onAdError reason:" + reason);
        makeToast("onAdError reason:" + reason);
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
        Log.d(TAG, "onMisLikeAdClick: position = " + position + ", reaason = " + reason);
        // 信息流广告列表中不负反馈某个广告时，移除对应广告内容
        nrAdList.remove(position);
        adapter.notifyDataSetChanged();
        Toast.makeText(RecommendChannelActivity.this, "将为你减少类似推荐内容", Toast.LENGTH_SHORT).show();
    }

    /**
     * 详情页自定义事件回调：记录事件参数，加载、点赞或收藏时回传数据
     */
    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        Log.d(TAG, "onLpCustomEventCallBack: " + hashMap);
        // These flags are set only from the act value; any other act, or a null map, skips the
        // postback.
        boolean isLoad = false;
        boolean isThumbUp = false;
        boolean isCollect = false;


        if (hashMap != null) {
            AppActivity.getActivity();
            Object type = hashMap.get("type");
            Object contentId = hashMap.get("contentId");
            Object load = hashMap.get("act");
            Object vduration = hashMap.get("vduration");
            Object vprogress = hashMap.get("vprogress");
            Object webContentH = hashMap.get("webContentH");
            Object webScroolY = hashMap.get("webScroolY");
            Object args = hashMap.get("args");
            Object _activity = hashMap.get("activity");
            if (_activity instanceof Activity) {
                Log.d(TAG, "onLpCustomEventCallBack: " + _activity);
            }

            // Collects the recognised fields into one log line; a value of an unexpected type is
            // left out.
            StringBuilder stringBuilder = new StringBuilder();
            if (args instanceof JSONObject) {

                JSONObject json_status = (JSONObject) args;
                String contentUrl = json_status.optString("contentUrl");
                Log.d(TAG, "onLpCustomEventCallBack:contentUrl  = " + contentUrl);
                stringBuilder.append("args = ");
                stringBuilder.append(args);
            }

            if (type instanceof String) {
                stringBuilder.append("type = ");
                stringBuilder.append(type);
            }
            if (contentId instanceof String) {
                stringBuilder.append(",contentId = ");
                stringBuilder.append(contentId);
            }
            if (load instanceof String) {
                String act = (String) load;
                isLoad = "load".equals(act);
                isThumbUp = "thumbUp".equals(act);
                isCollect = "collect".equals(act);
                stringBuilder.append(",act =  ");
                stringBuilder.append(load);

            }
            if (vduration instanceof Integer) {
                stringBuilder.append(",vduration =  ");
                stringBuilder.append(vduration);
            }
            if (vprogress instanceof Integer) {
                stringBuilder.append(",vprogress = ");
                stringBuilder.append(vprogress);
            }
            if (webContentH instanceof Integer) {
                stringBuilder.append(", webContentH = ");
                stringBuilder.append(webContentH);
            }
            if (webScroolY instanceof Integer) {
                stringBuilder.append(",webScroolY = ");
                stringBuilder.append(webScroolY);
            }
            Log.d(TAG, "onLpCustomEventCallBack: " + stringBuilder);
        }

        // For load, thumbUp and collect the same fixed answer is returned: status "0", with data
        // reporting an update, a like count of 10, and both liked and collected as true.
        if (isLoad || isThumbUp || isCollect) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", "0");
                JSONObject data = new JSONObject();
                data.put("updateStatus", 1);
                data.put("likeNum", 10);
                data.put("isLiked", true);
                data.put("isCollected", true);
                jsonObject.put("data", data);
                // Without a listener nothing is sent, though the JSON is still built.
                if (dataPostBackListener != null) {
                    Log.e("@@@@@@@", "onLpCustomEventCallBack: 媒体回传数据" + jsonObject);
                    dataPostBackListener.postback(jsonObject);
                }
            } catch (JSONException e) {
                Log.d(TAG, "onLpCustomEventCallBack: " + e.getMessage());
            }
        }
    }

    /**
     * Adapter over nrAdList that picks one of three row layouts for each item and binds it through
     * a view holder that shares detailActivityHelper.
     */
    class MyAdapter extends BaseAdapter {

        LayoutInflater inflater;
        AQuery aq;

        public MyAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            aq = new AQuery(context);
        }

        @Override
        public int getCount() {
            return nrAdList.size();
        }

        @Override
        public IBasicCPUData getItem(int position) {
            return nrAdList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift when onDisLikeAdClick removes a row.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            AbstractViewHolder viewHolder;
            IBasicCPUData basicCPUData = getItem(position);
            // A new row inflates the layout for its type and stores the holder as its tag;
            // ListView passes back only a convertView of the same view type, so the casts in the
            // else branch match what was stored.
            if (convertView == null) {
                switch (type) {
                    case VIDEO_LAYOUT:
                        convertView = inflater.inflate(R.layout.cpu_item_video2, parent, false);
                        viewHolder = new VideoViewHolder(convertView,detailActivityHelper);
                        convertView.setTag(viewHolder);
                        break;
                    case THREE_PIC_LAYOUT:
                        convertView = inflater.inflate(R.layout.cpu_item_threepics, parent, false);
                        viewHolder = new ThreePicsViewHolder(convertView,detailActivityHelper);
                        convertView.setTag(viewHolder);
                        break;
                    case ONE_PIC_LAYOUT:
                        convertView = inflater.inflate(R.layout.cpu_item_onepic, parent, false);
                        viewHolder = new OnePicViewHolder(convertView,detailActivityHelper);
                        convertView.setTag(viewHolder);
                        break;
                    default:
                        throw new IllegalStateException("数据与布局不匹配");
                }
            } else {
                switch (type) {
                    case VIDEO_LAYOUT:
                        viewHolder = (VideoViewHolder) convertView.getTag();
                        break;
                    case THREE_PIC_LAYOUT:
                        viewHolder = (ThreePicsViewHolder) convertView.getTag();
                        break;
                    case ONE_PIC_LAYOUT:
                        viewHolder = (OnePicViewHolder) convertView.getTag();
                        break;
                    default:
                        throw new IllegalStateException("数据与布局不匹配");
                }

            }
            // Binding runs for new and recycled rows alike, so each visible row shows the current
            // item, background colour and text size.
            viewHolder.initWidgetWithData(basicCPUData, position);
            viewHolder.setAttribute(isdark?Color.BLACK:Color.WHITE,textSize);
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // getItemViewType yields only 0, 1 or 2, each below this count, as ListView requires.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // 根据数据资源选择不同的布局，此逻辑可根据实际的广告形式修改
            IBasicCPUData data = getItem(position);
            String type = data.getType();
            int typeIndex = ONE_PIC_LAYOUT;
            List<String> imageUrls = data.getImageUrls();
            List<String> sImageUrls = data.getSmallImageUrls();
            // && binds tighter than ||, so any "video" item takes the video row, but an "ad" item
            // does so only with a non-empty video URL. For example, an "ad" with no video URL and
            // three small images falls through to the three-picture row.
            if (type.equals("video") || type.equals("ad") && !TextUtils.isEmpty(data.getVUrl())) {
                // 视频广告
                typeIndex = VIDEO_LAYOUT;
            } else if ((sImageUrls != null && sImageUrls.size() >= 3) || (imageUrls != null && imageUrls.size() >= 3)) {
                // 三图广告
                typeIndex = THREE_PIC_LAYOUT;
            } else if ((sImageUrls != null && sImageUrls.size() == 1) || (imageUrls != null && imageUrls.size() == 1)) {
                // 单图广告
                typeIndex = ONE_PIC_LAYOUT;
            }
            // Items matching no rule, whose lists hold neither 3 or more nor exactly 1 URL, e.g. two
            // in each, also take the one-picture row.
            return typeIndex;
        }

        /**
         * These values also serve as ListView view types, so they must stay distinct and below
         * getViewTypeCount.
         */
        public static final int THREE_PIC_LAYOUT = 0;
        public static final int VIDEO_LAYOUT = 1;
        public static final int ONE_PIC_LAYOUT = 2;
    }

    private void makeToast(String message) {
        Toast.makeText(RecommendChannelActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passed to each view holder that getView creates; it is paused in onExitLp and destroyed only
     * in onDestroy.
     */
    DetailActivityHelper detailActivityHelper = new DetailActivityHelper();

    @Override
    public void onExitLp() {
        // Pauses the shared helper when a landing page is left; it is destroyed only together with
        // the activity.
        detailActivityHelper.onPause();
        Log.d(TAG, "onExitLp: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detailActivityHelper.onDestroy();
    }
}
