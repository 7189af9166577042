/*
 * The caller must pass the "ChildMode" preferences that ChildModeUtil reads, or the removal has no
 * effect there; apply writes in the background.
 */
package com.drasabex.app.news.mrkw.util

import android.content.SharedPreferences

/** Quitting teen mode removes the saved password, so ChildModeUtil.isChildMode turns false. */
class ChildModeManager private constructor() {
    fun clearChildMode(prefs: SharedPreferences) {
        prefs.edit().remove("password").apply()
    }

    companion object {
        private val instance = ChildModeManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
