/*
 * Creates, when invoked, either a Dialog tied to the BrowserActivityMr (kind 0) or a
 * NetworkConnectivityObserver for it (any other kind); the result is typed Any and must be cast by
 * the caller.
 */
package browser.util

import android.app.Dialog
import com.drasabex.app.news.mrkw.ui.webviewtoapp.BrowserActivityMr
import com.drasabex.app.news.mrkw.ui.webviewtoapp.NetworkConnectivityObserver

class BrowserDialogProvider(
    private val activity: BrowserActivityMr,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> Dialog(activity)
            else -> NetworkConnectivityObserver(activity)
        }
    }
}
