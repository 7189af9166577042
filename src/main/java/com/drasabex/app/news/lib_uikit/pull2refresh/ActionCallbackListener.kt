/*
 * Implemented by the owner of a Pull2RefreshFrameLayout, so it can start loading and react to
 * changes in sliding state.
 */
package com.drasabex.app.news.lib_uikit.pull2refresh

/**
 * Callbacks of Pull2RefreshFrameLayout: a refresh was asked for (by a pull, or with the tag given to
 * showRefreshView), and the list started or stopped sliding.
 */
interface ActionCallbackListener {
    fun onTopPullDownRefresh(o: Any?)
    fun onStartSliding()
    fun onFinishSliding()
}
