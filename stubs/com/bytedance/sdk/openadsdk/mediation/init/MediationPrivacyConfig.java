// Stand-in for the Pangle mediation SDK (not served): default privacy settings for mediation.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig implements IMediationPrivacyConfig {}
