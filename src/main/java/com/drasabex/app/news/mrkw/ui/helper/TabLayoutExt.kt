/*
 * Reads TabLayout.TabView's private textView field by reflection so callers can reach a tab's
 * label directly.
 */
package com.drasabex.app.news.mrkw.ui.helper

import android.widget.TextView

import com.google.android.material.tabs.TabLayout

@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun TabLayout.TabView.getTextView(): TextView =
    TabLayout.TabView::class.java.getDeclaredField("textView").run {
        isAccessible = true
        get(this@getTextView)
    } as TextView
