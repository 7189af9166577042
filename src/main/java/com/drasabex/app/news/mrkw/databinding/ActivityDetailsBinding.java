/*
 * Holds a ConstraintLayout as a ViewBinding root; getRoot hands back whatever the public rootView
 * field currently references.
 */
package com.drasabex.app.news.mrkw.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
