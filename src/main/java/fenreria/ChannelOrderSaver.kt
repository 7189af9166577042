/*
 * Saves the channel order shown by a ChannelActivity's adapter as JSON in preferences, then
 * reports a reorder event to the analytics SDK.
 */
package fenreria

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drasabex.app.news.mrkw.ui.mine.channel.sort.ChannelActivity
import com.drasabex.app.news.infostream.app.config.SPUtils
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.CoroutineScope

class ChannelOrderSaver {
    val scope: CoroutineScope
    val activity: ChannelActivity

    constructor(scope: CoroutineScope, channelActivity: ChannelActivity) {
        this.scope = scope
        activity = channelActivity
    }

    
    fun save() {
        // the list type token is built but not used
        object : TypeToken<ArrayList<*>>() {}.type
        val channelModels = activity.adapter.list
        // save the channel info
        try {
            val new_sort_json = Gson().toJson(channelModels)
            // Both keys get the same JSON; if serialization or either write throws, the rest of
            // this block is skipped and the error is printed, but the analytics event below is
            // still sent.
            SPUtils.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION_NEW_SORT", new_sort_json)
            SPUtils.getInstance()!!.putString("KEY_USER_HEAD_INFORMATION", new_sort_json)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // report to umeng
        try {
            // Any failure while reporting is swallowed, so save() never throws from this step.
            MobclickAgent.onEvent(activity, "channels_reorder_success")
        } catch (e: Throwable) {
        }
    }
}
