// Stand-in for the Baidu mobads SDK (not served): shared setters of the content request builders; keeps every value set.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public abstract class CpuRequestBuilder<B extends CpuRequestBuilder<B>> {
    public final HashMap<String, Object> params = new HashMap<>();
    public final HashMap<String, String> extras = new HashMap<>();

    @SuppressWarnings("unchecked")
    B put(String key, Object value) { params.put(key, value); return (B) this; }
    public B setLpFontSize(CpuLpFontSize size) { return put("lpFontSize", size); }
    public B setLpDarkMode(boolean dark) { return put("lpDarkMode", dark); }
    public B setCustomUserId(String id) { return put("customUserId", id); }
    public B setSubChannelId(String id) { return put("subChannelId", id); }
    public B setDownloadAppConfirmPolicy(int policy) { return put("downloadAppConfirmPolicy", policy); }
    public B setListScene(int scene) { return put("listScene", scene); }
    public B setKeyWords(String words) { return put("keyWords", words); }
    @SuppressWarnings("unchecked")
    public B addExtra(String key, String value) { extras.put(key, value); return (B) this; }
}
