/*
 * Reports app activations to a server: at most one successful "system" report per day, and for
 * "custom" activation one first-day report followed by one retention report per later day within 1
 * to 7 days of it. Both public entry points first resolve an OAID through checkOaid, then launch
 * the upload on Dispatchers.IO inside this object's own scope. The decisions to send rest on
 * "yyyy-MM-dd" day strings kept in SPUtils under "upload_active_sys_day", "upload_active_record"
 * and "active_retained_days". A day is recorded only after the server answers ret == 0, so a
 * failed send is tried again on the next call. Errors are swallowed by runCatching, and
 * checkUpError records analytics for the no-network and missing-OAID cases.
 */
package com.drasabex.app.news.mrkw.vm.action.market

import com.drasabex.app.news.lib_base.utils.ContextHolder
import com.drasabex.app.news.mrkw.vm.action.bean.ActiveAnalysisHelper
import com.drasabex.app.news.mrkw.vm.action.bean.WrapId
import com.umeng.commonsdk.UMConfigure
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.mrkw.util.ImeiUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.NetworkUtils
import logging.AppLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

object ActiveUpManager : IActive, CoroutineScope{

    /**
     * Parent job of every coroutine launched here; coroutineContext adds Dispatchers.Main, so a
     * launch without its own dispatcher runs on the main thread.
     */
    private var job: CompletableJob = Job()

    @Volatile
    private var mOaid: String? = null

    private var mImei: String? = null

    private val client = ServerActiveClient()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    /**
     * Calls action with the cached or saved OAID right away, or else later from the UMConfigure
     * callback. If anything throws before that point, action is never called and no upload starts.
     */
    private fun checkOaid(action: (String?) -> Unit) {
        runCatching {
            AppLogger.info("checkOaid")
            val savedOaid = getSavedOaid()
            if (savedOaid.isNullOrEmpty()) {
                AppLogger.info("saved oaid.isEmpty()")
                UMConfigure.getOaid(ContextHolder.context) { oaid ->
                    if (mOaid.isNullOrEmpty()) {
                        mOaid = oaid
                        AppLogger.info("通过UM获取到oaid=${oaid} ${Thread.currentThread().name}")
                        SPUtils.getInstance().putString("oaid", oaid)
                    }
                    // Every caller that asked gets the id, also when another request saved it first.
                    action(oaid)
                }
            } else {
                action(savedOaid)
            }
        }
    }

    /**
     * Only records a reason when one is found: no network takes precedence, and a missing OAID is
     * reported only while online. When the network is up and an OAID exists, nothing is logged.
     */
    private fun checkUpError(type: ActiveType) {
        runCatching {
            if (!NetworkUtils.isNetworkAvailable(ContextHolder.context)) {
                AppLogger.info("无网络")
                ActiveAnalysisHelper.doAnalysisFail(
                    if (type == ActiveType.SYS) "active_sys_result" else "active_custom_result",
                    "active_up_fail_no_network",
                    getCurrentDay()
                )
                AppLogger.error("激活失败，无网络")
            } else {
                val savedOaid = getSavedOaid()
                if (savedOaid.isNullOrEmpty()) {
                    ActiveAnalysisHelper.doAnalysisFail(
                        if (type == ActiveType.SYS) "active_sys_result" else "active_custom_result",
                        "active_up_fail_no_id",
                        getCurrentDay()
                    )
                    AppLogger.error("激活失败，没有WrapId")
                }
            }
        }
    }

    /**
     * Truncates to whole days, so 36 hours gives 1 and 23 hours gives 0. Any exception falls back
     * to 0, which doActiveMoreThen2Day treats as out of range.
     */
    private fun computeDaysDiff(startDate: Date, currentDate: Date): Int {
        return runCatching {
            val diffInMillis = currentDate.time - startDate.time
            (diffInMillis / (24 * 60 * 60 * 1000)).toInt()
        }.getOrDefault(0)
    }

