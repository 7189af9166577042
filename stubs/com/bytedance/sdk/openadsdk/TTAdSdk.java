// Stand-in for the Pangle SDK (not served): entry point giving the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    static final TTAdManager MANAGER = new TTAdManager();

    static TTAdConfig config;

    public static TTAdManager getAdManager() { return MANAGER; }

    /** Keeps the config; an app id is all this stand-in needs, so only a missing one fails. */
    public static void init(android.content.Context context, TTAdConfig adConfig, Callback callback) {
        config = adConfig;
        if (adConfig.appId == null || adConfig.appId.isEmpty()) callback.fail(4000, "app id missing");
        else callback.success();
    }

    public interface Callback {
        void success();
        void fail(int code, String message);
    }
}
