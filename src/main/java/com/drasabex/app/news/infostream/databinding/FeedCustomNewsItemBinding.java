/*
 * View binding for the feed news item layout looks up eleven required child views under a
 * ConstraintLayout root and exposes them as non-null fields. inflate builds the view tree and then
 * calls bind. bind checks each id in a fixed order and throws as soon as one is absent, so any
 * binding it returns holds every view.
 */
package com.drasabex.app.news.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.drasabex.app.news.infostream.R;

public final class FeedCustomNewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomContainerAdlogo;

  @NonNull
  public final TextView bottomContainerMislike;

  @NonNull
  public final TextView bottomFirstText;

  @NonNull
  public final TextView bottomSecondText;

  @NonNull
  public final CardView ccc;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final View viewLineBottom;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private FeedCustomNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomContainerAdlogo, @NonNull TextView bottomContainerMislike,
      @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText,
      @NonNull CardView ccc, @NonNull ConstraintLayout clAd, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivVideoThumb, @NonNull TextView textView,
      @NonNull TextView tvVideoDuration, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.bottomContainerAdlogo = bottomContainerAdlogo;
    this.bottomContainerMislike = bottomContainerMislike;
    this.bottomFirstText = bottomFirstText;
    this.bottomSecondText = bottomSecondText;
    this.ccc = ccc;
    this.clAd = clAd;
    this.ivAvatar = ivAvatar;
    this.ivVideoThumb = ivVideoThumb;
    this.textView = textView;
    this.tvVideoDuration = tvVideoDuration;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCustomNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCustomNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent can still supply layout params, then adds
    // the view by hand. Passing true with a null parent would throw a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.feed_custom_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCustomNewsItemBinding bind(@NonNull View rootView) {
    // Holds the last resource id looked up, so the error path after the labelled block can name
    // the view that was missing.
    int id;
    // Each break jumps past the return to the throw below; reaching the end of the block means all
    // eleven lookups succeeded.
    missingId: {
      id = R.id.bottom_container_adlogo;
      // findChildViewById searches below the root, not the root itself. A view found with the
      // wrong type fails at this assignment with a ClassCastException rather than the missing-view
      // error.
      ImageView bottomContainerAdlogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerAdlogo == null) {
        break missingId;
      }

      id = R.id.bottom_container_mislike;
      TextView bottomContainerMislike = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerMislike == null) {
        break missingId;
      }

      id = R.id.bottom_first_text;
      TextView bottomFirstText = ViewBindings.findChildViewById(rootView, id);
      if (bottomFirstText == null) {
        break missingId;
      }

      id = R.id.bottom_second_text;
      TextView bottomSecondText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSecondText == null) {
        break missingId;
      }

      id = R.id.ccc;
      CardView ccc = ViewBindings.findChildViewById(rootView, id);
      if (ccc == null) {
        break missingId;
      }

      id = R.id.cl_ad;
      ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind on a view of another type fails with a
      // ClassCastException even when every child exists.
      return new FeedCustomNewsItemBinding((ConstraintLayout) rootView, bottomContainerAdlogo,
          bottomContainerMislike, bottomFirstText, bottomSecondText, ccc, clAd, ivAvatar,
          ivVideoThumb, textView, tvVideoDuration, viewLineBottom);
    }
    // For example, if iv_avatar is absent, id still holds R.id.iv_avatar and the message ends with
    // its full resource name, of the form package:id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
