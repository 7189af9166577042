/*
 * Sets up the application process: attachBaseContext installs a crash handler that logs the error,
 * starts the tab screen in a new task and then hands the crash to the earlier handler or kills the
 * process. onCreate stores the instance, fills ContextHolder, registers the activity tracker and
 * loads configuration. Only after that does it fill BuildHolder and call the base init with
 * matching version data. The SDK init callbacks only log after the base handling.
 */
package com.drasabex.app.news.mrkw

import android.content.Context
import android.content.Intent
import com.drasabex.app.news.infostream.app.InfoStreamApp
import com.drasabex.app.news.infostream.app.config.Constants
import com.drasabex.app.news.infostream.app.config.InitBean
import com.drasabex.app.news.lib_base.utils.BuildHolder
import com.drasabex.app.news.lib_base.utils.ContextHolder
import com.drasabex.app.news.mrkw.ui.activity.TabActivity as MainActivity
import logging.AppLogger

class MrkwApp: InfoStreamApp() {
    /**
     * These version values repeat the InitBean in onCreate, so both must change together; the
     * flavor fields come from the loaded setting config.
     */
    private fun initBuildHolder() {
        BuildHolder.init(false, "com.drasabex.app.news.mrkw", "release", 28600000, "2.8.6",
            flavor = Constants.mSettingConfig.app.flavor,
            flavor_appId = Constants.mSettingConfig.app.flavor_appId,
            UMENG_APPKEY = Constants.mSettingConfig.app.UMENG_APPKEY)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // On an uncaught crash, log it and relaunch the main screen
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            AppLogger.logWithTag(javaClass.simpleName, "UncaughtExceptionHandler: ${e.message}")
            // The crash is logged and the main screen restarted, then the previous handler ends the
            // process. FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
            // application context, not an Activity.
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // When no earlier handler exists, the process is killed directly.
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e)
            } else {
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        //完成APP内部初始化代码
        instance = this
        // getContext in the companion returns ContextHolder.context, which this call initializes.
        ContextHolder.init(this)
        registerActivityLifecycleCallbacks(com.drasabex.app.news.mrkw.util.ActivityTracker.getInstance())

        // This runs before initBuildHolder, which reads Constants.mSettingConfig.
        Constants.initConfig()
        initBuildHolder()

        init(InitBean(false, "com.drasabex.app.news.mrkw", "release", 28600000, "2.8.6"))
    }

    override fun onTtSdkInitFailure(code: Int, msg: String) {
        super.onTtSdkInitFailure(code, msg)
        AppLogger.log("MrkwApplication 初始化onTtSdkInitFailure $code $msg")
    }

    override fun onTtSdkInitSuccess() {
        super.onTtSdkInitSuccess()
        AppLogger.log("MrkwApplication 初始化onTtSdkInitSuccess")
    }

    companion object {
        /**
         * This stays null until onCreate runs, so callers of getInstance must handle null.
         */
        private var instance: MrkwApp? = null
        fun getInstance(): MrkwApp? = instance
        @JvmStatic fun getContext(): Context = ContextHolder.context
    }
}
