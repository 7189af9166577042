/*
 * Reports activation-related analytics events through AnalysisAgent, using the application context
 * from ContextHolder. Some events carry an AnalysisHashMap of string attributes built by chained
 * append calls, and others carry a single string note. The ActiveResp and ServerCallbackResp
 * overloads send the same payload. Only the custom-success call and the ActiveResp two-day call
 * catch upload failures; the others let exceptions reach the caller.
 */
package com.drasabex.app.news.mrkw.vm.action.bean

import com.drasabex.app.news.mrkw.entity.ActiveResp
import com.drasabex.app.news.mrkw.entity.AnalysisAgent
import com.drasabex.app.news.mrkw.entity.ServerCallbackResp
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.lib_base.utils.ContextHolder

object ActiveAnalysisHelper {

    @JvmStatic
    fun doAnalysisCustomSuccess(num: Int, time: Int) {
        // Any exception from building the map or uploading is swallowed, so a reporting failure
        // does not reach the caller.
        runCatching {
            AnalysisAgent.uploadEvent(
                ContextHolder.context,
                "active_custom_success",
                AnalysisHashMap.get()
                    .append("Num", num)
                    .append("Time", time)
                    .append("BdChannel", ChannelHelper.getChannel()),
            )
        }
    }

    @JvmStatic
    fun doAnalysisFail(value: String?, eventName: String?, notesStr: String?) {
        // Sends the note, or an empty string when it is null, under a fixed event name. It is not
        // wrapped, so an upload exception propagates.
        AnalysisAgent.uploadEvent(
            ContextHolder.context,
            "active_custom_fail_reason",
            notesStr ?: ""
        )
    }

    @JvmStatic
    fun doAnalysis2Day(analysisEvent: String?, result: ActiveResp, notes: String?) {
        runCatching {
            AnalysisAgent.uploadEvent(
                ContextHolder.context,
                "custom_activation_2_days",
                AnalysisHashMap.get()
                    .append("days", analysisEvent)
                    .append("date", notes)
            )
        }
    }

    @JvmStatic
    fun doAnalysisActive(
        analysisEvent: String?,
        result: ActiveResp,
        notes: String?
    ) {
        // The event name comes from the caller and is passed through as given, even if null. A
        // null note becomes an empty string.
        AnalysisAgent.uploadEvent(
            ContextHolder.context,
            analysisEvent,
            notes ?: ""
        )
    }

    @JvmStatic
    fun doAnalysis2Day(
        analysisEvent: String?,
        result: ServerCallbackResp,
        notes: String?
    ) {
        // Sends the same attributes as the ActiveResp overload, but without runCatching, so
        // failures propagate to the caller.
        AnalysisAgent.uploadEvent(
            ContextHolder.context,
            "custom_activation_2_days",
            AnalysisHashMap.get()
                .append("days", analysisEvent)
                .append("date", notes)

        )
    }

    @JvmStatic
    fun doAnalysisActive(
        analysisEvent: String?,
        result: ServerCallbackResp,
        notes: String?
    ) {
        AnalysisAgent.uploadEvent(
            ContextHolder.context,
            analysisEvent,
            notes ?: ""
        )
    }
}
