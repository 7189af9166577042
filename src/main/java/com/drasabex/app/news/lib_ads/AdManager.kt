/*
 * Starts the ad SDK by initialising Pangle with the given context.
 */
package com.drasabex.app.news.lib_ads

import android.content.Context
import com.drasabex.app.news.lib_ads.pangle.PangleSdkManager

/**
 * 广告SDK初始化管理类
 */
object AdManager {
    fun initSdk(context: Context) {
        PangleSdkManager.init(context)
    }
}
