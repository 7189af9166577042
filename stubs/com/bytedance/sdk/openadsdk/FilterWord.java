// Stand-in for the Pangle SDK (not served): one dislike reason.
package com.bytedance.sdk.openadsdk;

/**
 * Empty here, whereas Pangle's FilterWord carries a reason's id and name.
 */
public class FilterWord {}
