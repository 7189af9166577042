/*
 * Wraps a ConstraintLayout root view for the ViewBinding contract. getRoot simply returns the
 * public rootView field, which callers may reassign.
 */
package com.drasabex.app.news.mrkw.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemNewsLocalWeatherBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
