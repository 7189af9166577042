/*
 * Handles dialog button presses for either browser screen: kind 0 casts the host to
 * AuditBrowserActivity, any other kind to BrowserActivityMr, and both re-run that activity's
 * permission check.
 */
package browser.util

import android.content.DialogInterface
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.webviewtoapp.AuditBrowserActivity
import com.drasabex.app.news.mrkw.ui.webviewtoapp.BrowserActivityMr

class AuditBrowserDialogListener(
    private val activity: MrBaseActivity<*>,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // The cast assumes the kind matches the activity passed in; a mismatch throws
                // ClassCastException.
                val browser = activity as AuditBrowserActivity
                // -1 is DialogInterface.BUTTON_POSITIVE, so negative and neutral presses do
                // nothing.
                if (which == -1) {
                    browser.checkPermissions()
                }
            }

            else -> {
                val mr = activity as BrowserActivityMr
                if (which == -1) {
                    mr.checkPermissions()
                }
            }
        }
    }
}
