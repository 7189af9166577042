/*
 * Opens AuditBrowserActivity with the url and title stored under the "extra_url" and "extra_title"
 * intent extras; a null url is stored as a null extra.
 */
package browser.util

import android.app.Activity
import android.content.Intent
import com.drasabex.app.news.mrkw.ui.webviewtoapp.AuditBrowserActivity

class AuditBrowserLauncher {

    fun startActivity(context: Activity, url: String?, title: String) {
        val intent = Intent(context, AuditBrowserActivity::class.java)
        intent.putExtra("extra_url", url)
        intent.putExtra("extra_title", title)
        context.startActivity(intent)
    }
}
