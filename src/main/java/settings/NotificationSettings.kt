/*
 * Starts the system's app-notification settings screen. It names this package through
 * EXTRA_APP_PACKAGE, so the page shown is this app's.
 */
package settings

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** Opens the system page where the user turns this app's notifications on. */
object NotificationSettings {
    @JvmStatic fun open(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
    }
}
