// Stand-in for the Baidu mobads SDK (not served): parameters of an express-ad request.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public final int downloadAppConfirmPolicy;

    RequestParameters(Builder b) { downloadAppConfirmPolicy = b.policy; }

    public static class Builder {
        int policy;
        public Builder downloadAppConfirmPolicy(int policy) { this.policy = policy; return this; }
        public RequestParameters build() { return new RequestParameters(this); }
    }
}
