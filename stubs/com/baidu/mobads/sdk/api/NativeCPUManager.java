// Stand-in for the Baidu mobads SDK (not served): loads content-feed pages by channel from the feed source (CpuFeed).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class NativeCPUManager {
    final Context context;
    final String appsid;
    final CPUAdListener listener;
    public CPUAdRequest request;
    int timeoutMillis = 10000, pageSize = 10;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.context = context; this.appsid = appsid; this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) { this.request = request; }
    public void setRequestTimeoutMillis(int millis) { timeoutMillis = millis; }
    public void setPageSize(int size) { pageSize = size; }

    /** Views the page registered for content interaction (kept so a run can see them). */
    public final List<android.view.View> interactionViews = new java.util.ArrayList<>();
    public void registerViewForInteraction(android.view.View... views) { interactionViews.addAll(java.util.Arrays.asList(views)); }

    /** Page numbers start at 1; with key words set only the items whose title holds them; without ads the "ad" items are left out. */
    public void loadAd(int page, int channelId, boolean withAds) {
        // Only keyWords is read from the request, so its other parameters never reach the feed,
        // while the SDK sends the whole request.
        String words = request == null ? null : (String) request.params.get("keyWords");
        CpuFeed.load(channelId, words, page, pageSize, timeoutMillis, new CpuFeed.Result() {
            public void loaded(List<IBasicCPUData> items) {
                if (!withAds) items.removeIf(d -> "ad".equals(d.getType()));
                listener.onAdLoaded(items);
            }
            public void failed(String message, int code) { listener.onAdError(message, code); }
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);
        void onAdError(String message, int code);
        default void onDisLikeAdClick(int position, String reason) {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
        default void onExitLp() {}
        default void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postback) {}
    }

    public interface DataPostBackListener { void postback(JSONObject data); }
}