    /**
     * The first day is saved only on ret == 0, so a null or failed response leaves
     * "upload_active_record" empty and the first-day report is retried.
     */
    private suspend fun doActiveCustomFirstDay(wrapId: WrapId) {
        runCatching {
            val activeServerRet = client.fetchActiveAtCustom(wrapId)
            if (null != activeServerRet && activeServerRet.ret == 0) {
                AppLogger.info("自定义首日激活上报成功->$activeServerRet")
                saveUpFirstCustomDay()
                ActiveAnalysisHelper.doAnalysisActive("activation_custom", activeServerRet, getCurrentDay())
            }
        }
    }

    private fun getCurrentDay(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())
    }

    /**
     * Looks in memory first, then preferences, then ImeiUtils. Only a non-empty IMEI is persisted,
     * and an empty cached value does not stop the next call from trying again.
     */
    private fun getSavedImei(): String? {
        if (!mImei.isNullOrEmpty()) {
            return mImei
        }
        var saved = SPUtils.getInstance().getString("imei", "")
        runCatching {
            if (saved.isNullOrEmpty()) {
                saved = ImeiUtils.getImei(ContextHolder.context)
                if (!saved.isNullOrEmpty()) {
                    SPUtils.getInstance().putString("imei", saved)
                }
            }
            mImei = saved
        }
        return saved
    }

    /**
     * Falls back to the stored "oaid" preference, which is empty until checkOaid has saved one.
     */
    private fun getSavedOaid(): String? {
        if (!mOaid.isNullOrEmpty()) {
            return mOaid
        }
        return SPUtils.getInstance().getString("oaid", "")
    }

    private fun getUpFirstCustomDay(): String? {
        return runCatching {
            val firstCustomDay = SPUtils.getInstance().getString("upload_active_record")
            AppLogger.info("firstCustomDay = $firstCustomDay")
            firstCustomDay
        }.getOrNull()
    }

    /**
     * A plain substring test against the space-separated day string.
     */
    private fun isActiveRetainedAtDay(dayCount: String): Boolean {
        runCatching {
            val saved = SPUtils.getInstance().getString("active_retained_days", "")
            if (saved.contains(dayCount)) {
                return true
            }
        }
        return false
    }

    private fun parseDate(dateString: String): Date? {
        return runCatching {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dateFormat.parse(dateString)
        }.onFailure {
            AppLogger.info("getDate onFailure $it")
        }.getOrNull()
    }

    /** 保存次留的激活日期，只保存没有的哦 **/
    private fun saveActive2days(currentDay: String): Boolean {
        return kotlin.runCatching {
            if (!isActiveRetainedAtDay(currentDay)) {
                // putString replaces the whole value, so after this call the key holds only
                // currentDay followed by a space.
                SPUtils.getInstance().putString("active_retained_days", currentDay + " ")
                return true
            }
            false
        }.getOrDefault(false)

    }

    private fun saveUpFirstCustomDay() {
        runCatching {
            val day = getCurrentDay()
            AppLogger.info("getCurrentDay() = $day")
            SPUtils.getInstance().putString("upload_active_record", day)
        }
    }

    /**
     * The `!!` calls throw when no first day is stored or a date fails to parse; runCatching
     * catches that and only logs it. Example: a first day three days ago gives daysDiff 3 and
     * sends fetchActiveAtCustom2Day(3, wrapId), while 0 or 8 sends nothing.
     */
    private suspend fun doActiveMoreThen2Day(wrapId: WrapId) {
        runCatching {
            val daysDiff = computeDaysDiff(parseDate(getUpFirstCustomDay()!!)!!, parseDate(getCurrentDay())!!)
            if (daysDiff in 1..7) {
                val result = client.fetchActiveAtCustom2Day(daysDiff, wrapId)
                if (null != result) {
                    if (result.ret == 0) {
                        AppLogger.info("自定义次留：${daysDiff}天上报成功->$result")
                        saveActive2days(getCurrentDay())
                        ActiveAnalysisHelper.doAnalysis2Day("$daysDiff", result, getCurrentDay())
                    }
                }
            }
        }.onFailure {
            AppLogger.info("上报次留失败 $it")
        }
    }

    /**
     * With no first day stored, it sends the first-day report. On the first day itself it skips.
     * On any other day it sends retention only if today is not yet in "active_retained_days". The
     * helpers catch their own errors, so onFailure here fires only for exceptions in this body.
     */
    internal suspend fun doCustomUp(oaid: String?) {
        runCatching {
            val wrapId = WrapId().apply {
                this.oaid = oaid
                this.imei = getSavedImei()
            }
            val upFirstCustomDay = getUpFirstCustomDay()
            if (upFirstCustomDay.isNullOrEmpty()) {
                AppLogger.info("未自定义激活过，上报首日自定义激活")
                doActiveCustomFirstDay(wrapId)
            } else {
                if (getCurrentDay() == upFirstCustomDay) {
                    AppLogger.info("无需上传，今天是首日自定义激活")
                } else if (!isActiveRetainedAtDay(getCurrentDay())) {
                    AppLogger.info("开始上报次留")
                    doActiveMoreThen2Day(wrapId)
                } else {
                    AppLogger.info("第${getCurrentDay()}天次留已经上报过")
                }
            }
        }.onFailure {
            checkUpError(ActiveType.CUSTOM)
            it.printStackTrace()
            AppLogger.info("上传自定义激活或留存失败$it")
        }
    }

    /**
     *
     * 上报每日首次系统激活到服务端
     *
     * */
    internal suspend fun doSysUp(oaid: String?) {
        // A wrapId that reports isNullOrEmpty is turned into an exception, so that checkUpError
        // records why the send could not happen.
        runCatching {
            if (!isTodayAlreadyUpSysActive()) {
                val wrapId = WrapId().apply {
                    this.oaid = oaid
                    this.imei = getSavedImei()
                }
                if (wrapId.isNullOrEmpty()) {
                    throw Exception("WrapId is null or empty")
                }
                val activeServerRet = client.fetchActiveAtSys(wrapId)
                if (null != activeServerRet && activeServerRet.ret == 0) {
                    AppLogger.info("系统激活上报成功->$activeServerRet")
                    saveUpSysToday()
                    ActiveAnalysisHelper.doAnalysisActive("activation_sys", activeServerRet, getCurrentDay())
                }
            }
        }.onFailure {
            checkUpError(ActiveType.SYS)
        }
    }


    /**
     * checkOaid may call back on the UMConfigure callback's thread; launch still places doCustomUp
     * on Dispatchers.IO under this object's job.
     */
    override fun onUploadCustomActive() {
        runCatching {
            AppLogger.info("准备上传自定义激活")
            checkOaid {
                launch(Dispatchers.IO) {
                    doCustomUp(it)
                }
            }
        }.onFailure {
            AppLogger.error("上传自定义激活失败 $it")
        }
    }

    /**
     * Follows the same OAID-then-IO path as onUploadCustomActive, ending in doSysUp.
     */
    override fun onUploadSysActive() {
        AppLogger.info("调用 onUploadSysActive ${Thread.currentThread().name}")
        runCatching {
            AppLogger.info("上传系统激活")
            checkOaid {
                launch(Dispatchers.IO) {
                    doSysUp(it)
                }
            }
        }.onFailure {
            AppLogger.error("上传系统激活失败 $it")
        }
    }

    private fun getLastUpSysDay(): String? {
        return SPUtils.getInstance().getString("upload_active_sys_day")
    }

    /**
     * Compares day strings exactly; a missing stored value never equals today, so the report
     * proceeds.
     */
    private fun isTodayAlreadyUpSysActive(): Boolean {
        return getLastUpSysDay() == getCurrentDay()
    }

    private fun saveUpSysToday() {
        SPUtils.getInstance().putString("upload_active_sys_day", getCurrentDay())
    }

}
