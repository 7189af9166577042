package com.drasabex.app.news.mrkw.ui.fragment.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drasabex.app.news.mrkw.databinding.ActivityMainBinding;
import com.drasabex.app.news.mrkw.vm.TabVM;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Fragment whose layout and binding variable come from the fixed resource and BR ids returned
 * below, not from symbolic constants.
 */
public class MyVMFragment extends BaseFragment<ActivityMainBinding, TabVM> {

    public static MyVMFragment newInstance() {
        return new MyVMFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Raw layout resource id; it must match the id generated for a layout whose binding type
        // is ActivityMainBinding.
        return 2131492941;
    }

    @Override
    public int initVariableId() {
        // Binding variable id that receives the TabVM instance; it must match the generated BR id.
        return 4;
    }
}
