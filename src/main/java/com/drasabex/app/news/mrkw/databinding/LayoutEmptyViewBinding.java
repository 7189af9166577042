/*
 * Wraps an already inflated layout_empty_view: bind takes its root and picks out the text view,
 * with no inflation of its own.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drasabex.app.news.mrkw.R;

/**
 * View binding of layout_empty_view: the frame and its empty-page text.
 */
public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  private LayoutEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the passed view is not a FrameLayout, and the text
    // view is searched for under that root only.
    return new LayoutEmptyViewBinding((FrameLayout) rootView, rootView.findViewById(R.id.empty_view));
  }
}
