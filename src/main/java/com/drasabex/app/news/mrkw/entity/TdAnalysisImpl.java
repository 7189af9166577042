/*
 * Singleton that sends analytics events to TalkingDataSDK.onEvent. The private constructor leaves
 * INSTANCE as the only instance, and each overload passes context and eventId straight through.
 */
package com.drasabex.app.news.mrkw.entity;

import android.content.Context;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TdAnalysisImpl implements IAnalysis {
    @NotNull
    public static final TdAnalysisImpl INSTANCE = new TdAnalysisImpl();

    private TdAnalysisImpl() {
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId) {
        // There are no parameters here, so a null map is passed.
        TalkingDataSDK.onEvent(context, eventId, null);
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable String label) {
        TalkingDataSDK.onEvent(context, eventId, null);
    }

    @Override
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable Map<String, String> params) {
        // The raw Map cast lets the String-to-String map match the SDK's map parameter. Null
        // params pass through as null.
        TalkingDataSDK.onEvent(context, eventId, (Map) params);
    }
}
