/*
 * Binds a list item whose only bound view is the ad_container frame, resolved once when the
 * binding is built.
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

/** Binding for R.layout.cpu_item_bd_ad. */
class CpuItemBdAdBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val adContainer: FrameLayout = rootView.findViewById(R.id.ad_container)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Attaching to the parent makes inflate return the parent, and findViewById then searches
         * the whole parent for ad_container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = CpuItemBdAdBinding(inflater.inflate(R.layout.cpu_item_bd_ad, parent, attach))
    }
}
