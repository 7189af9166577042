/*
 * Application base that starts TTAdSdk from an InitBean and forwards the result to two overridable
 * hooks, which do nothing by default.
 */
package com.drasabex.app.news.infostream.app

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.drasabex.app.news.infostream.app.config.InitBean
import com.drasabex.app.news.infostream.app.config.ad.TtFeedAdCodeIdConfig

/**
 * Base Application of the info-stream module: init starts the Pangle ad SDK, whose outcome reaches
 * the onTtSdkInit* hooks.
 */
open class InfoStreamApp : Application() {

    /**
     * Only debug is read from initBean. The app id comes from TtFeedAdCodeIdConfig.
     */
    fun init(initBean: InitBean) {
        val config = TTAdConfig.Builder()
            .appId(TtFeedAdCodeIdConfig.getTtAppId())
            .debug(initBean.debug)
            .build()
        TTAdSdk.init(this, config, object : TTAdSdk.Callback {
            override fun success() = onTtSdkInitSuccess()
            override fun fail(code: Int, msg: String) = onTtSdkInitFailure(code, msg)
        })
    }

    /**
     * Subclasses override these to react to the result. The base class ignores both outcomes.
     */
    open fun onTtSdkInitSuccess() {}

    open fun onTtSdkInitFailure(code: Int, msg: String) {}
}
