/*
 * Reacts only when a dislike reason is chosen, and then removes every view in the detail page's ad
 * container. Showing or closing the window does nothing.
 */
package com.drasabex.app.news.mrkw.ui.home

import com.baidu.mobads.sdk.api.ExpressResponse

/** A disliked express ad on the video detail page is taken off the page. */
class DetailAdDislikeListener(private val activity: NewDetailActivityMr) : ExpressResponse.ExpressDislikeListener {
    override fun onDislikeWindowShow() {}
    override fun onDislikeItemClick(reason: String) = activity.binding.adContainer.removeAllViews()
    override fun onDislikeWindowClose() {}
}
