/*
 * Concrete binding for a screen whose root is a LinearLayout holding a ColorTrackTabLayout and a
 * ViewPager. Two numeric view ids are registered in a static table, and mapBindings fills three
 * slots from the root. The second constructor casts slots 1 and 2 into the parent's fields. Dirty
 * flags start fully set, invalidateAll resets them to 2 and asks for a rebind, and executeBindings
 * clears them.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drasabex.app.news.mrkw.vm.FeedbackVM;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  static {
    // Slot 1 becomes the tab layout and slot 2 the ViewPager in the second constructor; slot 0 is
    // the root LinearLayout, giving the count of 3.
    sViewsWithIds.put(2131296930, 1);
    sViewsWithIds.put(2131297063, 2);
  }

  public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
    // A FeedbackVM is accepted under variable id 4; any other id returns false.
    if (4 == variableId) {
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

  public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.drasabex.app.news.lib_uikit.colorTrackTabLayout.ColorTrackTabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
