// Stand-in for the Pangle SDK's bridge (not served): reads a SparseArray as a ValueSet (missing or other-typed keys give defaults).
package com.bytedance.sdk.component.convert;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueSetConvert {
    public static ValueSet fromSparseArray(SparseArray<Object> values) {
        return new ValueSet() {
            public String stringValue(int key) { return objectValue(key, String.class); }
            public int intValue(int key) { Number n = objectValue(key, Number.class); return n == null ? 0 : n.intValue(); }
            public double doubleValue(int key) { Number n = objectValue(key, Number.class); return n == null ? 0 : n.doubleValue(); }
            public boolean booleanValue(int key) { return Boolean.TRUE.equals(objectValue(key, Boolean.class)); }
            public <T> T objectValue(int key, Class<T> type) { Object v = values.get(key); return type.isInstance(v) ? type.cast(v) : null; }
        };
    }
}
