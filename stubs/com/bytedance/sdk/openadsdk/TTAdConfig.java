// Stand-in for the Pangle SDK (not served): the init settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public final String appId;
    public final boolean debug;

    TTAdConfig(String appId, boolean debug) { this.appId = appId; this.debug = debug; }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public TTAdConfig build() { return new TTAdConfig(appId, debug); }
    }
}
