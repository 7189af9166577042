/*
 * Abstract binding for a feedback form that keeps a submit Button, a text input and a TitleBar,
 * plus a bindable FeedbackVM slot. The constructor forwards the binding component, root and
 * local-field count to ViewDataBinding before storing the three views in final fields.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.mrkw.ui.widget.TitleBar;
import com.drasabex.app.news.mrkw.vm.FeedbackVM;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  public FeedbackVM mVm;

  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText feedbackInput, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.feedbackInput = feedbackInput;
    this.titleBar = titleBar;
  }
}
