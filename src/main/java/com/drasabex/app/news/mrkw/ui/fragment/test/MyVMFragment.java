package com.drasabex.app.news.mrkw.ui.fragment.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.databinding.ActivityMainBinding;
import com.drasabex.app.news.mrkw.vm.TabVM;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Fragment whose layout comes from the generated resource constant and whose binding variable
 * comes from the fixed BR id returned below.
 */
public class MyVMFragment extends BaseFragment<ActivityMainBinding, TabVM> {

    public static MyVMFragment newInstance() {
        return new MyVMFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout whose generated binding type is ActivityMainBinding.
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        // Binding variable id that receives the TabVM instance; it must match the generated BR id.
        return 4;
    }
}
