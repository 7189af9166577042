/*
 * Bridges consent to start-up: onAgree calls the home activity's init().
 */
package com.drasabex.app.news.mrkw.ui.home

import agree.AgreeCallback

/** The home screen's consent callback (kind 2): once consent is given the screen starts. */
class HomeAgreeCallback(override val activity: HomeActivityMr, private val kind: Int) : AgreeCallback {
    override fun onAgree() = activity.init()
}
