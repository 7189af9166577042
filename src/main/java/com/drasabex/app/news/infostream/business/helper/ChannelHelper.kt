/*
 * Reads the channel name from the app's manifest meta-data. The other channel getters return the
 * same value, and getManufacturer returns the device maker in lower case.
 */
package com.drasabex.app.news.infostream.business.helper

import android.content.pm.PackageManager
import android.os.Build
import com.drasabex.app.news.lib_base.utils.ContextHolder

/**
 * The app's one channel source: the manifest meta-data "CHANNEL_FOR_SMART_LIBS" (xiaomi, oppoads, ...),
 * or "" when the manifest names none.
 */
object ChannelHelper {
    /**
     * Any exception during the lookup yields an empty string instead of propagating.
     */
    @JvmStatic fun getChannel(): String = try {
        val context = ContextHolder.context
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL_FOR_SMART_LIBS") ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Both aliases re-read the manifest on every call.
     */
    fun currentChannel() = getChannel()

    fun channelName() = getChannel()

    /** Lower case, so callers can test it with contains("xiaomi"). */
    @JvmStatic fun getManufacturer(): String = Build.MANUFACTURER.lowercase()
}
