/*
 * One shared instance that rereads the private "ChildMode" file on each call. TextUtils.isEmpty
 * treats an absent key and an empty password alike, both meaning teen mode is off.
 */
package com.drasabex.app.news.mrkw.util

import android.content.Context
import android.text.TextUtils

/** Teen mode is on while a teen-mode password is saved (the "ChildMode" file's "password"). */
class ChildModeUtil private constructor() {
    fun isChildMode(context: Context): Boolean =
        !TextUtils.isEmpty(context.getSharedPreferences("ChildMode", Context.MODE_PRIVATE).getString("password", null))

    companion object {
        private val instance = ChildModeUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
