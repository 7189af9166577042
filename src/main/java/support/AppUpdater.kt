package support

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the app's page in a market app (marketPkg, when given, picks which one). */
object AppUpdater {
    @JvmStatic
    fun launchUpdate(activity: Activity, pkg: String, marketPkg: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
        if (marketPkg != null) intent.setPackage(marketPkg)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
