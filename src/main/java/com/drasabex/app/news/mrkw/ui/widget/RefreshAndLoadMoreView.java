/*
 * Combines pull-to-refresh with load-more paging. A SwipeRefreshLayout wraps a ListView whose
 * footer shows a spinner and "加载中" while the next page loads. onScroll records the position just
 * past the last visible row and the item count, and onScrollStateChanged uses those stored values
 * to call onLoadMore near the end of the list. The loadingMore flag blocks repeat requests until
 * the host calls hideLoadMore. The listener also gets onRefresh from the swipe gesture and
 * scroll_top on every scroll.
 */
package com.drasabex.app.news.mrkw.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasabex.app.news.mrkw.R;

/**
 * 效果: swipeRefreshLayout  +  listView (底部加载更多)
 */

public class RefreshAndLoadMoreView extends LinearLayout implements AbsListView.OnScrollListener {


    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public LoadAndRefreshListener loadAndRefreshListener;
    public LinearLayout footerView;   //加载更多页脚
    /**
     * True while a page load is pending: it is set by the scroll trigger and by showLoadMore, and
     * cleared only by hideLoadMore.
     */
    public boolean loadingMore = false;
    /**
     * One past the position of the last visible row, as computed in onScroll; header and footer
     * rows count as rows.
     */
    public int lastVisibleItem = 0;
    public int totalItemCount = 0;

    public RefreshAndLoadMoreView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshAndLoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshAndLoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the whole view tree in code; each constructor calls it exactly once.
     */
    public final void initView(Context context) {

        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The null check lets a swipe happen before any listener is set, with nothing else
                // done.
                if (loadAndRefreshListener != null)
                    loadAndRefreshListener.onRefresh();
            }
        });
        addView(swipeRefreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        //造一个listView来
        listView = new ListView(context);
        listView.setScrollBarSize(0);
        listView.setDividerHeight(0);
        listView.setPadding(0, 0, 0, 0);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        // The list is the one scrollable child of the refresh layout, which is what the pull
        // gesture works with.
        swipeRefreshLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


        footerView = new LinearLayout(context);
        footerView.setOrientation(HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 20, 0, 20);
        LayoutInflater progressBarInflater = LayoutInflater.from(context);
        View progressBarLayout = progressBarInflater.inflate(R.layout.progressbar, null, true);
        ProgressBar progressBar = progressBarLayout.findViewById(R.id.progressBar);
        TextView tv = new TextView(context);
        tv.setText("加载中");
        tv.setTextColor(Color.DKGRAY);
        footerView.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerView.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The footer starts visible and stays in the list; hideLoadMore and showLoadMore only
        // toggle its visibility.
        listView.addFooterView(footerView);
        // This view listens to its own list, so lastVisibleItem and totalItemCount stay current.
        listView.setOnScrollListener(this);


    }

    public void hideLoadMore() {
        // Also ends any swipe refresh, so one call finishes either kind of load.
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        footerView.setVisibility(View.GONE);
    }

    public void showLoadMore() {
        swipeRefreshLayout.setRefreshing(false);
        // This keeps the scroll trigger blocked until hideLoadMore runs.
        loadingMore = true;
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The check runs only when the scroll state changes and uses the values the last onScroll
        // stored. It fires when exactly five rows lie past the visible ones or when the end is in
        // view. Example: with 20 items and rows 0–14 visible, lastVisibleItem is 15, and 15 + 5 =
        // 20, so it fires. Only equality is tested.
        if (totalItemCount == (lastVisibleItem + 5) || totalItemCount == lastVisibleItem) {
            // No further page is requested once the list holds 50 or more items, footer included.
            if (loadAndRefreshListener != null && !loadingMore && totalItemCount < 50) {
                // The flag is set before the callback, so a second state change cannot request the
                // same page again.
                loadingMore = true;
                footerView.setVisibility(View.VISIBLE);
                loadAndRefreshListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: a first visible row of 3 with 8 rows visible gives 11, one past the last
        // visible position 10.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        if (loadAndRefreshListener != null) {
            // Called on every scroll callback, so the work done here runs often.
            loadAndRefreshListener.scroll_top(lastVisibleItem);
        }
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public ListView getListView() {
        return listView;
    }

    public void setCanRefresh(boolean isCan) {
        // Turns off only the pull gesture; scrolling and load-more are not affected.
        swipeRefreshLayout.setEnabled(isCan);
    }

    public void setLoadAndRefreshListener(LoadAndRefreshListener loadAndRefreshListener) {
        this.loadAndRefreshListener = loadAndRefreshListener;
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public interface LoadAndRefreshListener {
        void onLoadMore();

        void onRefresh();

        void scroll_top(int lastVisibleItem);

    }
}
