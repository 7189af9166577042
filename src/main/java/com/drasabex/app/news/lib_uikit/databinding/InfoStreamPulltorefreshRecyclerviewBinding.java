package com.drasabex.app.news.lib_uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.lib_uikit.R;
import com.drasabex.app.news.lib_uikit.pull2refresh.TipParentLayout;

/**
 * Binding of info_stream_pulltorefresh_recyclerview, a merge layout: d the list, e the tip layout,
 * f the refresh header (root and its tip text).
 */
public final class InfoStreamPulltorefreshRecyclerviewBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final RecyclerView d;
    public final TipParentLayout e;
    public final Header f;

    private InfoStreamPulltorefreshRecyclerviewBinding(ViewGroup rootView) {
        this.rootView = rootView;
        d = rootView.findViewById(R.id.recycler_view);
        e = rootView.findViewById(R.id.tip_parent_layout);
        f = new Header(rootView.findViewById(R.id.refreshing));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into parent. */
    public static InfoStreamPulltorefreshRecyclerviewBinding b(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.info_stream_pulltorefresh_recyclerview, parent);
        return new InfoStreamPulltorefreshRecyclerviewBinding(parent);
    }

    /** The included info_stream_refresh_header. */
    public static final class Header {
        public final LinearLayout root;
        public final TextView f;

        Header(LinearLayout root) {
            this.root = root;
            f = root.findViewById(R.id.refresh_tip);
        }
    }
}
