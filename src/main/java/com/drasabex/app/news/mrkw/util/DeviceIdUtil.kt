/*
 * getDeviceId returns ANDROID_ID when it is non-empty, else getUuid. getUuid makes a random UUID
 * on first use and stores it under KEY_DEVICE_UUID, so later calls return the same value.
 */
package com.drasabex.app.news.mrkw.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.drasabex.app.news.infostream.app.config.SPUtils
import java.util.UUID

/** Device ids sent with the 3.0.8 requests: the Android id (else the install's uuid), and a uuid kept per install. */
object DeviceIdUtil {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotEmpty() } ?: getUuid(context)

    @JvmStatic
    fun getUuid(context: Context): String {
        val sp = SPUtils.getInstance()
        return sp.getString("KEY_DEVICE_UUID", "").takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString().also { sp.putString("KEY_DEVICE_UUID", it) }
    }
}
