/*
 * Wraps the single TextView inflated from layout_search_label; both inflate overloads end in bind,
 * which rejects a null root and casts it to TextView.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.infostream.R;

public final class LayoutSearchLabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    private LayoutSearchLabelBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchLabelBinding inflate(@NonNull LayoutInflater inflate) {
        return inflate(inflate, null, false);
    }

    @NonNull
    public static LayoutSearchLabelBinding inflate(@NonNull LayoutInflater inflate, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false, so the parent only supplies layout
        // params; when attachToParent is true the view is added by hand, which needs a non-null
        // parent.
        View rootView = inflate.inflate(R.layout.layout_search_label, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static LayoutSearchLabelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the given root is not a TextView.
        return new LayoutSearchLabelBinding((TextView) rootView);
    }
}
