package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;

/**
 * A view binding class for the layout activity_main_foot.xml.
 *
 * <p>This class offers direct access to all views with an ID in the attached layout file, with descriptive variable names.
 * If a view is merged or is included in other layouts, it won't have a direct reference to this layout.
 */
public final class ActivityMainFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pbProgress;

  private ActivityMainFootBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar pbProgress) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout activity_main_foot.xml from the
   * LayoutInflater.
   */
  @NonNull
  public static ActivityMainFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout activity_main_foot.xml from the
   * LayoutInflater.
   *
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view.
   */
  @NonNull
  public static ActivityMainFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching happens explicitly so bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_main_foot, parent, false);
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
  public static ActivityMainFootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error below can name it.
      id = R.id.pb_progress;
      ContentLoadingProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout or throws ClassCastException.
      return new ActivityMainFootBinding((LinearLayout) rootView, pbProgress);
    }
    // Only reached when pb_progress is absent under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
