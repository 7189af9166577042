/*
 * Orders channels by their index field, ascending, so sorted channel lists follow it.
 */
package com.drasabex.app.news.mrkw.ui.home

import com.drasabex.app.news.mrkw.ui.bean.Channel

class ChannelIndexComparator : Comparator<Channel> {
    override fun compare(first: Channel, second: Channel)=compareValues(first.index, second.index)
}
