/*
 * Reads the page address from the intent's "url" extra, or an empty string if it is absent; the
 * title is always empty and the right icon hidden.
 */
package com.drasabex.app.news.mrkw.ui.helper.webtype

import android.content.Intent

class DetailStrategy : IWebType {

    override fun getUrl(intent: Intent): String {
        return intent.getStringExtra("url") ?: ""
    }

    override fun getTitle(intent: Intent): String {
        return ""
    }

    override fun isShowTitleRight(): Boolean = false
}
