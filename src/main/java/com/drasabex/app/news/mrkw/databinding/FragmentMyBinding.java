/*
 * Abstract data-binding base that holds a bindable NewsVM and passes the binding component, root
 * and observed-field count straight to ViewDataBinding, with no child views.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.mrkw.vm.NewsVM;

public abstract class FragmentMyBinding extends ViewDataBinding {
    // variables
    @Bindable
    public NewsVM mNewsVM;


    public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
