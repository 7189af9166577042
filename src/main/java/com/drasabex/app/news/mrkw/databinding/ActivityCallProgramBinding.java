/*
 * Exposes a RelativeLayout as the root of a ViewBinding; getRoot returns whatever rootView
 * currently holds.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCallProgramBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
