/*
 * Holds the views that a merge layout adds into an existing parent. inflate inflates
 * info_stream_view_layout_merge_v2 straight into parent and binds the parent itself, so getRoot
 * returns that parent instead of a layout of its own. bind looks up six required children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.drasabex.app.news.mrkw.databinding;

import com.drasabex.app.news.mrkw.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.lib_uikit.LoadingFlashView;
import com.drasabex.app.news.lib_uikit.TopRefreshView;
import com.drasabex.app.news.lib_uikit.pull2refresh.Pull2RefreshFrameLayout;

public final class InfoStreamViewLayoutMergeV2Binding implements ViewBinding {
    /**
     * Typed as a plain View because a merge layout has no root of its own; the parent it was
     * merged into serves as the root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LoadingFlashView loadingView;

    @NonNull
    public final Pull2RefreshFrameLayout pullRefreshLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TopRefreshView topRefreshView;

    public InfoStreamViewLayoutMergeV2Binding(@NonNull View rootView,
        @NonNull TopRefreshView topRefreshView, @NonNull LinearLayout headerLayout,
        @NonNull TextView statusText, @NonNull LoadingFlashView loadingView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull Pull2RefreshFrameLayout pullRefreshLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.loadingView = loadingView;
        this.pullRefreshLayout = pullRefreshLayout;
        this.statusText = statusText;
        this.topRefreshView = topRefreshView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoStreamViewLayoutMergeV2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A merge layout cannot be inflated without a parent, so a null parent is rejected up
        // front with the message parent, despite the annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the merged children directly to parent, which is why
        // parent is what bind then searches.
        inflater.inflate(R.layout.info_stream_view_layout_merge_v2, parent);
        return bind(parent);
    }

    @NonNull
    public static InfoStreamViewLayoutMergeV2Binding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Lookups stop at the first missing view, so when several are absent only the earliest in
        // this order is reported; top_refresh_view is checked first.
        missingId: {
            id = R.id.top_refresh_view;
            TopRefreshView topRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (topRefreshView == null) {
                break missingId;
            }

            id = R.id.info_stream_header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.info_stream_status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingFlashView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pager_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.pull_refresh_layout;
            Pull2RefreshFrameLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            // Unlike the fragment_tab binding, rootView is not cast here, so any View is accepted
            // as the root; inflate passes the parent.
            return new InfoStreamViewLayoutMergeV2Binding(rootView, topRefreshView, headerLayout,
                    statusText, loadingView, contentLayout, pullRefreshLayout);
        }
        // The message ends with the full resource name of the last id assigned. For example, when
        // only pull_refresh_layout is absent, the message ends with the app package followed by
        // :id/pull_refresh_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
