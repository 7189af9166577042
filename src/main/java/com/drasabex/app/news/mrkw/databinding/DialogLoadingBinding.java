/*
 * Binds the dialog_loading layout, whose root LinearLayout holds an ImageView with id iv_ing, into
 * a typed object. inflate creates the layout and passes its root to bind, which looks up the image
 * and throws with the missing id's resource name if it is absent. The root is exposed both through
 * getRoot and as llBody.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIng;

  @NonNull
  public final LinearLayout llBody;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIng,
      @NonNull LinearLayout llBody) {
    this.rootView = rootView;
    this.ivIng = ivIng;
    this.llBody = llBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    // attachToParent true needs a non-null parent; the root is added only after inflation, so bind
    // receives the layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_ing;
      ImageView ivIng = ViewBindings.findChildViewById(rootView, id);
      if (ivIng == null) {
        break missingId;
      }

      // llBody is the root itself, so the root must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout llBody = (LinearLayout) rootView;

      return new DialogLoadingBinding((LinearLayout) rootView, ivIng, llBody);
    }
    // Reached only when iv_ing is absent; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
