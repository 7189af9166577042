/*
 * Builds on demand either a plain Dialog bound to the activity (kind 0) or a
 * NetworkConnectivityObserver for it (any other kind), returned as Any so callers must cast it.
 */
package browser.util

import android.app.Dialog
import com.drasabex.app.news.mrkw.ui.webviewtoapp.AuditBrowserActivity
import com.drasabex.app.news.mrkw.ui.webviewtoapp.NetworkConnectivityObserver

class AuditBrowserDialogProvider(
    private val activity: AuditBrowserActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> Dialog(activity)
            else -> NetworkConnectivityObserver(activity)
        }
    }
}
