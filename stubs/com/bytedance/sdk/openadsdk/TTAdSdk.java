// Stand-in for the Pangle SDK (not served): entry point giving the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() { return MANAGER; }

    public interface Callback {
        void success();
        void fail(int code, String message);
    }
}
