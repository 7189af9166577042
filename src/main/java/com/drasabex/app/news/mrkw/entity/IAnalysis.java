package com.drasabex.app.news.mrkw.entity;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Common contract for the analytics backends. Every argument is marked nullable, and each backend
 * forwards the arguments as given.
 */
public interface IAnalysis {

    /**
     * 上传事件
     *
     * @param eventId 事件id
     */
    public void uploadEvent(@Nullable Context context, @Nullable String eventId);

    /**
     * 上传事件
     *
     * @param eventId 事件id
     * @param label   事件标签
     */
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable String label);

    /**
     * 上传事件
     *
     * @param eventId 事件id
     * @param params  事件数据，键值对
     */
    public void uploadEvent(@Nullable Context context, @Nullable String eventId, @Nullable Map<String, String> params);
}
