/*
 * Exposes a ConstraintLayout as the binding root. getRoot returns whatever view is stored in the
 * public, reassignable rootView field.
 */
package com.drasabex.app.news.mrkw.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutCommonTitleBarBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
