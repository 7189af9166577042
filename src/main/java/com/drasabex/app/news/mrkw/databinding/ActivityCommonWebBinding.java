/*
 * Abstract binding for a web screen that holds a frame container, an included empty-state binding
 * and a TitleBar, plus a bindable CommonWebVM slot. The constructor passes the binding component,
 * root and local-field count to ViewDataBinding, then stores the three views in final fields that
 * stay fixed afterwards.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.mrkw.ui.widget.TitleBar;
import com.drasabex.app.news.mrkw.vm.CommonWebVM;

public abstract class ActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebViewContainer;

  @NonNull
  public final LayoutEmptyViewBinding includeEmpty;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  public CommonWebVM mVm;

  public ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWebViewContainer, LayoutEmptyViewBinding includeEmpty, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebViewContainer = flWebViewContainer;
    this.includeEmpty = includeEmpty;
    this.titleBar = titleBar;
  }
}
