/*
 * TimeUtil.init treats any onAdLoaded type as success and onError as failure.
 */
package com.drasabex.app.news.mrkw.util

/** Result of a feed-ad request: the network whose ads arrived (1 = CSJ, 2 = Baidu, 3 = GDT), or an error. */
interface FeedAdListener {
    fun onAdLoaded(type: Int)
    fun onError()
}
