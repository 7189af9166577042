/*
 * Holds app-wide build and flavour values in mutable fields that init fills in at startup; until
 * then they keep their defaults. The first init copies flavour values from an IMultiApp. The
 * second wraps plain strings in one and delegates to the first, so both paths end by starting
 * AppLogger with the debug flag.
 */
package com.drasabex.app.news.lib_base.utils

import com.drasabex.app.news.lib_base.utils.multiapp.IMultiApp
import logging.AppLogger

/**
 * APPBuildConfig
 */
object BuildHolder {
    /**
     * 是否为Debug模式
     */
    var DEBUG: Boolean = false

    /**
     * 应用包名
     */
    var APPLICATION_ID: String = ""

    /**
     * 构建类型
     */
    var BUILD_TYPE: String = ""
    /**
     * 版本
     */
    var VERSION_CODE: Int = 0
    /**
     * 版本名称
     */
    var VERSION_NAME: String = ""
    /**
     * 产品风味
     */
    var FLAVOR: String = ""

    /**
     * appId
     */
    var FLAVOR_appId: String = ""
    /**
     * TalkingData_APPID
     */
    var TalkingData_APPID: String = ""
    /**
     * UmengAppKey
     */
    var UMENG_APPKEY: String = ""

    fun init(multiApp: IMultiApp, debug:Boolean, APPLICATION_ID:String,BUILD_TYPE:String,versionCode:Int,VERSION_NAME:String){
        DEBUG = debug
        this.APPLICATION_ID = APPLICATION_ID
        this.BUILD_TYPE = BUILD_TYPE
        VERSION_CODE = versionCode
        this.VERSION_NAME = VERSION_NAME


        // Flavour values are read from multiApp once, at call time, so later changes on that
        // object are not seen here.
        FLAVOR = multiApp.FLAVOR
        FLAVOR_appId = multiApp.FLAVOR_appId
        TalkingData_APPID = multiApp.TalkingData_APPID
        UMENG_APPKEY = multiApp.UMENG_APPKEY
        AppLogger.init(DEBUG)
    }

    /**
     * The app's form: build values plus the flavour values from the settings file.
     */
    fun init(debug: Boolean, APPLICATION_ID: String, BUILD_TYPE: String, versionCode: Int, VERSION_NAME: String,
             flavor: String, flavor_appId: String, UMENG_APPKEY: String) = init(object : IMultiApp {
        override val FLAVOR = flavor
        override val FLAVOR_appId = flavor_appId
        // Passes the holder's current TalkingData_APPID back in, so this overload leaves that
        // field as it was.
        override val TalkingData_APPID = BuildHolder.TalkingData_APPID
        override val UMENG_APPKEY = UMENG_APPKEY
    }, debug, APPLICATION_ID, BUILD_TYPE, versionCode, VERSION_NAME)
}
