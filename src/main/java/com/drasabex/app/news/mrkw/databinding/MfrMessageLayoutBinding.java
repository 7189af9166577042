/*
 * Holds a FrameLayout as the binding root. getRoot returns the public rootView field with no
 * inflation or lookup of its own.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MfrMessageLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
