// Stand-in for the Baidu mobads SDK (not served): parameters of a hot-list (aggregation) content request.
package com.baidu.mobads.sdk.api;

public class CPUAggregationRequest {
    public static class Builder extends CpuRequestBuilder<Builder> {}
}
