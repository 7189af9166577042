package com.drasabex.app.news.mrkw.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

/**
 * Teen mode is on while the "ChildMode" preferences hold a password (the password screen stores it,
 * quitting clears it). The 2.9.6 screens call this ChildModeManager.
 */
class ChildModeUtil private constructor() {
    fun isChildMode(context: Context): Boolean =
        !TextUtils.isEmpty(context.getSharedPreferences("ChildMode", Context.MODE_PRIVATE).getString("password", null))

    fun clearChildMode(prefs: SharedPreferences) {
        prefs.edit().remove("password").apply()
    }

    companion object {
        private val instance = ChildModeUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
