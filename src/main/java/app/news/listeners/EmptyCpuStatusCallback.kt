/*
 * Implements the SDK's native status callback with empty bodies, so it can be passed wherever a
 * callback is required and every status event is ignored.
 */
package app.news.listeners

import com.baidu.mobads.sdk.api.IBasicCPUData

/**
 * 空状态回调
 */
class EmptyCpuStatusCallback : IBasicCPUData.CpuNativeStatusCB {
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
