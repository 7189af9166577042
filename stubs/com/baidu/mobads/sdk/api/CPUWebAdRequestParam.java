// Stand-in for the Baidu mobads SDK (not served): parameters of a CpuAdView content request.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam extends CPUAdRequest {
    CPUWebAdRequestParam(Builder b) { super(b); }

    public static class Builder extends CpuRequestBuilder<Builder> {
        public CPUWebAdRequestParam build() { return new CPUWebAdRequestParam(this); }
    }
}
