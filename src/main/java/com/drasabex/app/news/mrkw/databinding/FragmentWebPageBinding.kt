/*
 * Inflates fragment_web_page and exposes only its root view, binding no children.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R

/** Binding for R.layout.fragment_web_page (SearchActivity finds its views by id). */
class FragmentWebPageBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * No parent is given, so the root's XML layout params are dropped until the view is added
         * to a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentWebPageBinding(inflater.inflate(R.layout.fragment_web_page, null, false))
    }
}
