/*
 * Concrete binding for the feedback form. A static table maps three view ids to slots, and
 * mapBindings fills four slots from the root. The second constructor casts slots 1 to 3 into the
 * parent's TitleBar, EditText and Button. Dirty flags start fully set. invalidateAll resets them
 * to 2 and requests a rebind, and executeBindings clears them without updating any view, so
 * hasPendingBindings is false only after an executeBindings.
 */
package com.drasabex.app.news.mrkw.databinding;

import com.drasabex.app.news.mrkw.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasabex.app.news.mrkw.vm.FeedbackVM;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  /**
   * Initial value -1 sets every bit, so a fresh binding always reports pending bindings.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  static {
    // Slot 0 is the root; the second constructor reads slot 3 as the Button and slot 2 as the
    // EditText, so any reordering here must be mirrored there.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.et_feedback, 2);
    sViewsWithIds.put(R.id.btn_submit, 3);
  }

  public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Here the view model is registered under id 2, unlike the web screen's id 1; any other id
    // returns false and leaves mVm unchanged.
    if (2 == variableId) {
      setVm((FeedbackVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable FeedbackVM Vm) {
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (com.drasabex.app.news.mrkw.ui.widget.TitleBar) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
