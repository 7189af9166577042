/*
 * Binds the news list layout. mapBindings fills a six-slot array whose slot 0 is the root and
 * whose slots 1 to 5 hold the views with the ids listed below, and the constructor casts each slot
 * for FragmentNewsListBinding. A NewsVM is accepted by variable id 3, but executeBindings only
 * clears mDirtyFlags.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.lib_uikit.TipView;
import com.drasabex.app.news.lib_uikit.TopRefreshView;
import com.drasabex.app.news.lib_uikit.pull2refresh.PowerfulRecyclerView;
import com.drasabex.app.news.lib_uikit.refreshlayout.BGARefreshLayout;
import com.drasabex.app.news.mrkw.vm.NewsVM;

public class FragmentNewsListBindingImpl extends FragmentNewsListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids are raw numbers rather than R.id constants, so they must equal the app's
        // resource ids exactly; each one maps to the slot beside it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296966, 1);
        sViewsWithIds.put(2131296826, 2);
        sViewsWithIds.put(2131296507, 3);
        sViewsWithIds.put(2131296846, 4);
        sViewsWithIds.put(2131296394, 5);
    }

    public FragmentNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contentLayout takes slot 0, so the root view itself is exposed as contentLayout and
        // there is no separate root field.
        super(bindingComponent, root, 0
            , (TopRefreshView) bindings[5]
            , (FrameLayout) bindings[3]
            , (BGARefreshLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (PowerfulRecyclerView) bindings[4]
            , (TipView) bindings[1]
            );
        // Clears the root's tag, reached here through contentLayout, before setRootTag ties this
        // binding to root.
        this.contentLayout.setTag(null);
        setRootTag(root);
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
        // Only id 3 is handled and other ids return false. A non-NewsVM value passed under id 3
        // fails the cast.
        if (3 == variableId) {
            setNewsVM((NewsVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNewsVM(@Nullable NewsVM NewsVM) {
        this.mNewsVM = NewsVM;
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
