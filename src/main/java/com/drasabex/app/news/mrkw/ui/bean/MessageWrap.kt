package com.drasabex.app.news.mrkw.ui.bean

/** EventBus event carrying a message code (1554 font size changed, 1555 teen mode left, 1557 ads refilled). */
class MessageWrap private constructor(@JvmField val message: Int) {
    companion object {
        @JvmStatic
        fun getInstance(message: Int) = MessageWrap(message)
    }
}
