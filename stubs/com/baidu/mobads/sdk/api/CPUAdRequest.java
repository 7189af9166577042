// Stand-in for the Baidu mobads SDK (not served): parameters of a NativeCPUManager content request.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class CPUAdRequest {
    public final Map<String, Object> params;
    public final Map<String, String> extras;

    CPUAdRequest(CpuRequestBuilder<?> b) { params = new HashMap<>(b.params); extras = new HashMap<>(b.extras); }

    public static class Builder extends CpuRequestBuilder<Builder> {
        public CPUAdRequest build() { return new CPUAdRequest(this); }
    }
}
