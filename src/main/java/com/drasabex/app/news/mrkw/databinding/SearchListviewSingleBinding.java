/*
 * Binds the search_listview_single layout, a LinearLayout root holding an image view and two text
 * views, to typed fields for list rows. The inflate overloads create the view tree and hand it to
 * bind. bind resolves every child by ID and fails fast with a NullPointerException that names the
 * first ID it could not find.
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

public final class SearchListviewSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchMainImage;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView searchTitle;

  private SearchListviewSingleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchMainImage, @NonNull TextView searchText,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.searchMainImage = searchMainImage;
    this.searchText = searchText;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListviewSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for views that will be added to a parent later, for example a row built
    // before it is handed to a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListviewSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done explicitly below, so passing
    // true together with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_listview_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListviewSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order image, text, title and stop at the first miss. The label block lets
    // all three failure checks share one throw path that reads the ID last written to id.
    missingId: {
      id = R.id.search_main_image;
      ImageView searchMainImage = ViewBindings.findChildViewById(rootView, id);
      if (searchMainImage == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found, so every field of the binding is
      // non-null.
      return new SearchListviewSingleBinding((LinearLayout) rootView, searchMainImage, searchText,
          searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
