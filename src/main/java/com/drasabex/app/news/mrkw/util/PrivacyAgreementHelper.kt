/*
 * show is initAds under another name: both report a granted policy to UMConfigure with the
 * application context, then call onAgree if a callback is given. channel asks ChannelHelper on
 * every read.
 */
package com.drasabex.app.news.mrkw.util

import agree.AgreeCallback
import android.app.Activity
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.umeng.commonsdk.UMConfigure

/** Consent to the privacy terms: passes it to the analytics SDK, then lets the screen start. */
class PrivacyAgreementHelper {
    companion object {
        @JvmStatic
        val channel: String get() = ChannelHelper.getChannel()

        /** Consent was stored on an earlier start: no dialog, the screen starts at once. */
        @JvmStatic
        fun show(activity: Activity, callback: AgreeCallback?) = initAds(activity, callback)

        /** Consent given (the ads load when the screen starts). */
        @JvmStatic
        fun initAds(activity: Activity, callback: AgreeCallback?) {
            UMConfigure.submitPolicyGrantResult(activity.applicationContext, true)
            callback?.onAgree()
        }
    }
}
