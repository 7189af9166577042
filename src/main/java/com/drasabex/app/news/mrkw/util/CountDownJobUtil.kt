/*
 * startJob keeps the OAID and start time under keys suffixed by data type, and also sets mOaid.
 * getSavedImei tries mImei, then the stored "imei", then the device.
 */
package com.drasabex.app.news.mrkw.util

import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.lib_base.utils.ContextHolder

/**
 * Count-down jobs started after registration (each keeps its device id and start time, by data
 * type), and the device ids the retrieval reports send: the OAID, else the saved IMEI.
 */
object CountDownJobUtil {
    @JvmField var mOaid: String? = null
    @JvmField var mImei: String? = null

    @JvmStatic
    fun startJob(oaid: String, dataType: Int) {
        mOaid = oaid
        SPUtils.getInstance().putString("KEY_JOB_OAID_$dataType", oaid)
        SPUtils.getInstance().putLong("KEY_JOB_START_$dataType", System.currentTimeMillis())
    }

    /** The IMEI kept under "imei", read from the device (and kept) when none is stored. */
    @JvmStatic
    fun getSavedImei(): String? {
        if (!mImei.isNullOrEmpty()) return mImei
        var saved = SPUtils.getInstance().getString("imei", "")
        if (saved.isNullOrEmpty()) {
            // Any exception from ImeiUtils becomes null and nothing is stored, so the next call
            // reads the device again. A found value is stored but not put in mImei.
            saved = runCatching { ImeiUtils.getImei(ContextHolder.context) }.getOrNull()
            if (!saved.isNullOrEmpty()) SPUtils.getInstance().putString("imei", saved)
        }
        return saved
    }
}
