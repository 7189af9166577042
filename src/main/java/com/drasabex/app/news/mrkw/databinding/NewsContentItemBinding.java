/*
 * Holds a LinearLayout as the binding root. getRoot returns the public rootView field and narrows
 * the return type to LinearLayout.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewsContentItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
