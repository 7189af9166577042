/*
 * Logs success at info and failure at warn with the throwable, both under the NativeCpuHolder tag
 * and naming the data type.
 */
package com.drasabex.app.news.mrkw.util

import android.util.Log
import com.drasabex.app.news.mrkw.ui.http.model.HttpDataConfig
import com.hjq.http.listener.OnHttpListener

/** Result of a retention report of the given data type: only logged. */
class UploadRetrievalCallback(private val dataType: Int) : OnHttpListener<HttpDataConfig<String>> {
    override fun onHttpSuccess(result: HttpDataConfig<String>) {
        Log.i("NativeCpuHolder", "retrieval $dataType reported")
    }

    override fun onHttpFail(throwable: Throwable) {
        Log.w("NativeCpuHolder", "retrieval $dataType failed", throwable)
    }
}
