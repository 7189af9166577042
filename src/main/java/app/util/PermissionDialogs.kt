/*
 * Two helpers for a permission flow on MrBaseActivity. One shows a non-cancellable dialog whose
 * only button runs the caller's listener. The other shows a toast and opens this app's page in the
 * system settings.
 */
package app.util

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun showPermissionDialog(
    activity: MrBaseActivity<*>,
    clickListener: DialogInterface.OnClickListener
) {
    // setCancelable(false) blocks the back key and taps outside the dialog, so the Ok button is
    // the only way out.
    MaterialAlertDialogBuilder(activity)
        .setMessage("All Permission are Required for this app")
        .setCancelable(false)
        .setPositiveButton("Ok", clickListener)
        .create()
        .show()
}

fun openAppSettings(activity: MrBaseActivity<*>) {
    Toast.makeText(
        activity,
        "Go to Setting and Enable All Permission",
        Toast.LENGTH_LONG
    ).show()
    // The toast is shown before the settings screen opens, so it is still visible over that
    // screen.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // Opens the details page of this app's own package.
    intent.data = Uri.parse("package:" + activity.packageName)
    activity.startActivity(intent)
}
