// Stand-in for the Baidu mobads SDK (not served): settings of an AI-agent page.
package com.baidu.mobads.sdk.api;

public interface BaiduMobAIAgentConfig {
    String getAppSid();
    String getTaId();
    String getComponentId();
    String getSecurityKey();
    String getAccessKey();
    String getQuery();
    String getTagId();
}
