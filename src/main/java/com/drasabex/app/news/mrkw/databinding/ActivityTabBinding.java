/*
 * Abstract binding for a tabbed screen that holds an AppBarLayout, a content ConstraintLayout, a
 * LinearLayout, three ImageViews, a TabLayout, two TextViews, a divider View and a
 * MyCustomViewPager, plus a bindable TabVM slot. The constructor hands the binding component, root
 * and local-field count to ViewDataBinding first, then assigns each view to its final field.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drasabex.app.news.lib_uikit.MyCustomViewPager;
import com.drasabex.app.news.mrkw.vm.TabVM;

public abstract class ActivityTabBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout llBackSrcApp;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView splashHolder;

  @NonNull
  public final TabLayout tabs;

  /**
   * Despite its name, title is an ImageView; the text fields are title1 and subtitleText.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final MyCustomViewPager viewPager;

  @Bindable
  public TabVM mVm;

  /**
   * Views are taken by position, so callers must pass them in this exact order; swapping two
   * ImageViews or two TextViews would still compile but bind the wrong views.
   */
  public ActivityTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout contentLayout, LinearLayout llBackSrcApp,
      ImageView leftIcon, ImageView splashHolder, TabLayout tabs, ImageView title,
      TextView title1, TextView subtitleText, View divider, MyCustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.llBackSrcApp = llBackSrcApp;
    this.leftIcon = leftIcon;
    this.splashHolder = splashHolder;
    this.tabs = tabs;
    this.title = title;
    this.title1 = title1;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.viewPager = viewPager;
  }
}
