/*
 * Defines a paged info-stream list that takes a RecyclerView adapter and handles return-to-top,
 * the empty state, refresh results and scrolling to an index. Its two refresh entry points take an
 * untyped, nullable model object.
 */
package com.drasabex.app.news.mrkw.ui.widget.infostream;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public interface InfoStreamPager {
    void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

    void showReturnTopIfNeed();

    void doReturnTopClick();

    void onShowEmptyView(boolean isShow);

    void onRefreshSuccess(@Nullable String msg);

    void scroll2Position(int index);

    void onRefresh(@Nullable Object bytedanceForYouViewModel);

    void doTopAndRefresh(@Nullable Object bytedanceForHotViewModel);
}
