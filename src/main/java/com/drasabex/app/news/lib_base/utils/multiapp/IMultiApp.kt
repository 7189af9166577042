/*
 * Each app variant implements these read-only properties with its own build constants.
 */
package com.drasabex.app.news.lib_base.utils.multiapp

/**
 * The flavour values one build of the app gives BuildHolder.
 */
interface IMultiApp {
    val FLAVOR: String
    val FLAVOR_appId: String
    val TalkingData_APPID: String
    val UMENG_APPKEY: String
}
