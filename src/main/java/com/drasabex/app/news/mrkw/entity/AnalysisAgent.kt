/*
 * Sends each analytics event out to two backends through three overloads of uploadEvent: plain,
 * with a label, and with a parameter map. Arguments pass through untouched and as nullable as they
 * arrive, and no state is kept between calls.
 */
package com.drasabex.app.news.mrkw.entity

import android.content.Context

/**
 * Sends each event to both analytics backends, Umeng first and then TalkingData. A Kotlin object:
 * Kotlin callers call it directly, Java callers go through INSTANCE.
 */
object AnalysisAgent : IAnalysis {

    /**
     * The calls run in sequence, so an exception thrown by the Umeng call stops the TalkingData
     * call.
     */
    override fun uploadEvent(context: Context?, eventId: String?) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId)
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId)
    }

    /**
     * The event id and label go to both backends exactly as given, null included, so any handling
     * of null is left to each backend.
     */
    override fun uploadEvent(context: Context?, eventId: String?, label: String?) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId, label)
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId, label)
    }

    /**
     * The same params map goes to both backends without being changed.
     */
    override fun uploadEvent(context: Context?, eventId: String?, params: Map<String, String>?) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId, params)
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId, params)
    }
}
