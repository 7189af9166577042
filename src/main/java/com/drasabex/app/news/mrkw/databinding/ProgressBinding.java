/*
 * Here the root is a single ProgressBar, not a layout. getRoot returns the public rootView field
 * exactly as stored.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public ProgressBar rootView;

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }
}
