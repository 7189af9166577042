/*
 * Presents image metadata (size, URL, duration, validity) as a TTImage backed by a ValueSet
 * snapshot taken once in the constructor. A null provider becomes ValueDefaults.EMPTY_HANDLER.
 * Only a SparseArray reply replaces the EMPTY_VALUES default. The getters read fixed keys and
 * never call the provider again.
 */
package com.bytedance.sdk.openadsdk.info;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.component.convert.ValueSetConvert;
import com.bytedance.sdk.openadsdk.TTImage;

import defaults.ValueDefaults;

import java.util.function.Function;

public class ImageInfoImpl extends TTImage {

    private final Function<SparseArray<Object>, Object> valueProvider;
    private ValueSet values = ValueDefaults.EMPTY_VALUES;

    public ImageInfoImpl(Function<SparseArray<Object>, Object> valueProvider) {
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
    public double getDuration() {
        // Duration is read as a double from key 230004, while width and height are ints under
        // 230001 and 230002.
        return values.doubleValue(230004);
    }

    @Override
    public int getHeight() {
        return values.intValue(230002);
    }

    @Override
    public String getImageUrl() {
        return values.stringValue(230003);
    }

    @Override
    public int getWidth() {
        return values.intValue(230001);
    }

    @Override
    public boolean isValid() {
        // Validity is whatever the provider stored under key 230005. It is not derived here from
        // the width, height or URL.
        return values.booleanValue(230005);
    }
}
