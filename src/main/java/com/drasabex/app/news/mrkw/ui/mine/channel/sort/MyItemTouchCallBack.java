/*
 * Lets the channel list be reordered by dragging in four directions, with swiping turned off.
 * ItemTouchHelper reads the allowed moves from getMovementFlags and calls onMove each time the
 * dragged item crosses another. onMove then reorders the adapter's list and notifies the adapter
 * of the move.
 */
package com.drasabex.app.news.mrkw.ui.mine.channel.sort;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import common.CoroutineUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listener.ItemMoveListener;

public class MyItemTouchCallBack extends ItemTouchHelper.Callback {
    /**
     * Must hold a MyAdapter before any drag starts, because onMove casts it.
     */
    public ItemMoveListener adapter;

    @Override
    public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
    }

    /**
     * 判断移动的方向（上、下、左、右）
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero swipe flags disable swiping, so onSwiped never has work to do.
        int swipeFlags = 0;
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 拖拽动作的实现
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        //得到拖动ViewHolder的position
        int fromPosition = viewHolder.getLayoutPosition();
        //得到目标ViewHolder的position
        int toPosition = target.getLayoutPosition();

        MyAdapter myAdapter = (MyAdapter) adapter;
        ArrayList mChannelList = myAdapter.list;
        Collections.swap(mChannelList, fromPosition, toPosition);
        // 交换后把中间的item轮转一位，使拖动的item落在目标位置、其余item保持顺序
        if (toPosition < fromPosition) {
            // Upward drag, e.g. index 4 to 1 in [a,b,c,d,e]: the swap gives [a,e,c,d,b], then the
            // slice [c,d,b] rotates to [b,c,d], giving [a,e,b,c,d].
            List list = mChannelList.subList(toPosition + 1, fromPosition + 1);
            int size = list.size();
            int last = size - 1;
            CoroutineUtils.reverseRange(last, last, list);
            CoroutineUtils.reverseRange(0, size - 2, list);
            CoroutineUtils.reverseRange(0, last, list);
        } else {
            // Downward drag uses the slice from the start up to but not including the target, so
            // dragging 1 to 4 ends as [a,c,d,e,b].
            List list = mChannelList.subList(fromPosition, toPosition);
            int last = list.size() - 1;
            CoroutineUtils.reverseRange(0, 0, list);
            CoroutineUtils.reverseRange(1, last, list);
            CoroutineUtils.reverseRange(0, last, list);
        }
        myAdapter.notifyItemMoved(fromPosition, toPosition);
        // True tells ItemTouchHelper the move happened.
        return true;
    }
}
