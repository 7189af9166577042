/*
 * Looks up and holds the views of the fragment_tab layout without data binding. inflate creates
 * the layout unattached, adds it to parent if asked, and passes the new root to bind. bind then
 * finds five required children by id and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.lib_uikit.TopRefreshView;
import com.drasabex.app.news.mrkw.ui.widget.RefreshAndLoadMoreView;

public final class FragmentTabBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RefreshAndLoadMoreView loadMoreView;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TopRefreshView topRefreshView;

    public FragmentTabBinding(@NonNull RelativeLayout rootView,
        @NonNull TopRefreshView topRefreshView, @NonNull TextView titleText,
        @NonNull RefreshAndLoadMoreView loadMoreView, @NonNull RelativeLayout contentLayout,
        @NonNull TextView tipText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.loadMoreView = loadMoreView;
        this.tipText = tipText;
        this.titleText = titleText;
        this.topRefreshView = topRefreshView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, and bind
        // needs that root. Attaching is then done by addView when requested.
        View root = inflater.inflate(R.layout.fragment_tab, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Each failed check breaks out of this labeled block with id still holding the missing
        // view's id, so the code after the block reports that id. Only the success path returns
        // from inside.
        missingId: {
            id = R.id.top_refresh_view;
            TopRefreshView topRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (topRefreshView == null) {
                break missingId;
            }

            id = R.id.loading_text;
            // Field names differ from the ids here: titleText comes from loading_text,
            // loadMoreView from native_list_view and contentLayout from rl_content.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.native_list_view;
            RefreshAndLoadMoreView loadMoreView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreView == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.text_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException even after
            // all lookups succeed.
            return new FragmentTabBinding((RelativeLayout) rootView, topRefreshView, titleText,
                    loadMoreView, contentLayout, tipText);
        }
        // getResourceName gives the full package:id/name form. For example, a missing text_tip
        // ends the message with the app package followed by :id/text_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
