/*
 * Contract for objects that return an ad code id for the build's channel.
 */
package com.drasabex.app.news.infostream.app.config.ad

/**
 * A per-channel ad placement: the code id for the app's current channel.
 */
interface IAdChannelConfig {
    fun getChannelAdCodeId(): String
}
