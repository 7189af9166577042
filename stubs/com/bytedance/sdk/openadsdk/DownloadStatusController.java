// Stand-in for the Pangle SDK (not served): control of an ad's app download.
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {
    void cancelDownload();
    void changeDownloadStatus();
}
