package com.drasabex.app.news.mrkw.util

/** The name the 2.9.6 password flow uses for ChildModeUtil. */
typealias ChildModeManager = ChildModeUtil
