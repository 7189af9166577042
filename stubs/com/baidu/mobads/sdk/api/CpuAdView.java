// Stand-in for the Baidu mobads SDK (not served): a view listing one channel's content items from the feed source (CpuFeed).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CpuAdView extends FrameLayout {
    final int channelId;
    final CPUWebAdRequestParam param;
    final CpuAdViewInternalStatusListener listener;
    final List<IBasicCPUData> items = new ArrayList<>();
    final ArrayAdapter<String> titles;
    int page;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.channelId = channelId; this.param = param; this.listener = listener;
        titles = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        // This is a ListView of titles, where the SDK's view shows the channel's content pages
        // itself.
        ListView list = new ListView(context);
        list.setAdapter(titles);
        list.setOnItemClickListener((p, v, pos, id) -> {
            if ("ad".equals(items.get(pos).getType())) listener.onAdClick(); else listener.onContentClick();
        });
        addView(list);
    }

    /** Loads the next page of this channel and appends it. */
    public void requestData() {
        // The request param and appsid never reach the load here, unlike the SDK, which sends
        // them.
        CpuFeed.load(channelId, null, page + 1, 10, 10000, new CpuFeed.Result() {
            public void loaded(List<IBasicCPUData> got) {
                page++;
                int contents = 0;
                for (IBasicCPUData d : got) {
                    items.add(d);
                    titles.add(d.getTitle());
                    if ("ad".equals(d.getType())) listener.onAdImpression(channelId + "-" + page); else contents++;
                }
                listener.onContentImpression(String.valueOf(contents));
            }
            public void failed(String message, int code) { listener.loadDataError(message); }
        });
    }

    public interface CpuAdViewInternalStatusListener {
        default void loadDataError(String message) {}
        default void onAdClick() {}
        default void onAdImpression(String impressionAdNums) {}
        default void onContentClick() {}
        default void onContentImpression(String impressionContentNums) {}
        default void onExitLp() {}
        default void onLpContentStatus(Map<String, Object> data) {}
    }
}
