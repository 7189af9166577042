/*
 * Reads the flag through SPUtils; a null SPUtils instance and an absent key both count as not
 * agreed.
 */
package com.drasabex.app.news.mrkw.util

import android.content.Context
import com.drasabex.app.news.infostream.app.config.SPUtils

/** Whether the user agreed to the privacy terms (the "agree" flag the consent dialogs store). */
object AgreementUtil {
    @JvmStatic
    fun isAgreed(context: Context): Boolean = SPUtils.getInstance()?.getBoolean("agree", false) == true
}
