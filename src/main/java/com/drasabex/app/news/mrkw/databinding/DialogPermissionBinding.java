/*
 * Holds typed references to a layout with a LinearLayout root and four text views. inflate builds
 * the tree and passes it to bind, and bind also works on a tree the caller already holds. bind
 * checks the four views one by one and stops at the first one that is absent.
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

import com.drasabex.app.news.mrkw.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView body;

  private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView alertTitle, @NonNull TextView disagree, @NonNull TextView body) {
    this.rootView = rootView;
    this.agree = agree;
    this.alertTitle = alertTitle;
    this.disagree = disagree;
    this.body = body;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root. The root is added to parent
    // only in the next step, when attachToParent is true.
    View root = inflater.inflate(2131558500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id holds the one that was not found.
    int id;
    missingId: {
      // The lookups run in the order agree, alertTitle, disagree, body. For example, if the first
      // two are found but disagree is not, the block exits with id still set to disagree's value,
      // and body is never looked up.
      id = 2131361900;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      // This lookup uses the R constant where the others use literal ids. Both are plain int
      // resource ids and are handled the same way.
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = 2131362074;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = 2131362214;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The cast means the layout's root must be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new DialogPermissionBinding((LinearLayout) rootView, agree, alertTitle, disagree,
          body);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
