/*
 * Wraps the audio_type layout and exposes only its root; no child views are bound.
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

/** Binding for R.layout.audio_type. */
class AudioTypeBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attach true the inflater returns the parent, not the layout root, so getRoot then
         * yields the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = AudioTypeBinding(inflater.inflate(R.layout.audio_type, parent, attach))
    }
}
