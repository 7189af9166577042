/*
 * Finds the device's local IPv4 address by scanning every network interface.
 */
package com.drasabex.app.news.lib_base.utils

import java.net.Inet4Address
import java.net.NetworkInterface

object DeviceUtils {
    /** The device's first non-loopback IPv4 address, or "" when it has none. */
    fun getNetworkIp(): String = runCatching {
        // Any exception, such as getNetworkInterfaces failing, also ends in the empty string.
        NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
    }.getOrNull() ?: ""
}
