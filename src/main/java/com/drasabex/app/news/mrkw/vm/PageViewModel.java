/*
 * A ViewModel that holds a section number and a config entry as LiveData, and derives
 * sectionMessage from the section number.
 */
package com.drasabex.app.news.mrkw.vm;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.drasabex.app.news.mrkw.entity.Config;

public class PageViewModel extends ViewModel {

    public MutableLiveData<Integer> sectionLiveData = new MutableLiveData<Integer>();
    public MutableLiveData<Config.Data> configLiveData = new MutableLiveData<Config.Data>();

    /**
     * Transformations.map recomputes only while sectionMessage is observed and sectionLiveData
     * changes. Example: a value of 2 gives "Hello world from section: 2".
     */
    public LiveData<String> sectionMessage = Transformations.map(sectionLiveData, new Function<Integer, String>() {
        @Override
        public String apply(Integer input) {
            return "Hello world from section: " + input;
        }
    });


}
