// Stand-in for the Baidu mobads SDK (not served): receives AI-agent page events.
package com.baidu.mobads.sdk.api;

public interface IMobAIAgentListener {}
