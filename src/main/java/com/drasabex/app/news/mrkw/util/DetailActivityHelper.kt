/*
 * Tracks how long detail screens stay in the foreground and triggers a custom activation upload
 * once enough of them have lasted the configured time. onCreate logs a launch event and builds a
 * one-shot runnable. onResume posts that runnable after TIME milliseconds on the main looper, and
 * onPause or onDestroy removes it, so a pause restarts the full wait instead of resuming it. The
 * counters live in the companion object, so every instance in the process shares them. onResume
 * does nothing unless onCreate ran first.
 */
package com.drasabex.app.news.mrkw.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.drasabex.app.news.mrkw.entity.AnalysisAgent
import com.drasabex.app.news.mrkw.vm.action.bean.ActiveAnalysisHelper
import com.drasabex.app.news.mrkw.vm.action.bean.AnalysisHashMap
import com.drasabex.app.news.mrkw.vm.action.market.ActiveUpManager
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.drasabex.app.news.lib_base.utils.ContextHolder
import logging.AppLogger
import java.util.Timer

class DetailActivityHelper {
    private val mH = Handler(Looper.getMainLooper())
    private var mRunnableUploadActive: Runnable? = null
    /**
     * Both thresholds are read once per instance from SPUtils; with the defaults, two screens that
     * each stay resumed for 10000 ms reach the condition.
     */
    private val count = SPUtils.getInstance().getInt("mrkw_Count", 2)  //配置活跃次数(默认两次)
    private val time = SPUtils.getInstance().getInt("mrkw_Time", 10000)  //配置活跃时间(默认10秒)
    //配置激活条件次数
    private val mConditionsCount = count
    //配置激活条件时间
    private var mConditionsTime = 0
    var timer: Timer? = null
    fun onCreate(activity: Activity?, pId: String?) {
        LAUNCH_COUNT++
        AnalysisAgent.uploadEvent(
            ContextHolder.context.applicationContext,
            "detail_launch", AnalysisHashMap.get().append("scene", "onCreate")
                .append("pId", pId)
                .append("count", LAUNCH_COUNT)
        )
        AppLogger.d("DetailActivityHelper", "配置激活条件=${mConditionsTime}毫秒 ${mConditionsCount}次")
        //定时器检测 激活次数是否达成
        mRunnableUploadActive = Runnable {
            // Clearing the reference makes the runnable fire at most once per onCreate; later
            // onResume, onPause and onDestroy calls then find null and skip.
            mRunnableUploadActive = null
            ACTIVE_COUNT++
            mConditionsTime = time
            TIME = mConditionsTime
            AppLogger.d("DetailActivityHelper", "当前激活次数=$ACTIVE_COUNT")
            // Once the count is reached, every further firing uploads again; only the statistics
            // call below is guarded by the flag.
            if (ACTIVE_COUNT >= mConditionsCount) {
                AppLogger.d("DetailActivityHelper", "达成激活条件,次数=$ACTIVE_COUNT")
                ActiveUpManager.onUploadCustomActive()
                if (!HAS_STAT_MEET_CUSTOM_ACTIVE_COND) {
                    ActiveAnalysisHelper.doAnalysisCustomSuccess(mConditionsCount, mConditionsTime)
                    HAS_STAT_MEET_CUSTOM_ACTIVE_COND = true
                }
            }
        }
    }

    fun onDestroy() {
        if (mRunnableUploadActive != null) {
            mH.removeCallbacks(mRunnableUploadActive!!)
        }
    }

    fun onPause() {
        if (mRunnableUploadActive != null) {
            mH.removeCallbacks(mRunnableUploadActive!!)
        }
    }

    fun onResume() {
        if (mRunnableUploadActive != null) {
            mH.removeCallbacks(mRunnableUploadActive!!)
            //开始计时
            AppLogger.d("DetailActivityHelper", "开始激活，单次激活时间=${ TIME}")
            mH.postDelayed(mRunnableUploadActive!!, TIME .toLong())
        }
    }

    companion object {
        //当满足自定义激活条件上报自定义激活时，是否进行了统计
        private var HAS_STAT_MEET_CUSTOM_ACTIVE_COND = false
        //点击启动次数
        private var LAUNCH_COUNT = 0
        //当前激活次数
        private var ACTIVE_COUNT = 0

        private var TIME = 10000
    }

    init {
        TIME = time
        mConditionsTime = TIME
    }
}
