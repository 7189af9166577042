/*
 * Binds the video detail screen's back, search and font buttons, its loading view and its web
 * view, each resolved once when built. Absent ids throw a NullPointerException.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R

/** Binding for R.layout.activity_new_video_detail. */
class ActivityNewVideoDetailBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val backButton: View = rootView.findViewById(R.id.back_button)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.loading_view)!!
    @JvmField val searchButton: View = rootView.findViewById(R.id.search_button)!!
    @JvmField val fontButton: View = rootView.findViewById(R.id.font_button)!!
    /**
     * Declared as WebView, so any other view class under web_view throws ClassCastException at
     * construction.
     */
    @JvmField val webView: WebView = rootView.findViewById(R.id.web_view)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityNewVideoDetailBinding(inflater.inflate(R.layout.activity_new_video_detail, null, false))
    }
}
