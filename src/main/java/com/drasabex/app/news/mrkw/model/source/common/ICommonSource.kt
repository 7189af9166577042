package com.drasabex.app.news.mrkw.model.source.common;

import com.drasabex.app.news.mrkw.entity.Config;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICommonSource {
    @Nullable
    Object getChannel(@NotNull Continuation<? super Config> continuation);
}
