/*
 * View binding for a merge layout. inflate adds the layout's children to the given parent, and the
 * binding then looks up the list, the tip layout and the header inside that parent, which also
 * serves as the binding's root.
 */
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
 * Binding of info_stream_pulltorefresh_recyclerview, a merge layout: the list, the tip layout and
 * the included refresh header.
 */
public final class InfoStreamPulltorefreshRecyclerviewBinding implements ViewBinding {
    /**
     * The parent passed to inflate, since a merge layout has no root view of its own.
     */
    private final ViewGroup rootView;
    public final RecyclerView recyclerView;
    public final TipParentLayout tipParentLayout;
    public final Header refreshing;

    private InfoStreamPulltorefreshRecyclerviewBinding(ViewGroup rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        tipParentLayout = rootView.findViewById(R.id.tip_parent_layout);
        // Header needs the included layout's root, which must be a LinearLayout. Its tip text is
        // then found inside that root.
        refreshing = new Header(rootView.findViewById(R.id.refreshing));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into parent. */
    public static InfoStreamPulltorefreshRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing a parent makes the inflater attach the children to it, which a merge layout
        // requires.
        inflater.inflate(R.layout.info_stream_pulltorefresh_recyclerview, parent);
        // Calling inflate twice on the same parent adds the children twice, and the lookups return
        // the first match.
        return new InfoStreamPulltorefreshRecyclerviewBinding(parent);
    }

    /** The included info_stream_refresh_header. */
    public static final class Header {
        public final LinearLayout root;
        public final TextView refreshTip;

        Header(LinearLayout root) {
            this.root = root;
            // Searches only inside the included header, so another view elsewhere in the parent
            // with the same id is not picked up.
            refreshTip = root.findViewById(R.id.refresh_tip);
        }
    }
}
