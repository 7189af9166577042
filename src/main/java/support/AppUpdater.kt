package support

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Sends the user to an app store page for the package, in the given store app when one is named. */
object AppUpdater {
    @JvmStatic fun launchUpdate(context: Context, appPkg: String, marketPkg: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null or empty marketPkg leaves the choice of store app to the system.
        if (!marketPkg.isNullOrEmpty()) intent.setPackage(marketPkg)
        // If no app can handle the intent, the exception is printed and the call returns normally.
        try { context.startActivity(intent) } catch (e: Exception) { e.printStackTrace() }
    }
}
