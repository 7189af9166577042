/*
 * Supplies the base activity with the weather layout, the binding variable id and a WeatherVM
 * built by the app's view-model factory.
 */
package com.drasabex.app.news.mrkw.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.app.AppViewModelFactory;
import com.drasabex.app.news.mrkw.databinding.ActivityWeatherBinding;
import com.drasabex.app.news.mrkw.vm.WeatherVM;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * The weather screen: its layout bound to WeatherVM (binding variable 5).
 */
public final class WeatherActivity extends BaseActivity<ActivityWeatherBinding, WeatherVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_weather;
    }

    @Override
    public int initVariableId() {
        return 5;
    }

    @Override
    public WeatherVM initViewModel() {
        // ViewModelProvider keeps one WeatherVM per activity across configuration changes and uses
        // the factory only when none exists yet.
        return new ViewModelProvider(this, AppViewModelFactory.getInstance(getApplication())).get(WeatherVM.class);
    }
}
