/*
 * Inflates audit_web_page and exposes only its root.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R

/** Binding for R.layout.audit_web_page (AuditSearchActivity finds its views by id). */
class AuditWebPageBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attach is true and a parent is given, the returned view, and so getRoot, is the
         * parent itself rather than the layout root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            AuditWebPageBinding(inflater.inflate(R.layout.audit_web_page, parent, attach))
    }
}
