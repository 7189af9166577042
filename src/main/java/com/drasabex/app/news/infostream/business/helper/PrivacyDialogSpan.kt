/*
 * Link span over the privacy phrase on the consent dialog's first page, set up by
 * TabDelegate.setupDialog1; a tap opens CommonWebActivity with index 0 and type "privacy".
 */
package com.drasabex.app.news.infostream.business.helper

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.mrkw.ui.activity.CommonWebActivity

class PrivacyDialogSpan(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, CommonWebActivity::class.java)
        intent.putExtra("index", 0)
        intent.putExtra("type", "privacy")
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.purple_500)
        // Without this, ClickableSpan would draw the phrase underlined in the theme's link color.
        ds.isUnderlineText = false
    }
}
