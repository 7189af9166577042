// Stand-in for the Pangle SDK (not served): ad load types.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { PRELOAD }
