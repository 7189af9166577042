/*
 * Binds the search_native_rightpic layout, a LinearLayout root with one image view and one title
 * text view, to a typed holder. inflate creates the tree from the layout resource and delegates to
 * bind. bind looks up the two children by ID and throws with the missing resource name if either
 * is absent.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;

public final class SearchNativeRightpicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchMainImage;

  @NonNull
  public final TextView searchTitle;

  private SearchNativeRightpicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchMainImage, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.searchMainImage = searchMainImage;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNativeRightpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNativeRightpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent's layout params still apply; addView then
    // attaches only when the caller asks.
    View root = inflater.inflate(R.layout.search_native_rightpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNativeRightpicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If search_main_image is missing, the search for search_title never runs and the error names
    // search_main_image.
    missingId: {
      id = R.id.search_main_image;
      ImageView searchMainImage = ViewBindings.findChildViewById(rootView, id);
      if (searchMainImage == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout's root element to be a LinearLayout.
      return new SearchNativeRightpicBinding((LinearLayout) rootView, searchMainImage, searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
