/*
 * Builds one TextView chip per String item for a flow-layout tag adapter. Kind 0 inflates
 * item_flexbox_tag against AuditSearchActivity.tagLayout, and any other kind against
 * SearchActivity.tagLayout. Passing false uses the parent only for layout params, without
 * attaching. The cast needs the layout's root to be a TextView, and non-String items throw.
 */
package com.drasabex.app.news.mrkw.ui.home

import android.view.LayoutInflater
import android.widget.TextView
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import flowlayout.TagAdapter

class SuggestionAdapter(private val activity: MrBaseActivity<*>, list: MutableList<String>?, private val kind: Int) : TagAdapter(list) {

    override fun createView(obj: Any): TextView {
        return when (kind) {
            0 -> {
                val tag = obj as String
                val auditSearchActivity = activity as AuditSearchActivity
                val textView = LayoutInflater.from(auditSearchActivity).inflate(R.layout.item_flexbox_tag, auditSearchActivity.tagLayout, false) as TextView
                textView.text = tag
                textView
            }
            else -> {
                val tag = obj as String
                val searchActivity = activity as SearchActivity
                val textView = LayoutInflater.from(searchActivity).inflate(R.layout.item_flexbox_tag, searchActivity.tagLayout, false) as TextView
                textView.text = tag
                textView
            }
        }
    }
}
