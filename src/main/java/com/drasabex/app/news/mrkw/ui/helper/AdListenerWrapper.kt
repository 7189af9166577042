/*
 * Gives NativeCPUManager.CPUAdListener empty defaults so subclasses override only the callbacks
 * they use, and handles the custom landing-page event itself. That handler reads fixed keys from
 * the args map and sets flags from act. For a load, thumbUp or collect act it posts a success JSON
 * result through the supplied postback.
 */
package com.drasabex.app.news.mrkw.ui.helper

import android.app.Activity
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import org.json.JSONObject

abstract class AdListenerWrapper : NativeCPUManager.CPUAdListener {
    val TAG = this.javaClass.simpleName

    override fun onAdLoaded(dataList: MutableList<IBasicCPUData>?) {
    }

    override fun onAdError(message: String?, code: Int) {
    }

    override fun onDisLikeAdClick(position: Int, reason: String?) {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onLpCustomEventCallBack(args: HashMap<String, Any>?, postback: NativeCPUManager.DataPostBackListener?) {
        try {
            // The flags stay false unless act is a String equal to one of the three names, and
            // while they are false no postback fires.
            var isLoad = false
            var isThumbUp = false
            var isCollect = false
            // A null map skips this block, so the flags stay false and nothing is posted.
            args?.let {
                // All nine keys must be present with non-null values. A single missing key throws,
                // the catch below swallows it, and no postback is sent even for a matching act.
                val type = it["type"]!!
                val contentId = it["contentId"]!!
                val act = it["act"]!!
                val videoDuration = it["vduration"]!!
                val playProgress = it["vprogress"]!!
                val contentHeight = it["webContentH"]!!
                val scrollHeight = it["webScroolY"]!!
                // This args is the map's "args" entry, which shadows the parameter of the same
                // name.
                val args = it["args"]!!
                val activity = it["activity"]!!
                if (activity is Activity) {
                    //这里可以holder activity 做进一步使用
                }
                val builder = StringBuilder()
                if (args is JSONObject) {
                    builder.append("args = ").append(args)
                }
                if (type is String)
                    builder.append("type = ").append(type)
                if (contentId is String)
                    builder.append(",contentId = ").append(contentId)
                // Matching is exact and case-sensitive, so "Load" sets no flag.
                if (act is String) {
                    isLoad = "load" == act
                    isThumbUp = "thumbUp" == act
                    isCollect = "collect" == act
                    builder.append(",act =  ").append(act)
                }
                if (videoDuration is Int)
                    builder.append(",vduration =  ").append(videoDuration)
                if (playProgress is Int)
                    builder.append(",vprogress = ").append(playProgress)
                if (contentHeight is Int)
                    builder.append(", webContentH = ").append(contentHeight)
                if (scrollHeight is Int)
                    builder.append(",webScroolY = ").append(scrollHeight)
            }
            if (isThumbUp || isCollect || isLoad) {
                val result = JSONObject();
                result.put("status", "0"); //0 代表成功
                val data = JSONObject();
                data.put("updateStatus", 1); //更新内容 0：未知 1:点赞 2:收藏
                data.put("likeNum", 10);  //点赞总数
                data.put("isLiked", true); //是否点赞
                data.put("isCollected", true); //是否收藏
                result.put("data", data);
                // With a null postback the result is built but not delivered.
                if (postback != null) {
                    postback.postback(result);
                }

            }
        } catch (e: Exception) {
            // missing or malformed callback data is ignored
        }

    }

    override fun onExitLp() {
    }
}
