package com.drasabex.app.news.mrkw.ui.bean

/** EventBus event carrying a message code (1554 = font changed, 1557 = ad pool refilled). */
class MessageWrap private constructor(@JvmField val message: Int) {
    companion object {
        @JvmStatic
        fun getInstance(message: Int) = MessageWrap(message)
    }
}
