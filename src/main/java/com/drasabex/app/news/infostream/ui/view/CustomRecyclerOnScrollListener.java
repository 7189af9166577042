/*
 * Wraps a caller's RecyclerView.OnScrollListener, forwarding every scroll and state event to it.
 * When scrolling goes idle, it records four positions: first and last visible, and first and last
 * completely visible. fillVisiblePositions reads them from a grid, linear or staggered layout
 * manager, reducing staggered spans with minPosition and maxPosition.
 */
package com.drasabex.app.news.infostream.ui.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * CustomRecyclerOnScrollListener的构造函数，传入RecyclerView和用户自定义的滚动监听器
     */
    public CustomRecyclerOnScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener onScrollListener) {
        // The delegate is called for every event, so it has to be non-null.
        this.delegate = onScrollListener;
        this.recyclerView = recyclerView;
    }

    /**
     * 滚动停止时记录的位置
     * scorllPositions[0]: First visible position
     *                [1]: Last visible postion
     *                [2]: First completely visible position
     *                [3]: Last completely visible position
     */
    private int[] scrollPositions = new int[4];


    private RecyclerView recyclerView;


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        delegate.onScrolled(recyclerView, dx, dy);
    }

    // 用户自定义的滚动监听器引用
    private RecyclerView.OnScrollListener delegate;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        // The delegate runs before the positions are refreshed, so during its idle callback the
        // array still holds the previous idle snapshot.
        delegate.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fillVisiblePositions(recyclerView, scrollPositions);
        }
    }

    /**
     * 通过不同的{@link androidx.recyclerview.widget.RecyclerView.LayoutManager}
     * 获取layout的当前状态
     */
    public int [] fillVisiblePositions(RecyclerView recyclerView, int [] positions) {

        // A null array gets a new 4-element one. Otherwise the caller's array is filled in place
        // and returned, so it needs at least four elements.
        if (positions == null) {
            positions = new int[4];
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // With no layout manager, or a type that no branch matches, the array comes back
        // unchanged, which is all zeros for a new one.
        if (null != layoutManager) {

            // GridLayoutManager extends LinearLayoutManager, so both branches query the same four
            // methods.
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                positions[0] = gridLayoutManager.findFirstVisibleItemPosition();
                positions[1] = gridLayoutManager.findLastVisibleItemPosition();
                positions[2] = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                positions[3] = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                positions[0] = linearLayoutManager.findFirstVisibleItemPosition();
                positions[1] = linearLayoutManager.findLastVisibleItemPosition();
                positions[2] = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                positions[3] = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

                // For staggered grids each span is queried; the smallest first position and the
                // largest last position over all spans are stored.
                final int spanCount = staggeredGridLayoutManager.getSpanCount();
                // Sized to the span count so each find call fills one entry per span; the same
                // array is reused for all four queries.
                final int [] spanPositions = new int[spanCount];
                staggeredGridLayoutManager.findFirstVisibleItemPositions(spanPositions);
                positions[0] = minPosition(spanPositions);
                staggeredGridLayoutManager.findLastVisibleItemPositions(spanPositions);
                positions[1] = maxPosition(spanPositions);
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(spanPositions);
                positions[2] = minPosition(spanPositions);
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(spanPositions);
                positions[3] = maxPosition(spanPositions);
            }

        }
        return positions;
    }

    /**
     * Returns the smallest position other than NO_POSITION, or NO_POSITION if no span has one. For
     * example, {5, -1, 3} gives 3, while a plain minimum would give -1.
     */
    private static int minPosition(int [] values) {
        int result = RecyclerView.NO_POSITION;
        for (int value : values) {
            if (value != RecyclerView.NO_POSITION && (result == RecyclerView.NO_POSITION || value < result)) {
                result = value;
            }
        }
        return result;
    }

    /**
     * NO_POSITION is -1, below every real position, so starting from it and keeping the largest
     * value needs no special case. For example, {5, -1, 7} gives 7, and all -1 gives -1.
     */
    private static int maxPosition(int [] values) {
        int result = RecyclerView.NO_POSITION;
        for (int value : values) {
            if (value > result) {
                result = value;
            }
        }
        return result;
    }

}
