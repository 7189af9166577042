// Stand-in for the Baidu mobads SDK (not served): one hot-list (aggregation) entry.
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.List;

public interface IBasicCPUAggregation {
    String getTitle();
    void registerViewForInteraction(View container, List<View> clickViews, OnCPUEventListener listener);

    interface OnCPUEventListener { void onCPUEvent(String act); }
}
