/*
 * Supplies the ad SDK's custom controls. alist and Android ID use both report false, and each
 * privacy-config request gets a new AdPrivacyConfig.
 */
package com.drasabex.app.news.mrkw.util;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.Collections;

import java.util.Map;

public final class AdCustomController extends TTCustomController {
    @Override
    public boolean alist() {
        return false;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return new AdPrivacyConfig();
    }

    @Override
    public Map userPrivacyConfig() {
        // Sets the installUninstallListen key to the string "0" in a map that cannot be modified.
        return Collections.singletonMap("installUninstallListen", "0");
    }
}
