package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;

/**
 * A view binding class for the layout activity_rsplash.xml.
 *
 * <p>This class offers direct access to all views with an ID in the attached layout file, with descriptive variable names.
 * If a view is merged or is included in other layouts, it won't have a direct reference to this layout.
 */
public final class ActivityRsplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsRl;

  @NonNull
  public final RelativeLayout appLogo;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView splashHolder;

  private ActivityRsplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adsRl,
      @NonNull RelativeLayout appLogo, @NonNull ImageView bottomIcon,
      @NonNull ImageView splashHolder) {
    this.rootView = rootView;
    this.adsRl = adsRl;
    this.appLogo = appLogo;
    this.bottomIcon = bottomIcon;
    this.splashHolder = splashHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout activity_rsplash.xml from the
   * LayoutInflater.
   */
  @NonNull
  public static ActivityRsplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout activity_rsplash.xml from the
   * LayoutInflater.
   *
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view.
   */
  @NonNull
  public static ActivityRsplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root returned is the layout root passed to bind.
    View root = inflater.inflate(R.layout.activity_rsplash, parent, false);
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
  public static ActivityRsplashBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups must all succeed; the first one that returns null ends the block with its
    // ID left in id.
    missingId: {
      RelativeLayout adsRl = ViewBindings.findChildViewById(rootView, id = R.id.adsRl);
      if (adsRl == null) {
        break missingId;
      }

      RelativeLayout appLogo = ViewBindings.findChildViewById(rootView, id = R.id.appLogo);
      if (appLogo == null) {
        break missingId;
      }

      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id = R.id.bottomIcon);
      if (bottomIcon == null) {
        break missingId;
      }

      ImageView splashHolder = ViewBindings.findChildViewById(rootView, id = R.id.splash_holder);
      if (splashHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new ActivityRsplashBinding((RelativeLayout) rootView, adsRl, appLogo, bottomIcon,
          splashHolder);
    }
    // Reached only on a missing view; resolves its ID to a name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
