// Stand-in for mvvmhabit's BaseActivity (not served): binds the layout, makes and binds the view model, then runs the hooks.
package me.goldze.mvvmhabit.base;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = bindViewModel(this, binding, initVariableId(), initViewModel());
        initData();
        initViewObservable();
    }

    /** Uses the given model, else the owner's default provider builds the VM type argument; binds it to the layout. */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM bindViewModel(ViewModelStoreOwner owner, ViewDataBinding binding, int variableId, VM model) {
        if (model == null) {
            // Unlike mvvmhabit, which falls back to BaseViewModel when the superclass is not
            // parameterized, this cast throws then, so the concrete class must extend BaseActivity
            // or BaseFragment with both type arguments.
            Type type = ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            model = new ViewModelProvider(owner).get((Class<VM>) type);
        }
        binding.setVariable(variableId, model);
        binding.setLifecycleOwner((LifecycleOwner) owner);
        return model;
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
