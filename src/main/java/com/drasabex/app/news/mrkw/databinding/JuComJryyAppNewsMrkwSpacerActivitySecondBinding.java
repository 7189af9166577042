/*
 * Binds a layout with a LinearLayout root and one caption TextView. Callers reach the object
 * through inflate, which creates the tree and then binds it, or through bind on a tree they
 * already hold. The caption must exist, or bind throws.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JuComJryyAppNewsMrkwSpacerActivitySecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  private JuComJryyAppNewsMrkwSpacerActivitySecondBinding(@NonNull LinearLayout rootView,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.caption = caption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JuComJryyAppNewsMrkwSpacerActivitySecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form never attaches, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JuComJryyAppNewsMrkwSpacerActivitySecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558542, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JuComJryyAppNewsMrkwSpacerActivitySecondBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id holds the one that was not found.
    int id;
    missingId: {
      // This is the only lookup, so the caption's id is the only one the exception below can name.
      id = 2131362873;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new JuComJryyAppNewsMrkwSpacerActivitySecondBinding((LinearLayout) rootView, caption);
    }
    // The resource name is used in place of the raw int, which makes the message show which id was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
