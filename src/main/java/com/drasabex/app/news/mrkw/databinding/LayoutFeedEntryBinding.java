/*
 * Wraps the layout_feed_entry view tree in a binding that holds typed references to one text view
 * and two image views, so callers avoid repeated view lookups. Both inflate overloads end in bind,
 * and bind can also be called directly on a root that was already inflated. bind finds each
 * required child by ID and builds the binding only when all of them exist; otherwise it throws an
 * exception that names the first missing ID.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasabex.app.news.mrkw.R;

public final class LayoutFeedEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView entryText;

  @NonNull
  public final ImageView imageEntryAd;

  @NonNull
  public final ImageView imageEntryLogo;

  private LayoutFeedEntryBinding(@NonNull RelativeLayout rootView, @NonNull TextView entryText,
      @NonNull ImageView imageEntryAd, @NonNull ImageView imageEntryLogo) {
    this.rootView = rootView;
    this.entryText = entryText;
    this.imageEntryAd = imageEntryAd;
    this.imageEntryLogo = imageEntryLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a supplied parent is used only to generate
    // layout params; the addView call below does the attaching. With a null parent and
    // attachToParent true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_feed_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. For example, if image_entry_ad is absent, the message names image_entry_ad and
    // not entry_text.
    missingId: {
      id = R.id.entry_text;
      TextView entryText = ViewBindings.findChildViewById(rootView, id);
      if (entryText == null) {
        break missingId;
      }

      id = R.id.image_entry_ad;
      ImageView imageEntryAd = ViewBindings.findChildViewById(rootView, id);
      if (imageEntryAd == null) {
        break missingId;
      }

      id = R.id.image_entry_logo;
      ImageView imageEntryLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageEntryLogo == null) {
        break missingId;
      }

      return new LayoutFeedEntryBinding((RelativeLayout) rootView, entryText, imageEntryAd,
          imageEntryLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
