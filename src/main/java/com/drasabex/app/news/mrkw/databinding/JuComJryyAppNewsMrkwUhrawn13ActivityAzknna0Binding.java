/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its child TextView as
 * tvTextUejuum. Both inflate overloads end in bind, which looks the child up by id and either
 * builds the object or throws. getRoot then returns that same root.
 */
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

public final class JuComJryyAppNewsMrkwUhrawn13ActivityAzknna0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextUejuum;

  /**
   * Private, so instances come only from bind, after the child lookup has succeeded.
   */
  private JuComJryyAppNewsMrkwUhrawn13ActivityAzknna0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextUejuum) {
    this.rootView = rootView;
    this.tvTextUejuum = tvTextUejuum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JuComJryyAppNewsMrkwUhrawn13ActivityAzknna0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JuComJryyAppNewsMrkwUhrawn13ActivityAzknna0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the parent only supplies layout params, then
    // adds the view below. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ju_com_drasabex_app_news_mrkw_uhrawn13_activity_azknna0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JuComJryyAppNewsMrkwUhrawn13ActivityAzknna0Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set, so the exception below can name the
    // missing view.
    missingId: {
      id = R.id.tv_text_uejuum;
      TextView tvTextUejuum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextUejuum == null) {
        break missingId;
      }

      return new JuComJryyAppNewsMrkwUhrawn13ActivityAzknna0Binding((LinearLayout) rootView, tvTextUejuum
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
