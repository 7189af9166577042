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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;

/**
 * A view binding class for the layout activity_main_vedio.xml.
 *
 * <p>This class offers direct access to all views with an ID in the attached layout file, with descriptive variable names.
 * If a view is merged or is included in other layouts, it won't have a direct reference to this layout.
 */
public final class ActivityMainVedioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final CardView imgItemCard;

  @NonNull
  public final TextView textItem;

  private ActivityMainVedioBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull TextView from, @NonNull ImageView imgItem,
      @NonNull CardView imgItemCard, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.from = from;
    this.imgItem = imgItem;
    this.imgItemCard = imgItemCard;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout activity_main_vedio.xml from the
   * LayoutInflater.
   */
  @NonNull
  public static ActivityMainVedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout activity_main_vedio.xml from the
   * LayoutInflater.
   *
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view.
   */
  @NonNull
  public static ActivityMainVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done explicitly so bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_main_vedio, parent, false);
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
  public static ActivityMainVedioBinding bind(@NonNull View rootView) {
    int id;
    // Five required views are looked up in order; the first missing one ends the block and its ID
    // stays in id.
    missingId: {
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id = R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      TextView from = ViewBindings.findChildViewById(rootView, id = R.id.from);
      if (from == null) {
        break missingId;
      }

      ImageView imgItem = ViewBindings.findChildViewById(rootView, id = R.id.imgItem);
      if (imgItem == null) {
        break missingId;
      }

      // imgItemCard is looked up by img_item_card, separately from imgItem; both must exist.
      CardView imgItemCard = ViewBindings.findChildViewById(rootView, id = R.id.img_item_card);
      if (imgItemCard == null) {
        break missingId;
      }

      TextView textItem = ViewBindings.findChildViewById(rootView, id = R.id.textItem);
      if (textItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMainVedioBinding((LinearLayout) rootView, bottom, from, imgItem,
          imgItemCard, textItem);
    }
    // Names the first missing ID; later views are never looked up after a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
