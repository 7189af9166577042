/*
 * Holds one ConstraintLayout as its binding root. getRoot returns the public, non-final rootView
 * field, so it reflects the latest assignment.
 */
package com.drasabex.app.news.mrkw.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutWhiteTitleBarBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
