/*
 * Holds typed references to a layout whose root is a LinearLayout, plus its search view and the
 * ListView below it. inflate creates the tree and hands it to bind, and bind can also be called on
 * an existing tree. bind throws rather than return a binding that has a null field.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final ListView searchResult;

  private ActivityInsiteBinding(@NonNull LinearLayout rootView, @NonNull SearchView search,
      @NonNull ListView searchResult) {
    this.rootView = rootView;
    this.search = search;
    this.searchResult = searchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and does not attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558447, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsiteBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id holds the one that was not found.
    int id;
    missingId: {
      id = 2131362606;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = 2131362607;
      ListView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type fails
      // here with a ClassCastException.
      return new ActivityInsiteBinding((LinearLayout) rootView, search, searchResult);
    }
    // getResourceName turns the stored int id into its full resource name for the message. For
    // example, if search is found but searchResult is not, id still holds the second lookup's
    // value when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
