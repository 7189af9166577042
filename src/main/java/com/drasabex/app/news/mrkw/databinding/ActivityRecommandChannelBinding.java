/*
 * Presents a LinearLayout as the root of a ViewBinding, returning the current rootView value from
 * getRoot.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRecommandChannelBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
