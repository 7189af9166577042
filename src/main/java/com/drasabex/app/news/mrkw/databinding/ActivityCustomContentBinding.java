package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;
import com.tencent.smtt.sdk.WebView;

/**
 * A view binding class for the layout activity_custom_content.xml.
 *
 * <p>This class offers direct access to all views with an ID in the attached layout file, with descriptive variable names.
 * If a view is merged or is included in other layouts, it won't have a direct reference to this layout.
 */
public final class ActivityCustomContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The progressBar view.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound to webview_wechat; typed as the Tencent X5 WebView, not the platform one.
   */
  @NonNull
  public final WebView webviewWechat;

  private ActivityCustomContentBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webviewWechat) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webviewWechat = webviewWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout activity_custom_content.xml from the
   * LayoutInflater.
   */
  @NonNull
  public static ActivityCustomContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout activity_custom_content.xml from the
   * LayoutInflater.
   *
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view.
   */
  @NonNull
  public static ActivityCustomContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching so the root's type is known; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_custom_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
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
  public static ActivityCustomContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before breaking out, so the message after the block names
    // the first missing view.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview_wechat;
      WebView webviewWechat = ViewBindings.findChildViewById(rootView, id);
      if (webviewWechat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityCustomContentBinding((LinearLayout) rootView, progressBar,
          webviewWechat);
    }
    // Reached only when a lookup returned null; id holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
