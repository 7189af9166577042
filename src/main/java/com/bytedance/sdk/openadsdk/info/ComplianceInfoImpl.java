/*
 * Exposes app compliance details (app name, version, developer, and the privacy, permission and
 * registration data) through read-only getters. The getters read a ValueSet that the constructor
 * fetches once. The constructor uses ValueDefaults.EMPTY_HANDLER in place of a null provider and
 * calls the provider a single time. If the reply is a SparseArray, it becomes the ValueSet that
 * each getter reads by a fixed numeric key. The getters never call the provider again.
 */
package com.bytedance.sdk.openadsdk.info;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.component.convert.ValueSetConvert;
import com.bytedance.sdk.openadsdk.ComplianceInfo;

import defaults.ValueDefaults;

import java.util.Map;
import java.util.function.Function;

public class ComplianceInfoImpl implements ComplianceInfo {

    private final Function<SparseArray<Object>, Object> valueProvider;
    /**
     * Starts as ValueDefaults.EMPTY_VALUES and is replaced only when the provider answers with a
     * SparseArray. If the reply is null or of any other type, the getters read from these
     * defaults.
     */
    private ValueSet values = ValueDefaults.EMPTY_VALUES;

    public ComplianceInfoImpl(Function<SparseArray<Object>, Object> valueProvider) {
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
    public String getAppName() {
        return values.stringValue(250001);
    }

    @Override
    public String getAppVersion() {
        return values.stringValue(250002);
    }

    @Override
    public String getDeveloperName() {
        return values.stringValue(250003);
    }

    @Override
    public String getFunctionDescUrl() {
        // The keys do not follow the getters' order: this URL uses 250007 while the privacy URL
        // uses 250004. A new getter must match the provider's numbering, not its position in this
        // class.
        return values.stringValue(250007);
    }

    @Override
    public String getPermissionUrl() {
        return values.stringValue(250005);
    }

    @Override
    public Map<String, String> getPermissionsMap() {
        return values.objectValue(250006, Map.class);
    }

    @Override
    public String getPrivacyUrl() {
        return values.stringValue(250004);
    }

    @Override
    public String getRegNumber() {
        return values.stringValue(250008);
    }

    @Override
    public String getRegUrl() {
        return values.stringValue(250009);
    }
}
