/*
 * Binds the font settings screen: two tab buttons in icon and text form, the tab icons and
 * contents, seven preview texts, and the slider built from track, left bar and thumb. Fields
 * resolve in declaration order during construction, and any absent id throws there.
 */
package com.drasabex.app.news.mrkw.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drasabex.app.news.mrkw.R

/** Binding for R.layout.activity_setting_font: the two tabs, their previews and the size slider. */
class ActivitySettingFontBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each tab has both an icon button and a text button, which makes four separate lookups.
     */
    @JvmField val iconButtonStart: View = rootView.findViewById(R.id.icon_button_start)!!
    @JvmField val iconButtonEnd: View = rootView.findViewById(R.id.icon_button_end)!!
    @JvmField val textButtonStart: View = rootView.findViewById(R.id.text_button_start)!!
    @JvmField val textButtonEnd: View = rootView.findViewById(R.id.text_button_end)!!
    @JvmField val firstTabIcon: ImageView = rootView.findViewById(R.id.first_tab_icon)!!
    @JvmField val secondTabIcon: ImageView = rootView.findViewById(R.id.second_tab_icon)!!
    @JvmField val firstTabContent: View = rootView.findViewById(R.id.first_tab_content)!!
    @JvmField val secondTabContent: View = rootView.findViewById(R.id.second_tab_content)!!
    /**
     * The previews are plain TextViews, so callers can set their text sizes directly, with no
     * cast.
     */
    @JvmField val previewTitle: TextView = rootView.findViewById(R.id.preview_title)!!
    @JvmField val previewSubtitle: TextView = rootView.findViewById(R.id.preview_subtitle)!!
    @JvmField val previewBody: TextView = rootView.findViewById(R.id.preview_body)!!
    @JvmField val previewContent: TextView = rootView.findViewById(R.id.preview_content)!!
    @JvmField val previewCaption: TextView = rootView.findViewById(R.id.preview_caption)!!
    @JvmField val previewLabel: TextView = rootView.findViewById(R.id.preview_label)!!
    @JvmField val previewFooter: TextView = rootView.findViewById(R.id.preview_footer)!!
    /**
     * The slider parts are typed as plain View, so any view class works in the layout, but only
     * generic View members are reachable without a cast.
     */
    @JvmField val sliderTrack: View = rootView.findViewById(R.id.slider_track)!!
    @JvmField val leftBar: View = rootView.findViewById(R.id.left_bar)!!
    @JvmField val thumb: View = rootView.findViewById(R.id.thumb)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivitySettingFontBinding(inflater.inflate(R.layout.activity_setting_font, null, false))
    }
}
