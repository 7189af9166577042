/*
 * Binds a list item that exposes one frame, express_ad_container, found by id at construction. The
 * item fails to build if the frame is absent.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R

/** Binding for R.layout.listitem_ad_express. */
class ListitemAdExpressBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val expressAdContainer: FrameLayout = rootView.findViewById(R.id.express_ad_container)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Attaching makes the parent the returned root, so the frame is then searched for in the
         * parent's whole tree.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = ListitemAdExpressBinding(inflater.inflate(R.layout.listitem_ad_express, parent, attach))
    }
}
