// Stand-in for the Pangle SDK (not served): privacy switches the app hands the SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import java.util.Map;

public abstract class TTCustomController {
    public boolean alist() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public IMediationPrivacyConfig getMediationPrivacyConfig() { return null; }
    public Map userPrivacyConfig() { return null; }
}
