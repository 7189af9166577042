/*
 * Implemented by whatever hosts the search suggestion list, so it receives the position of the
 * tapped row.
 */
package childmode

import com.drasabex.app.news.mrkw.ui.home.AuditSearchActivity

/** Host of AuditSearchActivity's suggestion list: told which row was tapped. */
interface ChildModeHost {
    val activity: AuditSearchActivity
    fun onItemClickListener(position: Int)
}
