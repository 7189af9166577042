package com.drasabex.app.news.mrkw.entity;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends each event to both analytics backends, Umeng first and then TalkingData. Callers go
 * through INSTANCE because the constructor is private.
 */
public final class AnalysisAgent implements IAnalysis {
    @NotNull
    public static final AnalysisAgent INSTANCE = new AnalysisAgent();

    
    /**
     * The calls run in sequence, so an exception thrown by the Umeng call stops the TalkingData
     * call.
     */
    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId);
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId);
    }

    
    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable String label) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId, label);
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId, label);
    }

    
    /**
     * The same params map goes to both backends without being changed.
     */
    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable Map<String, String> params) {
        UmAnalysisImpl.INSTANCE.uploadEvent(context, eventId, params);
        TdAnalysisImpl.INSTANCE.uploadEvent(context, eventId, params);
    }

    private AnalysisAgent() {
    }
}
