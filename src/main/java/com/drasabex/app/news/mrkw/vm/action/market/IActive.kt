/*
 * ActiveType's SYS and CUSTOM match the two upload methods by name.
 */
package com.drasabex.app.news.mrkw.vm.action.market

/** The two activation reports sent to the app server. */
interface IActive {
    fun onUploadCustomActive()
    fun onUploadSysActive()
}

enum class ActiveType { SYS, CUSTOM }
