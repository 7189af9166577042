/*
 * Sends a once-per-day usage report on each of the first seven days after a user first qualifies,
 * keeping its dates in a private SharedPreferences file. startTracking (or resume) arms a
 * single-shot Timer. When the timer fires, checkAndReportTracking bumps a shared view counter and,
 * once that counter reaches LOOK_AD_TIME, compares today with the stored first and last report
 * dates. reportTracking then zeroes the counter and posts the day's dataType through EasyHttp.
 * stopTracking or pause cancels a pending timer, and resetTracking also erases the dates so that
 * day 1 starts again.
 */
package com.drasabex.app.news.mrkw.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.mrkw.ui.http.model.HttpDataConfig
import com.drasabex.app.news.mrkw.ui.http.model.MrNewRetrievalAPi
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * 详情页停留时间跟踪器（全局）
 * 使用SharedPreferences持久化存储状态
 */
class DetailPageTracker(private val context: Context) {
    
    /**
     * The two date keys hold yyyyMMdd strings; resetTracking removes them by clearing the whole
     * file.
     */
    companion object {
        private const val TAG = "DetailPageTracker"
        
        private const val FIRST_REPORT_DATE_KEY = "first_report_date"
        private const val LAST_REPORT_DATE_KEY = "last_report_date"
        private const val CURRENT_DAY_KEY = "current_day"
    }
    
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("DetailPageTracking", Context.MODE_PRIVATE)
    }
    
    private var trackingTimer: Timer? = null
    /**
     * Guard flag for startTracking and stopTracking. It stays true after the one-shot task has
     * fired, so another check needs pause or stopTracking before resume.
     */
    var isTracking = false
    
    private fun getCurrentDateString(): String {
        val calendar = java.util.Calendar.getInstance()
        // Today's date in the default time zone as yyyyMMdd; Calendar months are zero-based, hence
        // the +1.
        return String.format("%04d%02d%02d", 
            calendar.get(java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH) + 1,
            calendar.get(java.util.Calendar.DAY_OF_MONTH))
    }
    
    /**
     * 计算两个日期之间的天数差（考虑闰年和月份天数）
     */
    private fun calculateDaysDifference(date1: String, date2: String): Int {
        // Sets both dates to local midnight and divides the millisecond gap by one day,
        // truncating; the result is positive when date2 is later. For example, the end of February
        // to the first of March gives 2 in a leap year and 1 otherwise. A short or non-numeric
        // string yields 0, which reads as the same day as the first report.
        return try {
            // 解析date1: yyyyMMdd格式
            val year1 = date1.substring(0, 4).toInt()
            val month1 = date1.substring(4, 6).toInt() - 1  // Calendar月份从0开始
            val day1 = date1.substring(6, 8).toInt()
            
            // 解析date2: yyyyMMdd格式
            val year2 = date2.substring(0, 4).toInt()
            val month2 = date2.substring(4, 6).toInt() - 1  // Calendar月份从0开始
            val day2 = date2.substring(6, 8).toInt()
            
            // 使用Calendar计算，考虑闰年和月份天数
            val calendar1 = Calendar.getInstance().apply {
                set(year1, month1, day1, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            
            val calendar2 = Calendar.getInstance().apply {
                set(year2, month2, day2, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            
            val diffInMillis = calendar2.timeInMillis - calendar1.timeInMillis
            (diffInMillis / (24 * 60 * 60 * 1000)).toInt()
        } catch (e: Exception) {
            0  // 解析失败，返回0天
        }
    }
    
    /**
     * 开始跟踪
     */
    fun startTracking() {
        if (isTracking) return  // 已跟踪中，直接返回
        
        // Set first so that stopTracking's guard passes and any leftover timer is cancelled;
        // stopTracking clears the flag again, hence the second assignment.
        isTracking = true
        
        // 取消之前的定时器
        stopTracking()
        
        isTracking = true
        
        // 启动定时器，延迟后检查并上报一次
        trackingTimer = Timer()
        // Runs once on the Timer's own thread after LOOK_AD_TIMES milliseconds, or 10000 if that
        // is unset.
        trackingTimer?.schedule(object : TimerTask() {
            override fun run() {
                checkAndReportTracking()
            }
        }, MrSharedPreferenceUtil.getInstance()!!.getInt("LOOK_AD_TIMES", 10000).toLong())
    }
    
    /**
     * 停止跟踪
     */
    fun resume() = startTracking()

    fun pause() = stopTracking()

    fun stopTracking() {
        if (!isTracking) return  // 未跟踪，直接返回
        
        isTracking = false
        
        trackingTimer?.cancel()
        trackingTimer = null
    }
    
    /**
     * 检查并上报埋点
     */
    private fun checkAndReportTracking() {
        // 检查是否是新用户
        if (OldSharedPreferenceUtil.getInstance()!!.getBoolean("FIRST_USER", false)) return
        
        // 统计详情页浏览次数
        MrSharedPreferenceUtil.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST",
            MrSharedPreferenceUtil.getInstance()!!.getInt("KEY_USER_LOOK_AD_TIME_FIRST",0) +1)

        Log.e(TAG, "准备上报埋点，记录KEY_USER_LOOK_AD_TIME_FIRST ${MrSharedPreferenceUtil.getInstance()!!
            .getInt("KEY_USER_LOOK_AD_TIME_FIRST",0)}")


        // 1. 检查是否达到上报条件（浏览次数达到配置值）
        if (MrSharedPreferenceUtil.getInstance()!!.getInt("KEY_USER_LOOK_AD_TIME_FIRST",0) < MrSharedPreferenceUtil.getInstance()!!.getInt("LOOK_AD_TIME",2)) {
            return  // 浏览次数不足，跳过
        }
        
        val currentDateString = getCurrentDateString()
        // A missing first date means no report has been made since install or reset, so this
        // becomes day 1 and both dates are set to today.
        val firstReportDate = prefs.getString(FIRST_REPORT_DATE_KEY, null)
        
        Log.e(TAG, "检查埋点上报状态 - 当前日期: $currentDateString, 首次上报日期: $firstReportDate")
        
        // 2. 判断是否是首次上报
        if (firstReportDate == null) {
            // 首次上报：第一天
            reportTracking(1)
            // 记录首次上报日期
            prefs.edit()
                .putString(FIRST_REPORT_DATE_KEY, currentDateString)
                .putString(LAST_REPORT_DATE_KEY, currentDateString)
                .apply()


            return
        }
        
        // 3. 计算从首次上报到现在的天数差
        val daysSinceFirstReport = calculateDaysDifference(firstReportDate, currentDateString)

        Log.e(TAG, "距离首次上报已过去 $daysSinceFirstReport 天")

        // 4. 判断是否超过7天
        if (daysSinceFirstReport >= 7) {
            // From the seventh day after the first report on, nothing is sent, but the counter is
            // still zeroed on every fire.
            MrSharedPreferenceUtil.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST",0)

            return  // 超过7天，不再上报
        }
        
        // 5. 检查当天是否已经上报过
        val lastReportDate = prefs.getString(LAST_REPORT_DATE_KEY, "")
        // Zeroing the counter here means views must reach LOOK_AD_TIME again before a later day
        // can report.
        if (lastReportDate == currentDateString) {
            MrSharedPreferenceUtil.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST",0)

            return  // 当天已上报，不重复上报
        }
        
        // 6. 计算当前是第几天（从1开始）
        val targetDay = daysSinceFirstReport + 1
        
        // 7. 执行上报
        reportTracking(targetDay)
        
        // 8. 记录本次上报日期
        prefs.edit()
            .putString(LAST_REPORT_DATE_KEY, currentDateString)
            .apply()
    }
    
    /**
     * 重置跟踪
     */
    fun resetTracking() {
        // 重置时清空所有记录，重新开始
        prefs.edit().clear().apply()
        
        // 停止当前跟踪
        stopTracking()
    }
    
    /**
     * 实际执行上报
     */
    private fun reportTracking(day: Int) {
        // 上报前清零浏览次数
        MrSharedPreferenceUtil.getInstance()!!.putInt("KEY_USER_LOOK_AD_TIME_FIRST", 0)

        val eventName = "detail_page_view_$day"
        Log.e(TAG, "网络请求准备上报埋点: $eventName")

        //网络请求
        var dataType = 1//根据day 去找datatype
        // Day 1 maps to 1 and days 2 to 7 map to 4 to 9; for example, three days after the first
        // report sends day 4, dataType 6. The caller never passes more than 7.
        when (day) {
            1 -> dataType = 1
            2 -> dataType = 4
            3 -> dataType = 5
            4 -> dataType = 6
            5 -> dataType = 7
            6 -> dataType = 8
            7 -> dataType = 9
            else -> { }
        }
        val util = CountDownJobUtil
        // CountDownJobUtil is a shared object: an empty OAID becomes null plus the saved IMEI,
        // while a present OAID leaves mImei as it was.
        util.mOaid = MrSharedPreferenceUtil.getInstance()!!.getString("OA_ID")
        if (TextUtils.isEmpty(util.mOaid)) {
            util.mOaid = null
            util.mImei = util.getSavedImei()
        }
        val mrRetrivalParams =
            MrNewRetrievalAPi()
                .setPkg("com.drasabex.app.news.mrkw")
                .setChannel(ChannelHelper.getChannel())
                .setTimestamp(System.currentTimeMillis())
                .setOuId(util.mOaid)
                .set_ouId_(util.mOaid)
                .setAppType(1)
                .setDataType(dataType)
                .setVersion("2.9.2")
                .set_imei_(util.mImei)
                .setImei(util.mImei)
        // Asynchronous, so the caller records today as reported whatever the outcome.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(mrRetrivalParams)
            .request(object : OnHttpListener<HttpDataConfig<String>> {


                override fun onHttpSuccess(result: HttpDataConfig<String>) {
                    Log.e(TAG, "--------自定义上报成功dataType ->$dataType")
                }

                override fun onHttpFail(throwable: Throwable) {

                }
            })

    }
}
