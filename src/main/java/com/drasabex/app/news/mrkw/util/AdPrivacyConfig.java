/*
 * Subclasses MediationPrivacyConfig with no overrides, so every setting comes from the base class.
 */
package com.drasabex.app.news.mrkw.util;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class AdPrivacyConfig extends MediationPrivacyConfig {
}
