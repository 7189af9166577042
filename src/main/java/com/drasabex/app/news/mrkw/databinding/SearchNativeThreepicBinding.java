/*
 * Binds the search_native_threepic layout to typed fields: a container LinearLayout, three image
 * views, description and title text views, and the root RelativeLayout. The inflate overloads
 * build the tree from the app's layout resource and pass it to bind. bind resolves each child in
 * turn and throws, naming the missing ID, at the first one absent. The imported R is the Material
 * Components library's R class, so app resources are written with the fully qualified app R
 * throughout.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;

public final class SearchNativeThreepicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView sMain1;

  @NonNull
  public final ImageView sMain2;

  @NonNull
  public final ImageView sMain3;

  @NonNull
  public final TextView searchDesc;

  /**
   * Not found by lookup. bind assigns the root view itself to this field, so it and getRoot refer
   * to one view.
   */
  @NonNull
  public final RelativeLayout searchTemplate1;

  @NonNull
  public final TextView searchTitle;

  private SearchNativeThreepicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView sMain1, @NonNull ImageView sMain2,
      @NonNull ImageView sMain3, @NonNull TextView searchDesc,
      @NonNull RelativeLayout searchTemplate1, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.container = container;
    this.sMain1 = sMain1;
    this.sMain2 = sMain2;
    this.sMain3 = sMain3;
    this.searchDesc = searchDesc;
    this.searchTemplate1 = searchTemplate1;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNativeThreepicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNativeThreepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app's own R through its full name, because the unqualified R in this file is the
    // imported library class.
    View root = inflater.inflate(com.drasabex.app.news.mrkw.R.layout.search_native_threepic, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNativeThreepicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Resolved through the imported R, com.google.android.material.R, while every other ID in
      // bind uses the app's R. bind therefore finds a child whose ID equals that library constant.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.drasabex.app.news.mrkw.R.id.s_main1;
      ImageView sMain1 = ViewBindings.findChildViewById(rootView, id);
      if (sMain1 == null) {
        break missingId;
      }

      id = com.drasabex.app.news.mrkw.R.id.s_main2;
      ImageView sMain2 = ViewBindings.findChildViewById(rootView, id);
      if (sMain2 == null) {
        break missingId;
      }

      id = com.drasabex.app.news.mrkw.R.id.s_main3;
      ImageView sMain3 = ViewBindings.findChildViewById(rootView, id);
      if (sMain3 == null) {
        break missingId;
      }

      id = com.drasabex.app.news.mrkw.R.id.search_desc;
      TextView searchDesc = ViewBindings.findChildViewById(rootView, id);
      if (searchDesc == null) {
        break missingId;
      }

      // No lookup and no change to id. The field is just the root cast to RelativeLayout, so this
      // step cannot cause a missing-ID failure.
      RelativeLayout searchTemplate1 = (RelativeLayout) rootView;

      id = com.drasabex.app.news.mrkw.R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as searchTemplate1, and both casts
      // require a RelativeLayout root.
      return new SearchNativeThreepicBinding((RelativeLayout) rootView, container, sMain1, sMain2,
          sMain3, searchDesc, searchTemplate1, searchTitle);
    }
    // getResourceName turns the last ID tried into its full resource name for the message, for
    // example the s_main2 entry when only that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
