// Stand-in for mvvmhabit's BaseViewModel (not served): an AndroidViewModel that holds its repository.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel<M> extends AndroidViewModel {
    protected M model;

    /**
     * Only this two-argument constructor exists here, while mvvmhabit also has one that takes just
     * the Application.
     */
    public BaseViewModel(Application application, M model) {
        super(application);
        this.model = model;
    }
}
