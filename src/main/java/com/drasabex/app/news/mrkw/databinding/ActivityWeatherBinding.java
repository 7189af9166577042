/*
 * Abstract data-binding base that holds a bindable WeatherVM and passes the binding component,
 * root view and observed-field count straight to ViewDataBinding, with no child views.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drasabex.app.news.mrkw.vm.WeatherVM;

public abstract class ActivityWeatherBinding extends ViewDataBinding {
    // variables
    @Bindable
    public WeatherVM mWeatherVM;


    public ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
