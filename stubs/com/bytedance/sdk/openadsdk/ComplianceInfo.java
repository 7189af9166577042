// Stand-in for the Pangle SDK (not served): an ad app's compliance details.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface ComplianceInfo {
    String getAppName();
    String getAppVersion();
    String getDeveloperName();
    String getFunctionDescUrl();
    String getPermissionUrl();
    Map<String, String> getPermissionsMap();
    String getPrivacyUrl();
    String getRegNumber();
    String getRegUrl();
}
