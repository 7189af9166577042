/*
 * Shows a searchable list of feed content for a hot word, loaded page by page through
 * NativeCPUManager, with this activity as its listener. onCreate reads the word, dark mode and
 * text size from the intent, wires up search, refresh and load-more, then requests page 1. Every
 * request goes through requestAd, which fills the shared request builder and calls loadAd. Results
 * arrive in onAdLoaded, which either replaces or extends items, the list that the inner
 * ChannelAdapter draws with one of three row layouts. The pageIndex and clearOnLoad fields carry
 * state from a request to its callback.
 */
package com.drasabex.app.news.mrkw.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.ui.adapter.AbstractViewHolder;
import com.drasabex.app.news.mrkw.ui.adapter.OnePicViewHolder;
import com.drasabex.app.news.mrkw.ui.adapter.ThreePicsViewHolder;
import com.drasabex.app.news.mrkw.ui.adapter.VideoViewHolder;
import com.drasabex.app.news.mrkw.ui.widget.RefreshAndLoadMoreView;
import com.drasabex.app.news.mrkw.ui.widget.TitleBar;
import com.drasabex.app.news.mrkw.util.DetailActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import com.drasabex.app.news.infostream.app.config.SPUtils;
import kotlin.Unit;
import com.androidquery.AQuery;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendChannelActivity extends Activity implements NativeCPUManager.CPUAdListener {

    public int textSize;
    public boolean darkMode;
    public String hotWord;
    public LinearLayout resultLayout;
    public EditText searchInput;
    public ImageView clearButton;
    public TextView searchButton;
    public LinearLayout contentLayout;
    /**
     * Page last requested. Searches and refreshes reset it to 1 and each load-more adds one, so
     * after two load-mores it is 3.
     */
    public int pageIndex = 1;
    public final String cacheKey = "YOUR_APP_ID";
    /**
     * Backing list for ChannelAdapter. Only onAdLoaded and onDisLikeAdClick change it, and each
     * change is followed by notifyDataSetChanged.
     */
    public List<IBasicCPUData> items = new ArrayList<>();
    public ChannelAdapter adapter;
    public NativeCPUManager cpuManager;
    /**
     * Set by a search so that the next successful onAdLoaded replaces the list instead of
     * appending to it. onAdError does not reset it, so it stays set until a load succeeds.
     */
    public boolean clearOnLoad;

    public RefreshAndLoadMoreView refreshView;


    public ListView listView;

    public int adCount = 1022;

    /**
     * Recomputed by every requestAd from the RECOMMEND_SWITCH preference: "1" when the switch is
     * on, "0" otherwise.
     */
    public String newsLockFlag = "0";

    /**
     * Created once in onCreate and reused. The dark mode and font size set there stay for every
     * request, while requestAd overwrites the per-request fields before each build.
     */
    public CPUAdRequest.Builder requestBuilder;


    /**
     * One helper shared by every view holder the adapter creates. The activity forwards destroy
     * and landing-page exit to it.
     */
    public DetailActivityHelper detailHelper = new DetailActivityHelper();


    @Override
    public void onDestroy() {
        super.onDestroy();
        detailHelper.onDestroy();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Fills the shared builder with the user id, sub-channel, keyword and lock flag, builds the
     * request and starts loading the given page. The result arrives later in onAdLoaded or
     * onAdError. hotWord is read at call time, so callers must set it first.
     */
    public final void requestAd(int page) {
        int downLoadAppConfirmPolicy = 1;
        requestBuilder.setDownloadAppConfirmPolicy(downLoadAppConfirmPolicy);
        SPUtils preferenceStore = SPUtils.getInstance();
        String outerUUid = preferenceStore.getString("outerId");
        // The custom user id is made once and stored. A random UUID with its four dashes removed
        // is 32 hex characters, and the first 16 are kept. Later calls and later launches reuse
        // the stored value.
        if (TextUtils.isEmpty(outerUUid)) {
            outerUUid = UUID.randomUUID().toString()
                    .replace("-", "").substring(0, 16);
            preferenceStore.putString("outerId", outerUUid);
        }

        requestBuilder.setCustomUserId(outerUUid);

        String subChannelId = TabActivity.SUBCHANNELID;
        requestBuilder.setSubChannelId(subChannelId);

        requestBuilder.setListScene(15);

        requestBuilder.setKeyWords(hotWord);

        boolean recommendSwitch = SPUtils.getInstance().getBoolean("RECOMMEND_SWITCH", false);
        new StringBuilder().append("init: ").append(recommendSwitch);
        newsLockFlag = recommendSwitch ? "1" : "0";
        requestBuilder.addExtra("locknews", newsLockFlag);

        CPUAdRequest request = requestBuilder.build();
        cpuManager.setRequestParameter(request);
        cpuManager.setRequestTimeoutMillis(10000);
        cpuManager.loadAd(page, adCount, true);

    }

    /**
     * On failure the current items stay on screen. Only the load-more footer and the clear button
     * are hidden, and the message is shown as a toast.
     */
    @Override
    public void onAdError(String message, int code) {
        refreshView.hideLoadMore();
        clearButton.setVisibility(View.GONE);
        new StringBuilder().append("onAdError reason:").append(message);
        showToast("onAdError reason:" + message);
    }

    /**
     * A refresh or a new search replaces the list; any other load appends to it. For example, a
     * search that returns 10 items followed by a load-more that returns 10 more leaves 20. A later
     * pull-to-refresh clears them before page 1 is added.
     */
    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {

        resultLayout.setVisibility(View.VISIBLE);
        if (refreshView.isRefreshing() || clearOnLoad) {
            items.clear();
            // Reset here so that the following pages are appended rather than clearing the search
            // results again.
            clearOnLoad = false;
        }
        // A null or empty page adds nothing, but the steps below still run, so the footer is still
        // hidden.
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        // The list view must hear of every change, appended pages included.
        adapter.notifyDataSetChanged();
        resultLayout.requestFocus();
        clearButton.setVisibility(View.GONE);
        refreshView.hideLoadMore();
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    /**
     * Handles events from the content landing page. The fields in data are only type-checked and
     * logged, and the act value decides whether to reply. For "load", "thumbUp" or "collect", the
     * listener receives status "0" with fixed data: likeNum 10, liked and collected both true. Any
     * other act, or null data, gets no reply.
     */
    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> data, NativeCPUManager.DataPostBackListener listener) {
        new StringBuilder().append("onLpCustomEventCallBack: ").append(data);

        boolean isDownload = false;
        boolean isThumbUp = false;
        boolean isCollect = false;

        if (data != null) {
            AppActivity.getActivity();

            Object type = data.get("type");
            Object contentId = data.get("contentId");
            Object act = data.get("act");
            Object vduration = data.get("vduration");
            Object vprogress = data.get("vprogress");

            Object webContentH = data.get("webContentH");
            Object webScroolY = data.get("webScroolY");

            Object args = data.get("args");

            Object result = data.get("activity");
            if (result instanceof Activity) {
                new StringBuilder().append("onLpCustomEventCallBack: ").append(result);
            }


            StringBuilder logText = new StringBuilder();
            if (args instanceof JSONObject) {
                String contentUrl = ((JSONObject) args).optString("contentUrl");
                new StringBuilder().append("onLpCustomEventCallBack:contentUrl  = ").append(contentUrl);
                logText.append("args = ").append(args);
            }

            if (type instanceof String) {
                logText.append("type = ").append(type);
            }
            if (contentId instanceof String) {
                logText.append(",contentId = ").append(contentId);
            }
            if (act instanceof String) {
                // These are exact, case-sensitive matches, so at most one of the three flags can
                // be true.
                isDownload = "load".equals(act);
                isThumbUp = "thumbUp".equals(act);
                isCollect = "collect".equals(act);
                logText.append(",act =  ").append(act);
            }

            if (vduration instanceof Integer) {
                logText.append(",vduration =  ").append(vduration);
            }
            if (vprogress instanceof Integer) {
                logText.append(",vprogress = ").append(vprogress);
            }

            if (webContentH instanceof Integer) {
                logText.append(", webContentH = ").append(webContentH);
            }
            if (webScroolY instanceof Integer) {
                logText.append(",webScroolY = ").append(webScroolY);
            }

            new StringBuilder().append("onLpCustomEventCallBack: ").append(logText);
        }

        if (isDownload || isThumbUp || isCollect) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", "0");
                JSONObject jsonObjectData = new JSONObject();
                jsonObjectData.put("updateStatus", 1);
                jsonObjectData.put("likeNum", 10);
                jsonObjectData.put("isLiked", true);
                jsonObjectData.put("isCollected", true);
                jsonObject.put("data", jsonObjectData);
                // With a null listener the reply object is built but never sent.
                if (listener != null) {
                    new StringBuilder().append("onLpCustomEventCallBack: 媒体回传数据").append(jsonObject);
                    listener.postback(jsonObject);
                }
            } catch (JSONException e) {
                new StringBuilder().append("onLpCustomEventCallBack: ").append(e.getMessage());
            }
        }
    }

    /**
     * pos is used directly as an index into items, so it must lie in 0..items.size()-1. The item
     * is dropped and the list is redrawn.
     */
    @Override
    public void onDisLikeAdClick(int pos, String reason) {
        new StringBuilder().append("onMisLikeAdClick: position = ").append(pos).append(", reaason = ").append(reason);

        items.remove(pos);
        adapter.notifyDataSetChanged();
        Toast.makeText(this, "将为你减少类似推荐内容", Toast.LENGTH_SHORT).show();
    }

    /**
     * Leaving the landing page pauses the shared detail helper.
     */
    @Override
    public void onExitLp() {
        detailHelper.onPause();
    }

    /**
     * The manager and builder are created after the views and listeners but before the closing
     * requestAd, which needs both of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_down);
        TitleBar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle("热榜");
        toolbar.setOnBackInvoke(this::handleBack);
        // Of the intent extras, hotWord has no default, darkMode defaults to false and textSize
        // defaults to 18.
        hotWord = getIntent().getStringExtra("hotWord");
        darkMode = getIntent().getBooleanExtra("isdark", false);
        textSize = getIntent().getIntExtra("textSize", 18);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchButton = (TextView) findViewById(R.id.search_button);
        clearButton = (ImageView) findViewById(R.id.search_delete);

        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also fires afterTextChanged, which hides the button by itself.
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });

        resultLayout = (LinearLayout) findViewById(R.id.result_list);

        // The word from the intent becomes the hint, and searches fall back to the hint when the
        // box is left empty.
        searchInput.setHint(hotWord);
        resultLayout.setVisibility(View.GONE);
        int bgcolor = Color.WHITE;
        if (darkMode) {
            bgcolor = Color.BLACK;
        }

        contentLayout.setBackgroundColor(bgcolor);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotWord = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(hotWord)) {
                    hotWord = searchInput.getHint().toString().trim();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // A search starts the word's list at page 1; load-more then asks for the next page.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Together these flags make onAdLoaded replace the current items instead of
                // appending to them.
                clearOnLoad = true;
                refreshView.setRefreshing(true);
                pageIndex = 1;
                requestAd(pageIndex);
            }
        });

        // Runs for every key event on the box and refreshes hotWord each time. Only an Enter press
        // (ACTION_DOWN) starts a search and is consumed; other keys return false and reach the
        // EditText as usual.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                hotWord = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(hotWord)) {
                    hotWord = searchInput.getHint().toString().trim();
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    // Writing the word back puts the hint into an empty box, which also shows the
                    // clear button through the text watcher.
                    searchInput.setText(hotWord);
                    clearOnLoad = true;
                    refreshView.setRefreshing(true);
                    pageIndex = 1;
                    requestAd(pageIndex);
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing shows the clear button and emptying the box hides it; the load callbacks
                // hide it as well.
                if (editable.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        // Assigned after the search listeners that use it. Those listeners only run on user input,
        // which comes after onCreate has finished.
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {

            @Override
            public void scroll_top(int visibleItemCount) {

            }

            @Override
            public void onRefresh() {
                // A refresh reloads the list from page 1.
                pageIndex = 1;
                requestAd(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Advances from the last requested page, giving 1, 2, 3 and so on until a search
                // or refresh resets it.
                pageIndex += 1;
                requestAd(pageIndex);
            }
        });


        listView = refreshView.getListView();
        listView.setCacheColorHint(Color.WHITE);

        adapter = new ChannelAdapter(this);
        listView.setAdapter(adapter);
        // Loaded pages and landing-page events from the manager come back to this activity, which
        // is passed as its listener.
        cpuManager = new NativeCPUManager(this, TabActivity.DEFAULT_APPSID, this);
        requestBuilder = new CPUAdRequest.Builder();
        requestBuilder.setLpDarkMode(darkMode);
        // Only 13, 18 and 23 map to a landing-page font size. Any other value leaves the builder's
        // font size unset.
        switch (textSize) {
            case 13: {
                requestBuilder.setLpFontSize(CpuLpFontSize.SMALL);
                break;
            }
            case 18: {
                requestBuilder.setLpFontSize(CpuLpFontSize.REGULAR);
                break;
            }
            case 23: {
                requestBuilder.setLpFontSize(CpuLpFontSize.LARGE);
                break;
            }
            default:
                break;
        }
        // The first page loads at once, before any search.
        requestAd(pageIndex);
    }

    /**
     * Draws items, choosing a row layout through getItemViewType and reusing recycled rows through
     * the holder kept in each row's tag.
     */
    public class ChannelAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public AQuery loader;

        public ChannelAdapter(Context context) {
            super();
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            loader = new AQuery(context);
        }

        @Override
        public int getViewTypeCount() {
            // Must exceed every value getItemViewType returns, and those values lie in 0..2.
            return 4;
        }

        /**
         * Returns 1 for video (or an ad with a video URL), 0 for three or more images, else 2 (one
         * image, two or none). The video check runs first, so a video ad with images is still
         * type 1. The image lists are checked together: 3+ small images with 1 large image gives 0.
         */
        @Override
        public int getItemViewType(int position) {
            // getType() must not be null, because equals is called on it.
            IBasicCPUData data = getItem(position);
            String type = data.getType();
            List<String> imgUrls = data.getImageUrls();
            List<String> smallImgUrls = data.getSmallImageUrls();
            if (type.equals("video") || (type.equals("ad") && !TextUtils.isEmpty(data.getVUrl()))) {
                return 1;
            }
            if ((smallImgUrls != null && smallImgUrls.size() >= 3) || (imgUrls != null && imgUrls.size() >= 3)) {
                return 0;
            } else if ((smallImgUrls != null && smallImgUrls.size() == 1) || (imgUrls != null && imgUrls.size() == 1)) {
                return 2;
            }
            // Two pictures or none: the one-picture row too.
            return 2;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbstractViewHolder viewHolder = null;
            View rowView = convertView;
            int type = getItemViewType(position);

            IBasicCPUData data = getItem(position);
            // A new row is inflated for its type and its holder is stored as the tag. Each holder
            // gets the shared detail helper.
            if (rowView == null) {
                switch (type) {
                    case 0: {
                        rowView = inflater
                                .inflate(R.layout.multi_image_item, parent, false);
                        viewHolder = new ThreePicsViewHolder(rowView, detailHelper);
                        rowView.setTag(viewHolder);
                        break;
                    }
                    case 1: {
                        rowView = inflater.inflate(R.layout.video_item, parent, false);
                        viewHolder = new VideoViewHolder(rowView, detailHelper);
                        rowView.setTag(viewHolder);
                        break;
                    }
                    case 2: {
                        rowView = inflater
                                .inflate(R.layout.one_image_item, parent, false);
                        viewHolder = new OnePicViewHolder(rowView, detailHelper);
                        rowView.setTag(viewHolder);
                        break;
                    }
                    // Every item takes one of the three layouts, so no type reaches this branch.
                    default:
                        throw (new IllegalStateException("数据与布局不匹配"));
                }
            } else {
                // ListView recycles rows by getItemViewType, so a recycled row comes from the same
                // view type and the holder in its tag matches the cast.
                switch (type) {
                    case 0: {
                        viewHolder = (ThreePicsViewHolder) rowView.getTag();
                        break;
                    }
                    case 1: {
                        viewHolder = (VideoViewHolder) rowView.getTag();
                        break;
                    }
                    case 2: {
                        viewHolder = (OnePicViewHolder) rowView.getTag();
                        break;
                    }
                    default:
                        throw (new IllegalStateException("数据与布局不匹配"));
                }
            }
            // Every row is rebound and restyled, using black or white according to darkMode and
            // the intent's text size. A recycled row therefore loses its old content and look.
            viewHolder.bind(data, position);
            viewHolder.applyStyle(darkMode ? Color.BLACK : Color.WHITE, textSize);
            return rowView;

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public IBasicCPUData getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when an item is removed.
            return position;
        }

    }

    /**
     * Used as the title bar's back callback, and declared to return Unit to suit the Kotlin
     * function type that setOnBackInvoke takes.
     */
    private Unit handleBack() {
        onBackPressed();
        return null;
    }


}
