/*
 * Satisfies the SDK's CpuNativeStatusCB by ignoring every event: all seven overrides have empty
 * bodies, so nothing runs when any status callback fires.
 */
package app.news.listeners

import com.baidu.mobads.sdk.api.IBasicCPUData

class QuietCpuStatusCallback : IBasicCPUData.CpuNativeStatusCB {
    override fun onPermissionShow() {
    }
    override fun onPermissionClose() {
    }
    override fun onPrivacyClick() {
    }
    override fun onPrivacyLpClose() {
    }
    override fun onNotifyPerformance(act: String) {
    }
    override fun onAdDownloadWindowShow() {
    }
    override fun onAdStatusChanged(pkg: String, status: Int) {
    }
}
