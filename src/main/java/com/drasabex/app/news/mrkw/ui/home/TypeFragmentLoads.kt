/*
 * loadAds makes its request on the main thread, whatever dispatcher the caller uses, and does
 * nothing without a nativeCpuManager. reloadAds sets pageIndex to 1 on the caller's thread before
 * that switch, so the first page is numbered 1.
 */
package com.drasabex.app.news.mrkw.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks the fragment's content manager for its channel's current page (with ads); the reply goes to TypeFragmentAdListener. */
suspend fun loadAds(fragment: TypeFragmentMr) = withContext(Dispatchers.Main) {
    fragment.nativeCpuManager?.let {
        it.loadAd(fragment.pageIndex, fragment.channel, true)
    }
}

/** Starts the channel again from its first page. */
suspend fun reloadAds(fragment: TypeFragmentMr) {
    fragment.pageIndex = 1
    loadAds(fragment)
}
