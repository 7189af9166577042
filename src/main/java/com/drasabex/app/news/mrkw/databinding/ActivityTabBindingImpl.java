/*
 * Binds the tab activity layout: the root CoordinatorLayout and eleven id-tagged views are mapped
 * into a 12-slot array and handed to the ActivityTabBinding constructor. A TabVM can be set by
 * variable id 4, but executeBindings writes nothing to the views. mDirtyFlags is guarded by the
 * binding's own lock; invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.drasabex.app.news.mrkw.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drasabex.app.news.lib_uikit.MyCustomViewPager;
import com.drasabex.app.news.mrkw.vm.TabVM;

public class ActivityTabBindingImpl extends ActivityTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so these ids take slots 1 to 11 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_holder, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.title1, 4);
        sViewsWithIds.put(R.id.search_icon, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.ll_back_src_app, 10);
        sViewsWithIds.put(R.id.tv_subtitle, 11);
    }
    // views
    @NonNull
    public final CoordinatorLayout mboundView0;

    public ActivityTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven ids above, and every slot number put into sViewsWithIds
        // has to stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in id-name order (app_bar, content_layout, ll_back_src_app, ...), not
        // in slot order, so search_icon at slot 5 is passed fourth. Each cast has to index the
        // slot its id was given in the static block.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TabLayout) bindings[7]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (View) bindings[8]
            , (MyCustomViewPager) bindings[9]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x2L, so a first rebind is pending.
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
        // Only id 4 is handled and any other id returns false. A non-TabVM value passed under id 4
        // fails the cast.
        if (4 == variableId) {
            setTabVM((TabVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTabVM(@Nullable TabVM TabVM) {
        // Writes the inherited mVm field without marking anything dirty or requesting a rebind;
        // null is accepted.
        this.mVm = TabVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding pass, so no view ever reads the TabVM.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
