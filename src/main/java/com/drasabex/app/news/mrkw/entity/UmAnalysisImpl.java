/*
 * Singleton that forwards each uploadEvent overload to the MobclickAgent.onEvent overload with the
 * same extra argument: none, a label string, or a parameter map.
 */
package com.drasabex.app.news.mrkw.entity;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class UmAnalysisImpl implements IAnalysis {
    @NotNull
    public static final UmAnalysisImpl INSTANCE = new UmAnalysisImpl();

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable String label) {
        // The label goes through unchanged, null included.
        MobclickAgent.onEvent(context, eventId, label);
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable Map<String, String> params) {
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * Private so INSTANCE stays the only instance. Callers in this package use
     * UmAnalysisImpl.INSTANCE.
     */
    private UmAnalysisImpl() {
    }
}
