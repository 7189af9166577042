/*
 * Opens the audit item's contentClickUrl in AuditBrowserActivity on click, starting it from the
 * activity that ActivityTracker currently reports; all three mode branches run the same call.
 */
package app.news.listeners

import android.view.View
import com.drasabex.app.news.mrkw.ui.bean.AuditListBean
import com.drasabex.app.news.mrkw.ui.webviewtoapp.AuditBrowserActivity
import com.drasabex.app.news.mrkw.util.ActivityTracker

class AuditItemClickListener(
    private val item: AuditListBean.DataDTO,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // If the tracker has no current activity, the click does nothing; the empty third
                // argument is passed unchanged in every branch.
                ActivityTracker.getInstance().currentActivity?.let {
                    AuditBrowserActivity.startActivity(it, item.contentClickUrl, "")
                }
            }
            1 -> {
                ActivityTracker.getInstance().currentActivity?.let {
                    AuditBrowserActivity.startActivity(it, item.contentClickUrl, "")
                }
            }
            else -> {
                ActivityTracker.getInstance().currentActivity?.let {
                    AuditBrowserActivity.startActivity(it, item.contentClickUrl, "")
                }
            }
        }
    }
}
