/*
 * Holds a LinearLayout as the binding root. getRoot returns the public rootView field, which any
 * caller may overwrite.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
