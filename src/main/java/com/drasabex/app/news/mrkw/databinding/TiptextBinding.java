/*
 * Holds a RelativeLayout as the binding root. getRoot returns the public rootView field unchanged,
 * typed as RelativeLayout.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TiptextBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
