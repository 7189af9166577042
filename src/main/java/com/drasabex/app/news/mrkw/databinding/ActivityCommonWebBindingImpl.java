/*
 * Concrete binding for the web screen. A static table maps three layout ids to slots in a bindings
 * array, and the public constructor has mapBindings fill four slots from the root. The second
 * constructor then casts those slots into the parent's fields. mDirtyFlags tracks pending work:
 * invalidateAll marks it dirty and requests a rebind, while executeBindings only clears it without
 * touching any view.
 */
package com.drasabex.app.news.mrkw.databinding;

import com.drasabex.app.news.mrkw.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasabex.app.news.mrkw.vm.CommonWebVM;

public class ActivityCommonWebBindingImpl extends ActivityCommonWebBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  /**
   * Starts at -1 so every bit is set, which makes hasPendingBindings return true until the first
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  static {
    // Slot 0 is the root ConstraintLayout, so the mapped ids take slots 1 to 3, which matches the
    // count of 4 passed to mapBindings.
    sViewsWithIds.put(R.id.include_empty, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.fl_web_view_container, 3);
  }

  public ActivityCommonWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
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
    // Only variable id 1 is taken as the view model; any other id returns false so the caller
    // knows it was not handled.
    if (1 == variableId) {
      setVm((CommonWebVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable CommonWebVM Vm) {
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public ActivityCommonWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (bindings[1] != null) ? com.drasabex.app.news.mrkw.databinding.LayoutEmptyViewBinding.bind((android.view.View) bindings[1]) : null
        , (com.drasabex.app.news.mrkw.ui.widget.TitleBar) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
