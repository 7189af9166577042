/*
 * Binds the weather layout, where only the root ConstraintLayout is mapped. A WeatherVM can be set
 * by variable id 5 but is never written into any view. mDirtyFlags is guarded by the binding's
 * lock; invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.mrkw.vm.WeatherVM;

public class ActivityWeatherBindingImpl extends ActivityWeatherBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root at index 0, because sViewsWithIds is null and no child ids are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ActivityWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2L so a rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is handled and other ids return false. A non-WeatherVM value passed under id 5
        // fails the cast.
        if (5 == variableId) {
            setWeatherVM((WeatherVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWeatherVM(@Nullable WeatherVM WeatherVM) {
        // Stores the model without marking anything dirty or requesting a rebind; null is
        // accepted.
        this.mWeatherVM = WeatherVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
