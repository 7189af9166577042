package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;

/**
 * A view binding class for the layout activity_main_ad.xml.
 *
 * <p>This class offers direct access to all views with an ID in the attached layout file, with descriptive variable names.
 * If a view is merged or is included in other layouts, it won't have a direct reference to this layout.
 */
public final class ActivityMainAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adview;

  private ActivityMainAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adview) {
    this.rootView = rootView;
    this.adview = adview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout activity_main_ad.xml from the
   * LayoutInflater.
   */
  @NonNull
  public static ActivityMainAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout activity_main_ad.xml from the
   * LayoutInflater.
   *
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view.
   */
  @NonNull
  public static ActivityMainAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from the parent without adding the view yet.
    View root = inflater.inflate(R.layout.activity_main_ad, parent, false);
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
  public static ActivityMainAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment inside the call records the ID before the null check can break out.
      TextView adview = ViewBindings.findChildViewById(rootView, id = R.id.adview);
      if (adview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMainAdBinding((ConstraintLayout) rootView, adview);
    }
    // id here is always R.id.adview, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
