// Stand-in for the Pangle SDK (not served): a draw-feed ad (only held as a type).
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd {}
