/*
 * Wraps a FrameLayout root view. getRoot returns the public rootView field as it was last
 * assigned, with no lookup.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutDialogTipsBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
