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
 * A view binding class for the layout activity_main_hot.xml.
 *
 * <p>This class offers direct access to all views with an ID in the attached layout file, with descriptive variable names.
 * If a view is merged or is included in other layouts, it won't have a direct reference to this layout.
 */
public final class ActivityMainHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textItem;

  private ActivityMainHotBinding(@NonNull LinearLayout rootView, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout activity_main_hot.xml from the
   * LayoutInflater.
   */
  @NonNull
  public static ActivityMainHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout activity_main_hot.xml from the
   * LayoutInflater.
   *
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view.
   */
  @NonNull
  public static ActivityMainHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_main_hot, parent, false);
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
  public static ActivityMainHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned inside the call so it is set even when the lookup returns null.
      TextView textItem = ViewBindings.findChildViewById(rootView, id = R.id.textItem);
      if (textItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMainHotBinding((LinearLayout) rootView, textItem);
    }
    // Only textItem can be missing, so the name reported is always that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
