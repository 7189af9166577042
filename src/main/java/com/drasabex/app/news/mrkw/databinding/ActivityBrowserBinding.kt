/*
 * Holds the browser screen's views, each looked up once by id when the binding is built. Every
 * lookup ends in !!, so a missing id fails construction with a NullPointerException rather than
 * leaving a null field.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R

/** Binding for R.layout.activity_browser; errorLayout is the included layout_browser_error with its retryButton. */
class ActivityBrowserBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val backButton: ImageView = rootView.findViewById(R.id.back_button)!!
    @JvmField val titleText: TextView = rootView.findViewById(R.id.title_text)!!
    @JvmField val swipeRefresh: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh)!!
    @JvmField val webView: WebView = rootView.findViewById(R.id.web_view)!!
    @JvmField val errorLayout: View = rootView.findViewById(R.id.error_layout)!!
    /**
     * This lookup starts at the root, so it reaches into the included error layout. If the id
     * appears twice in the tree, the first match in traversal order is returned.
     */
    @JvmField val retryButton: Button = rootView.findViewById(R.id.retry_button)!!

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent, so the root's XML layout params are not applied until a
         * container adds it. The cast throws if the layout root is not a LinearLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityBrowserBinding(inflater.inflate(R.layout.activity_browser, null, false) as LinearLayout)
    }
}
