/*
 * Routes clicks for a BrowserActivityMr by kind code: kind 0 counts taps toward the activity's
 * click limit, kind 1 goes back in the web view or closes the screen, and any other kind opens
 * Wi-Fi settings. Counter, limit, handler and runnable are shared activity state.
 */
package browser.util

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.drasabex.app.news.mrkw.ui.webviewtoapp.BrowserActivityMr

class BrowserClickListener(
    private val activity: BrowserActivityMr,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Reaching the limit schedules the runnable; going past it resets the count
                val count = activity.clickCount + 1
                activity.clickCount = count
                val limit = activity.clickLimit
                // Example with clickLimit 3: taps one and two only count, tap three posts
                // clickRunnable after 1000 ms, and tap four resets the count to 0, so taps five to
                // seven post it again.
                if (count == limit) {
                    activity.handler.postDelayed(activity.clickRunnable, 1000L)
                } else if (count > limit) {
                    activity.clickCount = 0
                }
            }

            1 -> {
                // Closing happens only once the web view has no history left to go back through.
                if (activity.binding.webView.canGoBack()) {
                    activity.binding.webView.goBack()
                } else {
                    activity.finish()
                }
            }

            else -> {
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }
}
