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

/**
 * A view binding class for the layout activity_main_item.xml.
 *
 * <p>This class offers direct access to all views with an ID in the attached layout file, with descriptive variable names.
 * If a view is merged or is included in other layouts, it won't have a direct reference to this layout.
 */
public final class ActivityMainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView textItem;

  private ActivityMainItemBinding(@NonNull LinearLayout rootView, @NonNull TextView from,
      @NonNull TextView tag, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.from = from;
    this.tag = tag;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout activity_main_item.xml from the
   * LayoutInflater.
   */
  @NonNull
  public static ActivityMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout activity_main_item.xml from the
   * LayoutInflater.
   *
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view.
   */
  @NonNull
  public static ActivityMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root view.
    View root = inflater.inflate(R.layout.activity_main_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of ViewBinding.
   *
   * @throws NullPointerException thrown if a required View is null.
   */
  @NonNull
  public static ActivityMainItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks from, tag, then textItem; the first null one stops the search and is reported.
    missingId: {
      TextView from = ViewBindings.findChildViewById(rootView, id = R.id.from);
      if (from == null) {
        break missingId;
      }

      TextView tag = ViewBindings.findChildViewById(rootView, id = R.id.tag);
      if (tag == null) {
        break missingId;
      }

      TextView textItem = ViewBindings.findChildViewById(rootView, id = R.id.textItem);
      if (textItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityMainItemBinding((LinearLayout) rootView, from, tag, textItem);
    }
    // id holds whichever of the three IDs failed last assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
