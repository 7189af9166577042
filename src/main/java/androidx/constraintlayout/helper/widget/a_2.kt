package androidx.constraintlayout.helper.widget

import android.view.View
import com.drasabex.app.news.mrkw.ui.home.AuditSearchActivity

/** The app's merged lambda class (not constraintlayout's). Kind 8: hides AuditSearchActivity's suggestion list. */
class a_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as AuditSearchActivity).historyList?.visibility = View.GONE
    }
}
