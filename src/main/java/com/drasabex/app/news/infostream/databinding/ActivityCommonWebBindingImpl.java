/*
 * Data-binding code for the common web activity layout maps view ids to slots of a seven-entry
 * bindings array and hands the typed views to the base class. It keeps a dirty-flag word guarded
 * by the instance lock. The only variable is the CommonWebVM "details", which is stored but never
 * read by executeBindings, so binding only clears the flags.
 */
package com.drasabex.app.news.infostream.databinding;

import binding.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.business.vm.CommonWebVM;

public class ActivityCommonWebBindingImpl extends ActivityCommonWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root layout, and ids 1 to 6 fill the remaining slots that the constructor
        // reads as bindings[1] through bindings[6].
        sViewsWithIds.put(R.id.include_empty, 1);
        sViewsWithIds.put(R.id.view_placeholder, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.tv_hide, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.fl_web_view_container, 6);
    }

    @Override
    public void setDetails(@Nullable CommonWebVM Details) {
        // Stores the model without marking any flag dirty or requesting a rebind.
        this.mDetails = Details;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.details == variableId) {
            setDetails((CommonWebVM) variable);
        }
        else {
            // Any other variable id is left unset and reported back as false.
            variableSet = false;
        }
        return variableSet;
    }

    public ActivityCommonWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array, covering the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCommonWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include_empty slot is wrapped in its own LayoutEmptyViewBinding only when that view
        // was found; otherwise the base class receives null.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , bindings[1] != null ? LayoutEmptyViewBinding.bind((android.view.View) bindings[1]) : null
            , (com.drasabex.app.news.infostream.ui.view.WebProgress) bindings[5]
            , (com.drasabex.app.news.infostream.ui.view.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bindings as pending, so hasPendingBindings reports true until
                // executeBindings resets the word to zero.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
