/*
 * Turns a provider's dislike data into a list of FilterWord objects. The constructor fetches the
 * provider's values once and keeps ValueDefaults.EMPTY_VALUES unless a SparseArray comes back.
 * getFilterWords then builds its result from key 243001 of that snapshot.
 */
package com.bytedance.sdk.openadsdk.info;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.component.convert.ValueSetConvert;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;

import defaults.ValueDefaults;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class DislikeInfoImpl implements DislikeInfo {

    private final Function<SparseArray<Object>, Object> valueProvider;
    private ValueSet values = ValueDefaults.EMPTY_VALUES;

    public DislikeInfoImpl(Function<SparseArray<Object>, Object> valueProvider) {
        this.valueProvider = valueProvider == null ? ValueDefaults.EMPTY_HANDLER : valueProvider;
        // ask the provider for its backing values as a SparseArray
        SparseArray<Object> params = new SparseArray<>();
        androidx.compose.ui.platform.a_2.u(-99999986, params, -99999987, -99999985, SparseArray.class);
        Object object = this.valueProvider.apply(params);
        if (object instanceof SparseArray) {
            this.values = ValueSetConvert.fromSparseArray((SparseArray<Object>) object);
        }
    }


    @Override
    public List<FilterWord> getFilterWords() {
        List<Object> list = values.objectValue(243001, List.class);
        // A missing list is treated as empty, so the method returns an empty list, never null.
        if (list == null){
            list = new ArrayList<>(0);
        }

        // Builds a new list on each call. Each raw element is passed through ValueUnwrapper.unwrap
        // and wrapped in a new FilterWordImpl, so three stored elements give three FilterWordImpl
        // objects in the same order.
        List<FilterWord> result = new ArrayList<>();
        if (!list.isEmpty()){
            for (Object o : list) {
                result.add(new FilterWordImpl(ValueUnwrapper.unwrap(o)));
            }
        }
        return result;
    }
}
