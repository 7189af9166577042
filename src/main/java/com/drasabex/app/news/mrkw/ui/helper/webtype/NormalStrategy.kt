/*
 * Reads the page address and title from the intent's "url" and "title" extras, using an empty
 * string for either when it is missing; the right icon stays hidden.
 */
package com.drasabex.app.news.mrkw.ui.helper.webtype

import android.content.Intent

class NormalStrategy : IWebType {

    override fun getUrl(intent: Intent): String {
        return intent.getStringExtra("url") ?: ""
    }

    override fun getTitle(intent: Intent): String {
        return intent.getStringExtra("title") ?: ""
    }

    override fun isShowTitleRight(): Boolean = false
}
