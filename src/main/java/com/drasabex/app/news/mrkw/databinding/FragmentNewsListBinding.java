/*
 * Abstract data-binding base for the news list layout. It holds a bindable NewsVM and six required
 * views, which the constructor stores in final fields after passing the binding component, root
 * and observed-field count to ViewDataBinding.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.lib_uikit.TipView;
import com.drasabex.app.news.lib_uikit.TopRefreshView;
import com.drasabex.app.news.lib_uikit.pull2refresh.PowerfulRecyclerView;
import com.drasabex.app.news.lib_uikit.refreshlayout.BGARefreshLayout;
import com.drasabex.app.news.mrkw.vm.NewsVM;

public abstract class FragmentNewsListBinding extends ViewDataBinding {
    // variables
    @Bindable
    public NewsVM mNewsVM;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BGARefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final PowerfulRecyclerView recyclerView;

    @NonNull
    public final TipView tipView;

    @NonNull
    public final TopRefreshView refreshView;


    /**
     * Views must be passed in this parameter order, which starts with refreshView and does not
     * follow field order. A subclass supplies each one from its mapped bindings array.
     */
    public FragmentNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TopRefreshView refreshView,
        @NonNull FrameLayout container,
        @NonNull BGARefreshLayout refreshLayout,
        @NonNull RelativeLayout contentLayout,
        @NonNull PowerfulRecyclerView recyclerView,
        @NonNull TipView tipView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshView = refreshView;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.tipView = tipView;

    }
}
