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

/**
 * A view binding class for the layout activity_main_item_1.xml.
 *
 * <p>This class offers direct access to all views with an ID in the attached layout file, with descriptive variable names.
 * If a view is merged or is included in other layouts, it won't have a direct reference to this layout.
 */
public final class ActivityMainItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final TextView textItem;

  @NonNull
  public final TextView time;

  private ActivityMainItem1Binding(@NonNull LinearLayout rootView, @NonNull TextView from,
      @NonNull ImageView imgItem, @NonNull TextView textItem, @NonNull TextView time) {
    this.rootView = rootView;
    this.from = from;
    this.imgItem = imgItem;
    this.textItem = textItem;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout activity_main_item_1.xml from the
   * LayoutInflater.
   */
  @NonNull
  public static ActivityMainItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout activity_main_item_1.xml from the
   * LayoutInflater.
   *
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view.
   */
  @NonNull
  public static ActivityMainItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root returned is the layout root passed on to bind.
    View root = inflater.inflate(R.layout.activity_main_item_1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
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
  public static ActivityMainItem1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; id is overwritten before each, so the error names the first one
    // not found even if later ones are missing too.
    missingId: {
      TextView from = ViewBindings.findChildViewById(rootView, id = R.id.from);
      if (from == null) {
        break missingId;
      }

      ImageView imgItem = ViewBindings.findChildViewById(rootView, id = R.id.imgItem);
      if (imgItem == null) {
        break missingId;
      }

      TextView textItem = ViewBindings.findChildViewById(rootView, id = R.id.textItem);
      if (textItem == null) {
        break missingId;
      }

      TextView time = ViewBindings.findChildViewById(rootView, id = R.id.time);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMainItem1Binding((LinearLayout) rootView, from, imgItem, textItem, time);
    }
    // Converts the numeric ID to a resource name such as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
