/*
 * Starts a search when the keyboard's Done action or an Enter key event arrives, returning true to
 * consume it and false to let other handling continue.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity

class SearchEditorActionListener(
    val activity: MrBaseActivity<*>,
    val type: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Type picks the host: 0 casts the activity to AuditSearchActivity and any other value
        // casts it to SearchActivity. The type must match the activity passed in, or the cast
        // throws ClassCastException.
        return when (type) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    (activity as AuditSearchActivity).performSearch()
                    true
                } else false
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    (activity as SearchActivity).performSearch()
                    true
                } else false
            }
        }
    }
}
