/*
 * Holds stateless-looking helpers in a companion object that share two cached fields. getImei
 * looks up a device identifier in memory, then in SPUtils under "KEY_USER_IMEI", and only then
 * from TelephonyManager, and stores whatever non-empty value it finds. configCpuAd fills a
 * NativeCPUManager with a request built from a random user id, a channel-based sub-channel id, the
 * stored font size, a timeout and a page size. uploadRetrieval posts the ouId and IMEI through
 * EasyHttp and calls getImei only when no ouId is given. loaded and bindAdListener pass the last
 * loaded page to callers.
 */
package com.drasabex.app.news.mrkw.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.drasabex.app.news.mrkw.ui.http.model.MrNewRetrievalAPi
import java.util.UUID

abstract class NativeCpuHolder {
    companion object {

        /**
         * Memory cache for getImei, also refreshed by uploadRetrieval. An empty string does not
         * count as cached.
         */
        private var imei: String? = null

        /**
         * A lookup that finds nothing caches "" in memory but stores nothing, so the next call
         * reads the device again.
         */
        fun getImei(): String? {
            if (!TextUtils.isEmpty(imei)) {
                return imei
            }
            var values: String? =
                SPUtils.getInstance()!!.getString("KEY_USER_IMEI", "")
            if (TextUtils.isEmpty(values)) {
                var deviceId: String? = ""
                try {
                    // If there is no tracked context, the outer catch returns the empty stored
                    // value without caching it.
                    val context =
                        ActivityTracker.current().context!!
                    try {
                        // On Android Q and later this checks a different permission name than on
                        // older versions; if it is not granted, deviceId stays empty.
                        if (ContextCompat.checkSelfPermission(
                                context,
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    "android.permission.READ_PRIVILEGED_PHONE_STATE"
                                } else {
                                    Manifest.permission.READ_PHONE_STATE
                                }
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            val tm =
                                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                            if (tm != null) {
                                val id =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        tm.imei
                                    } else {
                                        // Before O, slot 0 is used when it holds at least 15
                                        // characters; otherwise slot 1 is tried, and the length
                                        // check below applies to either.
                                        val first = tm.getDeviceId(0)
                                        if (first != null && first.length >= 15) first else tm.getDeviceId(1)
                                    }
                                // Only a full-length id is accepted
                                if (id != null && id.length >= 15) {
                                    deviceId = id
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // Any exception from the permission check or TelephonyManager, such as a
                        // SecurityException, leaves deviceId empty.
                        ex.printStackTrace()
                    }
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                    return values
                }
                try {
                    // Only a non-empty id is stored, so failures are retried on later calls.
                    if (!TextUtils.isEmpty(deviceId)) {
                        SPUtils.getInstance()!!
                            .putString("KEY_USER_IMEI", deviceId)
                    }
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                    // If storing fails, the id read from the device is returned without filling
                    // the memory cache.
                    return deviceId
                }
                values = deviceId
            }
            try {
                NativeCpuHolder.imei = values
            } catch (t: Throwable) {
                Result.failure<Unit>(t)
            }
            return values
        }

        /** Same as configCpuAd under the callers' other names; a null manager is skipped. */
        fun setup(manager: NativeCPUManager?) = manager?.let { configCpuAd(it) }

        fun bind(manager: NativeCPUManager) = configCpuAd(manager)

        /** The last page a CpuListener loaded. */
        var loaded: List<com.drasabex.app.news.mrkw.ui.home.AdBean> = emptyList()

        /** Hands the last loaded page to the callback. */
        fun bindAdListener(callback: com.drasabex.app.news.mrkw.ui.home.AdBeanCallback) = callback.getAdBean(loaded)

        /**
         * Only configures the manager; it does not start a load.
         */
        fun configCpuAd(manager: NativeCPUManager) {
            val builder = CPUAdRequest.Builder()

            // A UUID string is 36 characters, and removing the 4 dashes leaves 32 hex digits, of
            // which the first 16 are kept. Each call therefore sends a different custom user id.
            val customUserId =
                UUID.randomUUID().toString().replace("-", "").substring(0, 16)

            builder.setCustomUserId(customUserId)

            var subChannelId = "YOUR_SUB_CHANNEL_ID_DEFAULT"

            // For example, "oppo" maps to ID_2 and "xiaomi" to the default, as does any unlisted
            // channel.
            subChannelId = when (ChannelHelper.getChannel()) {
                "baidu" -> "YOUR_SUB_CHANNEL_ID_1"
                "toutiao" -> "YOUR_SUB_CHANNEL_ID_1"
                "xiaomi" -> "YOUR_SUB_CHANNEL_ID_DEFAULT"
                "oppo" -> "YOUR_SUB_CHANNEL_ID_2"
                "vivo" -> "YOUR_SUB_CHANNEL_ID_3"
                "honor" -> "YOUR_SUB_CHANNEL_ID_4"
                "huawei" -> "YOUR_SUB_CHANNEL_ID_1"
                "xiaomiads" -> "YOUR_SUB_CHANNEL_ID_5"
                "oppoads" -> "YOUR_SUB_CHANNEL_ID_6"
                "vivoads" -> "YOUR_SUB_CHANNEL_ID_7"
                "huaweiads" -> "YOUR_SUB_CHANNEL_ID_1"
                "honorads" -> "YOUR_SUB_CHANNEL_ID_8"
                else -> subChannelId
            }

            // A stored "KEY_BAIDU_CONTENT_ID" overrides the channel table, so the table only
            // supplies the default.
            subChannelId = SPUtils.getInstance()!!
                .getString(
                    "KEY_BAIDU_CONTENT_ID",
                    subChannelId
                )

            builder.setSubChannelId(subChannelId)

            val fontsize =
                SPUtils.getInstance()!!
                    .getString("fontsize", "xlg")
            //        判断推荐内容的字号大小
            if (fontsize == "reg") {
                builder.setLpFontSize(CpuLpFontSize.REGULAR)
            }
            if (fontsize == "lrg") {
                builder.setLpFontSize(CpuLpFontSize.LARGE)
            }
            if (fontsize == "xlg") {
                builder.setLpFontSize(CpuLpFontSize.EXTRA_LARGE)
            }
            if (fontsize == "xxl") {
                builder.setLpFontSize(CpuLpFontSize.XX_LARGE)
            }

            builder.setLpDarkMode(false)
            val cpuRequestParameters = builder.build()

            manager.setRequestParameter(cpuRequestParameters)
            // Time limit in milliseconds, and 12 items per page.
            manager.setRequestTimeoutMillis(10000)
            manager.setPageSize(12)
        }

        /**
         * Set from the argument on each upload and sent under both setter names.
         */
        private var ouId: String? = null

        /**
         * For a null or empty cnmob, ouId becomes null and the IMEI is refreshed through getImei.
         * Otherwise the cached imei is sent as it is, which may still be null.
         */
        fun uploadRetrieval(cnmob: String?) {
            ouId = cnmob
            if (TextUtils.isEmpty(ouId)) {
                ouId = null
                this.imei = getImei()
            }
            // The same data type, 101, goes to both the request and UploadRetrievalCallback.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(
                    MrNewRetrievalAPi()
                        .setPkg("com.drasabex.app.news.mrkw")
                        .setChannel(PrivacyAgreementHelper.Companion.channel)
                        .setTimestamp(System.currentTimeMillis())
                        .setOuId(ouId)
                        .set_ouId_(ouId)
                        .setAppType(1)
                        .setDataType(101)
                        .setVersion("2.9.6")
                        .setImei(imei)
                        .set_imei_(imei)
                )
                .request(
                    UploadRetrievalCallback(101)
                )
        }
    }
}
