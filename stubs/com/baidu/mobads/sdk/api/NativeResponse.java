// Stand-in for the Baidu mobads SDK (not served): a native ad's download state.
package com.baidu.mobads.sdk.api;

public interface NativeResponse {
    int getDownloadStatus();
    int getAdActionType();
    String getActButtonString();
    void pauseAppDownload();
}
