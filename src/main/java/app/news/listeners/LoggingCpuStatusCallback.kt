/*
 * Writes a debug log line for the permission, privacy and download-window events of the SDK's
 * native status callback. onNotifyPerformance and onAdStatusChanged are left empty, so those two
 * events leave no trace.
 */
package app.news.listeners

import android.util.Log
import com.baidu.mobads.sdk.api.IBasicCPUData

class LoggingCpuStatusCallback : IBasicCPUData.CpuNativeStatusCB {
    override fun onPermissionShow() {
        Log.d("", "onPermissionShow: ")
    }
    override fun onPermissionClose() {
        Log.d("", "onPermissionClose: ")
    }
    override fun onPrivacyClick() {
        Log.d("", "onPrivacyClick: ")
    }
    override fun onPrivacyLpClose() {
        Log.d("", "onPrivacyLpClose: ")

    }
    override fun onNotifyPerformance(act: String) {

    }
    override fun onAdDownloadWindowShow() {
        Log.d("", "onAdDownloadWindowShow: ")

    }
    override fun onAdStatusChanged(pkg: String, status: Int) {

    }
}
