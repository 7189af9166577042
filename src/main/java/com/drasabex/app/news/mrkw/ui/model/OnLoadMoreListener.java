/*
 * One argument-free callback; the implementer fetches and appends the following page.
 */
package com.drasabex.app.news.mrkw.ui.model;

/**
 * Asked for the next page of MyAdapter's list.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
