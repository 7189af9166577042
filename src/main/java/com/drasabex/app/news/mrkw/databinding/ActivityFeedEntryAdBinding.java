/*
 * Holds typed references to a layout whose root is a LinearLayout, plus its refresh container and
 * its search view. inflate builds the view tree and passes it straight to bind. bind can also take
 * a tree the caller already has, and it returns a binding only when both children are found.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.infostream.ui.view.RefreshAndLoadMoreView;

/**
 * The constructor is private and bind is the only place that calls it, so both public fields are
 * non-null for the whole life of an instance.
 */
public final class ActivityFeedEntryAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshAndLoadMoreView refreshContainer;

  @NonNull
  public final SearchView search;

  private ActivityFeedEntryAdBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshAndLoadMoreView refreshContainer, @NonNull SearchView search) {
    this.rootView = rootView;
    this.refreshContainer = refreshContainer;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedEntryAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedEntryAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent is used only for layout parameters. Attaching happens below,
    // and only when the caller asks for it.
    View root = inflater.inflate(2131558446, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedEntryAdBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id holds the one that was not found.
    int id;
    missingId: {
      // The lookups run in field order, so when both views are missing the exception names this
      // first one.
      id = 2131362558;
      RefreshAndLoadMoreView refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = 2131362606;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new ActivityFeedEntryAdBinding((LinearLayout) rootView, refreshContainer, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
