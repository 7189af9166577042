/*
 * Starts the analytics and push SDKs and makes the full startup wait on a stored consent flag.
 * init reads the channel once and passes it to every SDK call. preInit runs on each call. The
 * policy grant, full init, PushHelper and TalkingData run only when the stored agree flag is true.
 * Otherwise only a log line is written.
 */
package com.drasabex.app.news.mrkw.app

import android.content.Context
import com.drasabex.app.news.lib_base.utils.BuildHolder
import com.tendcloud.tenddata.TalkingDataSDK
import com.umeng.commonsdk.UMConfigure
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.app.config.SPUtils

object UmengTdHolder {


    /**
     * 初例化
     */
    fun init(context: Context) {
        // 渠道只读取一次
        val channel = umengChannel
        UMConfigure.preInit(context, BuildHolder.UMENG_APPKEY, channel)
        // The flag is false until something stores true under "agree", so a fresh install takes
        // the else branch.
        if (userAgreeState) {
            // 同意协议
            UMConfigure.submitPolicyGrantResult(context, true)
            UMConfigure.init(context, BuildHolder.UMENG_APPKEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET")
            PushHelper.init(context)
            //主动配置参数
            TalkingDataSDK.init(context, BuildHolder.TalkingData_APPID, channel, "自定义参数")
            logging.AppLogger.log(this.javaClass.simpleName, "用户同意")
        } else {
            logging.AppLogger.log(this.javaClass.simpleName, "第一次安装")
        }
    }


    /**
     * Reads preferences on each access, so a value stored under MRKW_UMENG_CHANNEL wins.
     * ChannelHelper's channel is used only when that key is absent.
     */
    val umengChannel: String
        get() = SPUtils.getInstance().getString(
                "MRKW_UMENG_CHANNEL",
                ChannelHelper.getChannel()
        )

    /**
     * Is false when nothing is stored under "agree".
     */
    val userAgreeState: Boolean
        get() = SPUtils.getInstance().getBoolean("agree", false)

}
