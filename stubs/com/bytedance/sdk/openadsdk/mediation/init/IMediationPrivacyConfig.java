// Stand-in for the Pangle mediation SDK (not served): privacy settings for mediation.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {}
