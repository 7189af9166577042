/*
 * The class holds only the listener interface with its two callbacks.
 */
package com.drasabex.app.news.mrkw.util

/** Screen on/off notifications; WebActivity listens to mark its page for a reload. */
class ScreenStateReceiver {
    interface ScreenStateListener {
        fun onScreenOff()
        fun onScreenOn()
    }
}
