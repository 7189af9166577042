/*
 * Implementers supply the Activity a dialog attaches to, and act in onAgree.
 */
package agree

import android.app.Activity

/** What the consent dialogs report to: the screen that asked, and its start once consent is given. */
interface AgreeCallback {
    val activity: Activity

    fun onAgree()
}
